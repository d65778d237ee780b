/*
 * Holds one appName, targetOs and version triple that Gson maps from JSON through @SerializedName.
 * The getters return the stored Strings as they are, null when a key is absent. toString lists the
 * three values in declaration order.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Its three keys match those of StatusesItem's appName, targetOs and version fields.
 */
public class VersionsItem {

	@SerializedName(value = "appName")
	private String appName;

	@SerializedName(value = "targetOs")
	private String targetOs;

	@SerializedName(value = "version")
	private String version;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppName() {
		return appName;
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

	@Override
	public String toString() {
		return
				"VersionsItem{" +
						"appName = '" + appName + '\'' +
						",targetOs = '" + targetOs + '\'' +
						",version = '" + version + '\'' +
						"}";
	}
}
