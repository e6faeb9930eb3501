package ir.teltabex.app.business.network;

/**
 * One error reported by the API: a machine-readable code and a message that can be shown.
 */
public class ApiError {
    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
