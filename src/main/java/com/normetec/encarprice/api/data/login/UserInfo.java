/*
 * Groups the nested objects Gson builds from a JSON object: an ApiKey, a session key string, a
 * User and a BasicAuthValidity, each bound by @SerializedName. Gson creates the nested objects
 * while it parses this one. Any key left out of the JSON leaves its field null, and the getters
 * return it as is. toString nests each child's own toString output.
 */
package com.normetec.encarprice.api.data.login;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

	@SerializedName(value = "apiKey")
	private ApiKey apiKey;

	@SerializedName(value = "sessionKey")
	private String sessionKey;

	@SerializedName(value = "user")
	private User user;

	/**
	 * User and BasicAuthValidity are not imported, so they come from this same login package.
	 */
	@SerializedName("basicAuthValidity")
	private BasicAuthValidity basicAuthValidity;

	public void setApiKey(ApiKey apiKey) {
		this.apiKey = apiKey;
	}

	public ApiKey getApiKey() {
		return apiKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public User getUser() {
		return user;
	}

	public BasicAuthValidity getBasicAuthValidity() {
		return basicAuthValidity;
	}

	public void setBasicAuthValidity(BasicAuthValidity basicAuthValidity) {
		this.basicAuthValidity = basicAuthValidity;
	}

	/**
	 * Writes basicAuthValidity before user, an order that differs from field declaration; a null
	 * child prints as 'null' rather than failing.
	 */
	@Override
	public String toString() {
		return
				"{"
						+ "apiKey : '" + apiKey + '\''
						+ ",sessionKey : '" + sessionKey + '\''
						+ ",basicAuthValidity : '" + basicAuthValidity + '\''
						+ ",user : '" + user + '\''
						+ "}";
	}
}
