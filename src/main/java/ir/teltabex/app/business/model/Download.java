/*
 * Links a numeric download reference to the Video being downloaded, stored in Realm under a string
 * id. Accessors forward to realmGet$/realmSet$ like the other models, so a managed proxy can serve
 * them.
 */
package ir.teltabex.app.business.model;

import io.realm.DownloadRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Download
        extends RealmObject
        implements DatabaseEntity<String>, DownloadRealmProxyInterface {

    @Required
    private Long downloadReference;

    @PrimaryKey
    private String id;

    /**
     * A Realm link to the stored Video object, not a copy of it; null means no video is linked.
     */
    private Video video;

    @Override
    public void setId(String id) {
        this.realmSet$id(id);
    }

    @Override
    public String getId() {
        return realmGet$id();
    }

    public Long getDownloadReference() {
        return realmGet$downloadReference();
    }

    public void setDownloadReference(Long downloadReference) {
        realmSet$downloadReference(downloadReference);
    }

    public Video getVideo() {
        return realmGet$video();
    }

    public void setVideo(Video video) {
        realmSet$video(video);
    }

    @Override
    public Long realmGet$downloadReference() {
        return downloadReference;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public Video realmGet$video() {
        return video;
    }

    @Override
    public void realmSet$downloadReference(Long downloadReference) {
        this.downloadReference = downloadReference;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$video(Video video) {
        this.video = video;
    }
}
