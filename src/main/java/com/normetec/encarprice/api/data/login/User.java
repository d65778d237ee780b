/*
 * A Gson-filled, read-only holder for the signed-in user's id and grade; the grade is kept as the
 * raw text the server sends.
 */
package com.normetec.encarprice.api.data.login;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user of the login response: id and grade (REPEAT, INDIVIDUAL or DEALER).
 */
public class User {

	@SerializedName(value = "id")
	private String id;

	@SerializedName(value = "grade")
	private String grade;

	public String getId() {
		return id;
	}

	public String getGrade() {
		return grade;
	}
}
