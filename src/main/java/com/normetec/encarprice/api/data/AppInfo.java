/*
 * Holds the top-level payload that Gson fills through the @SerializedName keys: three lists and
 * one Intro object, each with a plain getter and setter. Gson writes the fields directly, so the
 * setters matter only to code that builds or edits an instance by hand.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppInfo {

    @SerializedName(value = "notices")
    private List<NoticesItem> notices;

    @SerializedName(value = "versions")
    private List<VersionsItem> versions;

    @SerializedName(value = "intro")
    private Intro intro;

    @SerializedName(value = "statuses")
    private List<StatusesItem> statuses;

    public void setNotices(List<NoticesItem> notices) {
        this.notices = notices;
    }

    public List<NoticesItem> getNotices() {
        return notices;
    }

    public void setVersions(List<VersionsItem> versions) {
        this.versions = versions;
    }

    public List<VersionsItem> getVersions() {
        return versions;
    }

    public void setIntro(Intro intro) {
        this.intro = intro;
    }

    public Intro getIntro() {
        return intro;
    }

    public void setStatuses(List<StatusesItem> statuses) {
        this.statuses = statuses;
    }

    public List<StatusesItem> getStatuses() {
        return statuses;
    }

    @Override
    public String toString() {
        // Quotes every value, so a missing list shows as 'null' and a present one as its
        // List.toString text; intro prints through Intro.toString.
        return "AppInfo{" +
                "notices = '" + notices + '\'' +
                ",versions = '" + versions + '\'' +
                ",intro = '" + intro + '\'' +
                ",statuses = '" + statuses + '\'' +
                "}";
    }
}
