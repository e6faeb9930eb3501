/*
 * Declares getter and setter pairs for a course's nullable id, name, parent id and color string.
 */
package io.realm;

public interface CourseRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Long realmGet$parentId();
    public void realmSet$parentId(Long value);
    public String realmGet$color();
    public void realmSet$color(String value);
}
