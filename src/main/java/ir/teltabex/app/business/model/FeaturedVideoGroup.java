/*
 * Stores a titled group of videos in Realm under a Long id. It also keeps a methodName string and
 * a flag saying whether the collection holds more videos than this group carries. The videos live
 * in a RealmList, so in a managed object they are links to stored Video rows. Public accessors go
 * through the realmGet$/realmSet$ pair that a managed proxy overrides.
 */
package ir.teltabex.app.business.model;

import io.realm.FeaturedVideoGroupRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FeaturedVideoGroup
        extends RealmObject
        implements DatabaseEntity<Long>, FeaturedVideoGroupRealmProxyInterface {

    @PrimaryKey
    private Long id;

    private String collectionTitle;

    /**
     * Kept as an opaque string; nothing in this class interprets it.
     */
    private String methodName;

    /**
     * Null on a new unmanaged object until setVideos is called. The getter returns whatever list
     * was set, not a copy.
     */
    private RealmList<Video> videos;

    private boolean hasMoreVideosInCollection;

    @Override
    public void setId(Long id) {
        this.realmSet$id(id);
    }

    @Override
    public Long getId() {
        return this.realmGet$id();
    }

    public String getCollectionTitle() {
        return this.realmGet$collectionTitle();
    }

    public void setCollectionTitle(String title) {
        this.realmSet$collectionTitle(title);
    }

    public RealmList<Video> getVideos() {
        return this.realmGet$videos();
    }

    public void setVideos(RealmList<Video> videos) {
        realmSet$videos(videos);
    }

    /**
     * Reads the same flag as isThereMoreVideosInCollection, so the two getters always return the
     * same value.
     */
    public boolean isHasMoreVideosInCollection() {
        return realmGet$hasMoreVideosInCollection();
    }

    public String getMethodName() {
        return realmGet$methodName();
    }

    public void setMethodName(String methodName) {
        realmSet$methodName(methodName);
    }

    public boolean isThereMoreVideosInCollection() {
        return realmGet$hasMoreVideosInCollection();
    }

    public void setHasMoreVideosInCollection(boolean moreVideosInCollection) {
        realmSet$hasMoreVideosInCollection(moreVideosInCollection);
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
    public String realmGet$collectionTitle() {
        return this.collectionTitle;
    }

    @Override
    public void realmSet$collectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    /**
     * Returns the raw RealmList. getVideos hands it out as RealmList<Video> by unchecked
     * conversion, so the element type is not checked here.
     */
    @Override
    public RealmList realmGet$videos() {
        return this.videos;
    }

    @Override
    public void realmSet$videos(RealmList videos) {
        this.videos = videos;
    }

    @Override
    public boolean realmGet$hasMoreVideosInCollection() {
        return hasMoreVideosInCollection;
    }

    @Override
    public void realmSet$hasMoreVideosInCollection(boolean hasMoreVideosInCollection) {
        this.hasMoreVideosInCollection = hasMoreVideosInCollection;
    }

    @Override
    public String realmGet$methodName() {
        return methodName;
    }

    @Override
    public void realmSet$methodName(String methodName) {
        this.methodName = methodName;
    }
}
