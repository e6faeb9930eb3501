/*
 * Declares getter and setter pairs for a featured group: a nullable id, a RealmList of Video
 * objects, a collection title, a method name, and a primitive flag for whether more videos exist.
 */
package io.realm;

public interface FeaturedVideoGroupRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public RealmList<ir.teltabex.app.business.model.Video> realmGet$videos();
    public void realmSet$videos(RealmList<ir.teltabex.app.business.model.Video> value);
    public String realmGet$collectionTitle();
    public void realmSet$collectionTitle(String value);
    public String realmGet$methodName();
    public void realmSet$methodName(String value);
    public boolean realmGet$hasMoreVideosInCollection();
    public void realmSet$hasMoreVideosInCollection(boolean value);
}
