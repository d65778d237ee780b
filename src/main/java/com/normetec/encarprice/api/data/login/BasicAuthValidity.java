/*
 * Gson reads expireIn from the login response into this holder; toString shows the value, e.g.
 * {expireIn : '3600'} for 3600.
 */
package com.normetec.encarprice.api.data.login;

import com.google.gson.annotations.SerializedName;

/**
 * How long the Basic credentials of the login response stay valid.
 */
public class BasicAuthValidity {

	@SerializedName(value = "expireIn")
	private long expireIn;

	@Override
	public String toString() {
		return "{expireIn : '" + expireIn + "'}";
	}
}
