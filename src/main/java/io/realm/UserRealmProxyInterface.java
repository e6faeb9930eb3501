/*
 * Declares a getter and setter pair for each user field: text fields for identity, contact,
 * address and description, a boxed Integer age, and links to Province, City and Grade objects.
 * Implementers read and write every field only through these realmGet$ and realmSet$ methods,
 * whatever storage backs them.
 */
package io.realm;

public interface UserRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    /**
     * Age is a boxed Integer, so null can stand for an unknown age instead of zero.
     */
    public Integer realmGet$age();
    public void realmSet$age(Integer value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public ir.teltabex.app.business.model.Province realmGet$province();
    public void realmSet$province(ir.teltabex.app.business.model.Province value);
    public ir.teltabex.app.business.model.City realmGet$city();
    public void realmSet$city(ir.teltabex.app.business.model.City value);
    public ir.teltabex.app.business.model.Grade realmGet$grade();
    public void realmSet$grade(ir.teltabex.app.business.model.Grade value);
    public String realmGet$description();
    public void realmSet$description(String value);
}
