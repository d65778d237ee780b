/*
 * Gson reads the numeric code of a refused sign-in into this holder, and callers compare getCode
 * against the known codes.
 */
package com.normetec.encarprice.api.data.login;

import com.google.gson.annotations.SerializedName;

/**
 * The error body of a refused sign-in, e.g. 10001 unknown user or wrong password, 30004 blacklisted.
 */
public class LoginError {

	@SerializedName(value = "code")
	private int code;

	public int getCode() {
		return code;
	}
}
