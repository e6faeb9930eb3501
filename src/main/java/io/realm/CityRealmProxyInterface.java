/*
 * Declares getter and setter pairs for a city's id, name and province id, all nullable.
 */
package io.realm;

public interface CityRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Long realmGet$provinceId();
    public void realmSet$provinceId(Long value);
}
