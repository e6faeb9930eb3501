/*
 * Declares getter and setter pairs for a video record: string id and short id, text fields,
 * ordering and counters, flags, a linked owner User, and lists of Grade and Course objects.
 */
package io.realm;

public interface VideoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$shortId();
    public void realmSet$shortId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    /**
     * orderInGroup, visitCount, the tick count and isFestival are primitives, so they can never be
     * null, unlike the String fields.
     */
    public int realmGet$orderInGroup();
    public void realmSet$orderInGroup(int value);
    public long realmGet$createDateTimeTicks();
    public void realmSet$createDateTimeTicks(long value);
    public String realmGet$persianRelativeDateString();
    public void realmSet$persianRelativeDateString(String value);
    public int realmGet$visitCount();
    public void realmSet$visitCount(int value);
    public boolean realmGet$isFestival();
    public void realmSet$isFestival(boolean value);
    public ir.teltabex.app.business.model.User realmGet$owner();
    public void realmSet$owner(ir.teltabex.app.business.model.User value);
    /**
     * Grades and courses are held as RealmLists of linked objects, not as id values.
     */
    public io.realm.RealmList<ir.teltabex.app.business.model.Grade> realmGet$grades();
    public void realmSet$grades(io.realm.RealmList<ir.teltabex.app.business.model.Grade> value);
    public io.realm.RealmList<ir.teltabex.app.business.model.Course> realmGet$courses();
    public void realmSet$courses(io.realm.RealmList<ir.teltabex.app.business.model.Course> value);
}
