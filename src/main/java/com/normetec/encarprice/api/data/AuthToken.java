/*
 * Holds the client-credentials token that Gson reads from the token answer: the access token, its
 * lifetime from expires_in, and expiresDt, which only setExpiresDt fills after parsing.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth client-credentials token answer. expiresDt is not sent by the server: the interceptor
 * stores there the absolute device time at which the token runs out.
 */
public class AuthToken {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private int expiresIn;

    /**
     * The annotation also names the field when Gson writes the object, so a serialized token keeps
     * the stored expiry under this key.
     */
    @SerializedName("expiresDt")
    private long expiresDt;

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public long getExpiresDt() {
        return expiresDt;
    }

    public void setExpiresDt(long expiresDt) {
        this.expiresDt = expiresDt;
    }
}
