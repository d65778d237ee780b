/*
 * Groups the intro entries with a revision string, as Gson reads them from AppInfo's intro key;
 * the accessors pass the list through unchanged.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Intro {

    @SerializedName(value = "appIntroLives")
    private List<AppIntroLivesItem> appIntroLives;

    @SerializedName(value = "revision")
    private String revision;

    public void setAppIntroLives(List<AppIntroLivesItem> appIntroLives) {
        this.appIntroLives = appIntroLives;
    }

    public List<AppIntroLivesItem> getAppIntroLives() {
        return appIntroLives;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getRevision() {
        return revision;
    }

    @Override
    public String toString() {
        // Embeds the list's own toString, so each AppIntroLivesItem appears inside the quoted
        // appIntroLives value; a missing list prints 'null'.
        return "Intro{" +
                "appIntroLives = '" + appIntroLives + '\'' +
                ",revision = '" + revision + '\'' +
                "}";
    }
}
