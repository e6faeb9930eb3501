package ir.teltabex.app.business.model;

/**
 * An advertisement: its image is fetched by id, and url (may be null) is opened on a tap.
 */
public class Advertisement {
    private String id;

    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
