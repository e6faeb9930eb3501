/*
 * Stores a grade in Realm under a Long id, with a name, a color and a RealmList of Course
 * children. It is also Parcelable, so it can be passed through an Android Parcel. Parcel support
 * covers only id, name and color, written and read back in that same order.
 */
package ir.teltabex.app.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.GradeRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Grade
        extends RealmObject
        implements DatabaseEntity<Long>, Parcelable, GradeRealmProxyInterface {

    @PrimaryKey
    private Long id;

    private String name;

    private String color;

    /**
     * Child courses held as Realm links. The list is not written to a Parcel, so a Grade rebuilt
     * by CREATOR has this list null.
     */
    private RealmList<Course> childCategories;

    @Override
    public void setId(Long id) {
        realmSet$id(id);
    }

    @Override
    public Long getId() {
        return realmGet$id();
    }

    public String getName() {
        return this.realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public RealmList<Course> getChildCategories() {
        return realmGet$childCategories();
    }

    public void setChildCategories(RealmList<Course> childCategories) {
        realmSet$childCategories(childCategories);
    }

    /**
     * No-argument constructor that Realm needs in order to create instances; it leaves every field
     * null.
     */
    public Grade() {

    }

    /**
     * Reads fields in the exact order writeToParcel wrote them: id, then name, then color.
     * Changing one order without the other shifts every value into the wrong field. The long that
     * is read is autoboxed into the Long id.
     */
    protected Grade(Parcel in) {
        id = in.readLong();
        name = in.readString();
        color = in.readString();
    }

    public static final Creator<Grade> CREATOR = new Creator<Grade>() {
        @Override
        public Grade createFromParcel(Parcel in) {
            return new Grade(in);
        }

        @Override
        public Grade[] newArray(int size) {
            return new Grade[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads values through the realmGet$ accessors, so a managed Grade writes its stored values.
     * id goes out as a primitive long, matching readLong in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(realmGet$id());
        dest.writeString(realmGet$name());
        dest.writeString(realmGet$color());
    }

    @Override
    public Long realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public RealmList realmGet$childCategories() {
        return childCategories;
    }

    @Override
    public void realmSet$childCategories(RealmList childCategories) {
        this.childCategories = childCategories;
    }
}
