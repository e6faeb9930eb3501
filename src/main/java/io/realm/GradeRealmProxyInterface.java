/*
 * Declares getter and setter pairs for a grade's nullable id, name and color, plus its
 * childCategories, a RealmList holding Course objects rather than grades.
 */
package io.realm;

public interface GradeRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public RealmList<ir.teltabex.app.business.model.Course> realmGet$childCategories();
    public void realmSet$childCategories(RealmList<ir.teltabex.app.business.model.Course> value);
}
