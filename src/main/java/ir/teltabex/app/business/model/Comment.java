/*
 * Stores one comment as a Realm object keyed by a string id. It holds the comment text, an answer
 * text, a link to the authoring User, the id of a video as a plain string and a creation time as a
 * long. Every public getter and setter forwards to a realmGet$ or realmSet$ accessor instead of
 * touching the field. A Realm-managed proxy overrides those accessors to read and write the
 * database, while an unmanaged instance simply uses the fields.
 */
package ir.teltabex.app.business.model;

import io.realm.CommentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Comment extends RealmObject implements DatabaseEntity<String>, CommentRealmProxyInterface {

    /**
     * Realm keeps this key unique among stored comments and does not allow it to change once the
     * object is managed.
     */
    @PrimaryKey
    private String id;

    private String commentText;

    private String answerText;

    /**
     * A link to a stored User object rather than a copy of its fields; a null value means no user
     * is linked.
     */
    private User user;

    /**
     * The video is referenced only by its id string, not by a Video link, so Realm does not keep
     * the two consistent.
     */
    private String videoId;

    private long createdAt;

    @Override
    public void setId(String id) {
        this.realmSet$id(id);
    }

    @Override
    public String getId() {
        return this.realmGet$id();
    }

    public String getCommentText() {
        return this.realmGet$commentText();
    }

    public void setCommentText(String commentText) {
        this.realmSet$commentText(commentText);
    }

    public String getAnswerText() {
        return realmGet$answerText();
    }

    public void setAnswerText(String answerText) {
        realmSet$answerText(answerText);
    }

    public User getUser() {
        return realmGet$user();
    }

    public void setUser(User user) {
        realmSet$user(user);
    }

    public String getVideoId() {
        return this.realmGet$videoId();
    }

    public void setVideoId(String videoId) {
        this.realmSet$videoId(videoId);
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$commentText() {
        return this.commentText;
    }

    @Override
    public void realmSet$commentText(String commentText) {
        this.commentText = commentText;
    }

    @Override
    public String realmGet$videoId() {
        return this.videoId;
    }

    @Override
    public void realmSet$videoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String realmGet$answerText() {
        return answerText;
    }

    @Override
    public void realmSet$answerText(String answerText) {
        this.answerText = answerText;
    }

    @Override
    public User realmGet$user() {
        return user;
    }

    @Override
    public void realmSet$user(User user) {
        this.user = user;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
