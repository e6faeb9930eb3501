/*
 * Declares getter and setter pairs for a province's nullable id and name and its RealmList of City
 * objects.
 */
package io.realm;

public interface ProvinceRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<ir.teltabex.app.business.model.City> realmGet$cities();
    public void realmSet$cities(RealmList<ir.teltabex.app.business.model.City> value);
}
