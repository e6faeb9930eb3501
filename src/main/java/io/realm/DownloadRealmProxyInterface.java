/*
 * Declares getter and setter pairs for a string id and a nullable download reference number,
 * together with a linked Video object.
 */
package io.realm;

public interface DownloadRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public Long realmGet$downloadReference();
    public void realmSet$downloadReference(Long value);
    public ir.teltabex.app.business.model.Video realmGet$video();
    public void realmSet$video(ir.teltabex.app.business.model.Video value);
}
