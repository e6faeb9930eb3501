/*
 * Gson maps the snake_case keys of the token response onto these camelCase fields through
 * @SerializedName.
 */
package ir.teltabex.app.business.model.accounting;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth2 token response. expiresIn is in seconds.
 */
public class Token {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * A primitive long, so a response without expires_in leaves it at 0.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
