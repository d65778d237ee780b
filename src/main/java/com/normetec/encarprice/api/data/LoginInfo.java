/*
 * Holds the fields of a login reply as Gson maps them from JSON. Each annotated field takes the
 * value of the key named in its @SerializedName, and each getter or setter reads or writes one
 * field with no check or conversion. Every mapped value is kept as a String, so an absent key
 * leaves null rather than an empty string. loginSucess and code carry no annotation and are only
 * read or written through their own accessors.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {

    @SerializedName("usergrade")
    private String usergrade;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("deviceKey")
    private String deviceKey;

    /**
     * The JSON key is snake case while the field is camel case, so the annotation alone links
     * them; renaming the field keeps the mapping, but editing the annotation breaks it.
     */
    @SerializedName("device_type")
    private String deviceType;

    @SerializedName("pwChkMsg")
    private String pwChkMsg;

    @SerializedName("patternChk")
    private String patternChk;

    @SerializedName("pswdhash")
    private String pswdhash;

    @SerializedName("userid")
    private String userid;

    @SerializedName("result")
    private String result;

    @SerializedName("changeDevice")
    private String changeDevice;

    @SerializedName("mphn")
    private String mphn;

    @SerializedName("id")
    private String id;

    @SerializedName("username")
    private String username;

    private boolean loginSucess;

    /**
     * A primitive int, so it reads 0 when nothing sets it, and that cannot be told apart from a
     * code of 0 that was set.
     */
    private int code;


    public void setUsergrade(String usergrade) {
        this.usergrade = usergrade;
    }

    public String getUsergrade() {
        return usergrade;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setPwChkMsg(String pwChkMsg) {
        this.pwChkMsg = pwChkMsg;
    }

    public String getPwChkMsg() {
        return pwChkMsg;
    }

    public void setPatternChk(String patternChk) {
        this.patternChk = patternChk;
    }

    public String getPatternChk() {
        return patternChk;
    }

    public void setPswdhash(String pswdhash) {
        this.pswdhash = pswdhash;
    }

    public String getPswdhash() {
        return pswdhash;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setChangeDevice(String changeDevice) {
        this.changeDevice = changeDevice;
    }

    public String getChangeDevice() {
        return changeDevice;
    }

    public void setMphn(String mphn) {
        this.mphn = mphn;
    }

    public String getMphn() {
        return mphn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public boolean isLoginSucess() {
        return loginSucess;
    }

    public void setLoginSucess(boolean loginSucess) {
        this.loginSucess = loginSucess;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The text starts with the label LoginResult rather than the class name and leaves out
     * loginSucess and code; each value is wrapped in single quotes and a null field prints as
     * null.
     */
    @Override
    public String toString() {
        return
                "LoginResult{" +
                        "usergrade = '" + usergrade + '\'' +
                        ",resultCode = '" + resultCode + '\'' +
                        ",deviceKey = '" + deviceKey + '\'' +
                        ",device_type = '" + deviceType + '\'' +
                        ",pwChkMsg = '" + pwChkMsg + '\'' +
                        ",patternChk = '" + patternChk + '\'' +
                        ",pswdhash = '" + pswdhash + '\'' +
                        ",userid = '" + userid + '\'' +
                        ",result = '" + result + '\'' +
                        ",changeDevice = '" + changeDevice + '\'' +
                        ",mphn = '" + mphn + '\'' +
                        ",id = '" + id + '\'' +
                        ",username = '" + username + '\'' +
                        "}";
    }
}
