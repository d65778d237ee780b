/*
 * Describes one intro entry parsed by Gson: two image URLs, a link URL and two integer
 * identifiers, each reachable through a getter and setter with no checks.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class AppIntroLivesItem {

    @SerializedName(value = "frontImageUrl")
    private String frontImageUrl;

    @SerializedName(value = "linkedUrl")
    private String linkedUrl;

    @SerializedName(value = "backImageUrl")
    private String backImageUrl;

    /**
     * An absent JSON value leaves this and version at 0, since both are primitive ints; the three
     * URL strings stay null instead.
     */
    @SerializedName(value = "introId")
    private int introId;

    @SerializedName(value = "version")
    private int version;

    public void setFrontImageUrl(String frontImageUrl) {
        this.frontImageUrl = frontImageUrl;
    }

    public String getFrontImageUrl() {
        return frontImageUrl;
    }

    public void setLinkedUrl(String linkedUrl) {
        this.linkedUrl = linkedUrl;
    }

    public String getLinkedUrl() {
        return linkedUrl;
    }

    public void setBackImageUrl(String backImageUrl) {
        this.backImageUrl = backImageUrl;
    }

    public String getBackImageUrl() {
        return backImageUrl;
    }

    public void setIntroId(int introId) {
        this.introId = introId;
    }

    public int getIntroId() {
        return introId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Wraps even the integer fields in single quotes, so introId 7 prints as introId = '7';
        // Intro.toString embeds this text once per list element.
        return "AppIntroLivesItem{" +
                "frontImageUrl = '" + frontImageUrl + '\'' +
                ",linkedUrl = '" + linkedUrl + '\'' +
                ",backImageUrl = '" + backImageUrl + '\'' +
                ",introId = '" + introId + '\'' +
                ",version = '" + version + '\'' +
                "}";
    }
}
