/*
 * Holds an access token and a refresh token, each with its own expiry number, as Gson maps them
 * from JSON by @SerializedName. The two expiry values are primitive long, so an absent key leaves
 * 0, while absent token strings stay null. The accessors store and return values unchanged, and
 * UserInfo embeds this type under its "apiKey" key.
 */
package com.normetec.encarprice.api.data.login;

import com.google.gson.annotations.SerializedName;

public class ApiKey {

	/**
	 * Stored as the raw long received, with no unit conversion, and 0 when the key is missing.
	 */
	@SerializedName(value = "accessTokenExpireIn")
	private long accessTokenExpireIn;

	@SerializedName(value = "refreshTokenExpireIn")
	private long refreshTokenExpireIn;

	@SerializedName(value = "accessToken")
	private String accessToken;

	@SerializedName(value = "refreshToken")
	private String refreshToken;

	public void setAccessTokenExpireIn(long accessTokenExpireIn) {
		this.accessTokenExpireIn = accessTokenExpireIn;
	}

	public long getAccessTokenExpireIn() {
		return accessTokenExpireIn;
	}

	public void setRefreshTokenExpireIn(long refreshTokenExpireIn) {
		this.refreshTokenExpireIn = refreshTokenExpireIn;
	}

	public long getRefreshTokenExpireIn() {
		return refreshTokenExpireIn;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	/**
	 * Drops the class name and writes every field, both token strings included, in a
	 * brace-delimited key : 'value' form; UserInfo.toString embeds this text.
	 */
	@Override
	public String toString() {
		return
				"{"
				+ "accessTokenExpireIn : '" + accessTokenExpireIn + '\''
				+ ",refreshTokenExpireIn : '" + refreshTokenExpireIn + '\''
				+ ",accessToken : '" + accessToken + '\''
				+ ",refreshToken : '" + refreshToken + '\''
				+ "}";
	}
}
