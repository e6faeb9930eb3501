/*
 * Stores a user profile in Realm under a string id. It holds the user's names, age and contact
 * details, plus links to stored Province, City and Grade objects. Gender and type are held only in
 * memory, because @Ignore keeps Realm from persisting them, so a user read back from Realm has
 * both null until they are set again. Persisted fields are accessed through realmGet$/realmSet$ so
 * a managed proxy can serve them, while the ignored fields are read and written directly. A nested
 * Type enum carries a numeric code for each user kind.
 */
package ir.teltabex.app.business.model;

import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class User
        extends RealmObject
        implements DatabaseEntity<String>, UserRealmProxyInterface {

    /**
     * Realm keeps this key unique among stored users, and it cannot be changed once the object is
     * managed.
     */
    @PrimaryKey
    private String id;

    private String firstName;

    private String lastName;

    /**
     * fullName is stored on its own and is not computed from firstName and lastName, so setting
     * either name leaves it unchanged.
     */
    private String fullName;

    /**
     * Not persisted, so it is lost when the user is saved and reloaded.
     */
    @Ignore
    private Gender gender;

    /**
     * Also not persisted; see getNumericType for the code each value maps to.
     */
    @Ignore
    private Type type;

    /**
     * Boxed Integer, so age may be null.
     */
    private Integer age;

    private String phoneNumber;

    private String email;

    private String address;

    /**
     * Province, City and Grade are Realm links to stored objects, not embedded copies.
     */
    private Province province;

    private City city;

    private Grade grade;

    private String description;

    @Override
    public void setId(String id) {
        this.realmSet$id(id);
    }

    @Override
    public String getId() {
        return realmGet$id();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public void setLastName(String lastName) {
        this.realmSet$lastName(lastName);
    }

    public String getFullName() {
        return realmGet$fullName();
    }

    public void setFullName(String fullName) {
        realmSet$fullName(fullName);
    }

    /**
     * Reads the field directly, since Realm does not manage ignored fields.
     */
    public Gender getGender() {
        return this.gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public Type getType() {
        return this.type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Integer getAge() {
        return this.realmGet$age();
    }

    public void setAge(Integer age) {
        this.realmSet$age(age);
    }

    public String getPhoneNumber() {
        return this.realmGet$phoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        this.realmSet$phoneNumber(phoneNumber);
    }

    public String getEmail() {
        return this.realmGet$email();
    }

    public void setEmail(String email) {
        this.realmSet$email(email);
    }

    public String getAddress() {
        return this.realmGet$address();
    }

    public void setAddress(String address) {
        this.realmSet$address(address);
    }

    public Province getProvince() {
        return this.realmGet$province();
    }

    public void setProvince(Province province) {
        this.realmSet$province(province);
    }

    public City getCity() {
        return this.realmGet$city();
    }

    public void setCity(City city) {
        this.realmSet$city(city);
    }

    public Grade getGrade() {
        return this.realmGet$grade();
    }

    public void setGrade(Grade grade) {
        this.realmSet$grade(grade);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * Builds a debug string from the persisted fields plus gender. fullName, type and phoneNumber
     * are left out, and province, city and grade print through their own toString.
     */
    @Override
    public String toString() {
        return "User{" +
                "id='" + realmGet$id() + '\'' +
                ", firstName='" + realmGet$firstName() + '\'' +
                ", lastName='" + realmGet$lastName() + '\'' +
                ", gender=" + gender +
                ", age=" + realmGet$age() +
                ", email='" + realmGet$email() + '\'' +
                ", address='" + realmGet$address() + '\'' +
                ", province=" + realmGet$province() +
                ", city=" + realmGet$city() +
                ", grade=" + realmGet$grade() +
                ", description='" + realmGet$description() + '\'' +
                '}';
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$firstName() {
        return this.firstName;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String realmGet$lastName() {
        return this.lastName;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String realmGet$fullName() {
        return this.fullName;
    }

    @Override
    public void realmSet$fullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Plain accessor pair for the ignored gender field, equivalent to getGender and setGender.
     */
    public Gender realmGet$gender() {
        return this.gender;
    }

    public void realmSet$gender(Gender gender) {
        this.gender = gender;
    }

    public Type realmGet$type() {
        return this.type;
    }

    public void realmSet$type(Type type) {
        this.type = type;
    }

    @Override
    public Integer realmGet$age() {
        return this.age;
    }

    @Override
    public void realmSet$age(Integer age) {
        this.age = age;
    }

    @Override
    public String realmGet$phoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String realmGet$email() {
        return this.email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$address() {
        return this.address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public Province realmGet$province() {
        return this.province;
    }

    @Override
    public void realmSet$province(Province province) {
        this.province = province;
    }

    @Override
    public City realmGet$city() {
        return this.city;
    }

    @Override
    public void realmSet$city(City city) {
        this.city = city;
    }

    @Override
    public Grade realmGet$grade() {
        return this.grade;
    }

    @Override
    public void realmSet$grade(Grade grade) {
        this.grade = grade;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    public enum Gender {
        MALE, FEMALE
    }

    /**
     * Each constant carries a fixed integer code: STUDENT is 1 and TEACHER is 2, both returned by
     * getNumericType.
     */
    public enum Type {

        STUDENT(1),

        TEACHER(2);

        private int type;

        /**
         * Enum constructor, called once for each constant with its code.
         */
        Type(int type) {
            this.type = type;
        }

        /**
         * Returns the code given in the constructor rather than ordinal(), so reordering the
         * constants does not change it. For example, STUDENT gives 1 while its ordinal is 0.
         */
        public int getNumericType() {
            return this.type;
        }
    }
}
