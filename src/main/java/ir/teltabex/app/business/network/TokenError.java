package ir.teltabex.app.business.network;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth2 error body of a failed token request.
 */
public class TokenError {
    @SerializedName("error")
    private String code;

    @SerializedName("error_description")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
