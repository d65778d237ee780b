/*
 * Carries one notice entry as Gson maps it from JSON, one field per key named in its
 * @SerializedName, with plain getters and setters that store and return values unchanged. noticeNo
 * and noticeType are ints, so a missing key leaves 0, while every other field is a String that
 * stays null when absent. startDt, endDt and version are kept as raw text; nothing here parses or
 * compares them.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class NoticesItem {

    /**
     * An int, so when the key is absent the value stays 0, which a caller cannot tell from a real
     * noticeNo of 0.
     */
    @SerializedName("noticeNo")
    private int noticeNo;

    @SerializedName("contents")
    private String contents;

    @SerializedName("appName")
    private String appName;

    /**
     * Kept as the raw JSON string; no date parsing or range check happens here, so an end before
     * the start is stored as given.
     */
    @SerializedName("endDt")
    private String endDt;

    @SerializedName("startDt")
    private String startDt;

    @SerializedName("noticeNm")
    private String noticeNm;

    /**
     * Held as an int, so a JSON value Gson cannot read as a number makes the parse of the whole
     * item fail.
     */
    @SerializedName("noticeType")
    private int noticeType;

    @SerializedName("title")
    private String title;

    @SerializedName("targetOs")
    private String targetOs;

    @SerializedName("version")
    private String version;

    @SerializedName("noticeId")
    private String noticeId;

    @SerializedName("url")
    private String url;

    public void setNoticeNo(int noticeNo) {
        this.noticeNo = noticeNo;
    }

    public int getNoticeNo() {
        return noticeNo;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getStartDt() {
        return startDt;
    }

    public void setNoticeNm(String noticeNm) {
        this.noticeNm = noticeNm;
    }

    public String getNoticeNm() {
        return noticeNm;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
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

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The ints are quoted like the strings, so noticeNo 5 prints as noticeNo = '5'; null strings
     * print as null.
     */
    @Override
    public String toString() {
        return
                "NoticesItem{" +
                        "noticeNo = '" + noticeNo + '\'' +
                        ",contents = '" + contents + '\'' +
                        ",appName = '" + appName + '\'' +
                        ",endDt = '" + endDt + '\'' +
                        ",startDt = '" + startDt + '\'' +
                        ",noticeNm = '" + noticeNm + '\'' +
                        ",noticeType = '" + noticeType + '\'' +
                        ",title = '" + title + '\'' +
                        ",targetOs = '" + targetOs + '\'' +
                        ",version = '" + version + '\'' +
                        ",noticeId = '" + noticeId + '\'' +
                        ",url = '" + url + '\'' +
                        "}";
    }
}
