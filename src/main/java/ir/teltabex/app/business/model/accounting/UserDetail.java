package ir.teltabex.app.business.model.accounting;

/**
 * Public details of a video owner. description may be null.
 */
public class UserDetail {
    private String description;

    public String getDescription() {
        return description;
    }
}
