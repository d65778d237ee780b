/*
 * Holds one device's registration data as Gson reads or writes it: identity and version strings,
 * user and phone fields, an ad flag and two long values. Accessors copy values with no checks. The
 * class has no toString override, so logging shows only the default class name and hash.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    /**
     * allowAd defaults to false when the key is missing, so an omitted flag reads the same as an
     * explicit false.
     */
    @SerializedName(value = "allowAd")
    private boolean allowAd;

    /**
     * expireDt is a long number rather than a date string, unlike regDt elsewhere in this package;
     * an absent key reads as 0.
     */
    @SerializedName(value = "expireDt")
    private long expireDt;

    /**
     * senderId uses long, so values above the int range parse without overflow; a missing key
     * gives 0.
     */
    @SerializedName(value = "senderId")
    private long senderId;

    @SerializedName(value = "deviceKey")
    private String deviceKey;

    @SerializedName(value = "deviceVersion")
    private String deviceVersion;

    @SerializedName(value = "deviceId")
    private String deviceId;

    @SerializedName(value = "deviceName")
    private String deviceName;

    @SerializedName(value = "userId")
    private String userId;

    @SerializedName(value = "targetOs")
    private String targetOs;

    @SerializedName(value = "phoneNo")
    private String phoneNo;

    public void setAllowAd(boolean allowAd) {
        this.allowAd = allowAd;
    }

    public boolean isAllowAd() {
        return allowAd;
    }

    public void setExpireDt(long expireDt) {
        this.expireDt = expireDt;
    }

    public long getExpireDt() {
        return expireDt;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public long getSenderId() {
        return senderId;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setTargetOs(String targetOs) {
        this.targetOs = targetOs;
    }

    public String getTargetOs() {
        return targetOs;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
