/*
 * A plain holder for the user's access token, refresh token and expiry time, all filled through
 * setters; only the access token can be read back through a getter.
 */
package com.normetec.encarprice.api.data.login;

/**
 * The signed-in user's API key as stored in preferences; sign-out sends its access token.
 */
public class UserToken {

	private String accessToken;

	private String refreshToken;

	private long expiresDt;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setExpiresDt(long expiresDt) {
		this.expiresDt = expiresDt;
	}
}
