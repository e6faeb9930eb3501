/*
 * Declares getter and setter pairs for a comment's fields: string ids for itself and its video, a
 * primitive long creation time, comment and answer text, and a linked User.
 */
package io.realm;

public interface CommentRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$videoId();
    public void realmSet$videoId(String value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public String realmGet$commentText();
    public void realmSet$commentText(String value);
    public String realmGet$answerText();
    public void realmSet$answerText(String value);
    public ir.teltabex.app.business.model.User realmGet$user();
    public void realmSet$user(ir.teltabex.app.business.model.User value);
}
