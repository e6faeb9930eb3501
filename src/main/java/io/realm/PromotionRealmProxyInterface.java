/*
 * Declares getter and setter pairs for a promotion's nullable id, term and title strings.
 */
package io.realm;

public interface PromotionRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$term();
    public void realmSet$term(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
}
