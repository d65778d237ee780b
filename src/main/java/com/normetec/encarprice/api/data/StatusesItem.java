/*
 * Carries one status entry from a JSON payload that Gson maps onto these fields through
 * @SerializedName, with plain getters and setters around them. Unlike SoldCarInfo, the getters
 * apply no defaults, so an absent String key reads back as null. The two boolean fields are
 * primitives, so a missing key reads back as false.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class StatusesItem {

	/**
	 * The JSON keys "isChat" and "chat" land in two separate fields with separate accessors,
	 * isIsChat and isChat; the two values are not linked, and each is false when its key is
	 * absent.
	 */
	@SerializedName(value = "isChat")
	private boolean isChat;

	@SerializedName(value = "appName")
	private String appName;

	@SerializedName(value = "chat")
	private boolean chat;

	@SerializedName(value = "statusDt")
	private String statusDt;

	@SerializedName(value = "targetOs")
	private String targetOs;

	@SerializedName(value = "version")
	private String version;

	@SerializedName(value = "status")
	private String status;

	public void setIsChat(boolean isChat) {
		this.isChat = isChat;
	}

	/**
	 * Reads the field filled from the "isChat" key; the plain isChat() accessor below reads the
	 * other field, filled from "chat".
	 */
	public boolean isIsChat() {
		return isChat;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppName() {
		return appName;
	}

	public void setChat(boolean chat) {
		this.chat = chat;
	}

	public boolean isChat() {
		return chat;
	}

	public void setStatusDt(String statusDt) {
		this.statusDt = statusDt;
	}

	public String getStatusDt() {
		return statusDt;
	}

	public void setTargetOs(String targetOs) {
		this.targetOs = targetOs;
	}

	public String getTargetOs() {
		return targetOs;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Prints each field verbatim inside single quotes, showing null Strings as 'null'.
	 */
	@Override
	public String toString() {
		return
				"StatusesItem{" +
						"isChat = '" + isChat + '\'' +
						",appName = '" + appName + '\'' +
						",chat = '" + chat + '\'' +
						",statusDt = '" + statusDt + '\'' +
						",targetOs = '" + targetOs + '\'' +
						",version = '" + version + '\'' +
						",status = '" + status + '\'' +
						"}";
	}
}
