/*
 * Maps the two boolean JSON keys navi and sunroof to fields with plain accessors; a missing key
 * leaves the field false, so absent and false look the same, and toString prints both values in
 * quotes.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class Options {

    @SerializedName("navi")
    private boolean navi;

    @SerializedName("sunroof")
    private boolean sunroof;

    public void setNavi(boolean navi) {
        this.navi = navi;
    }

    public boolean isNavi() {
        return navi;
    }

    public void setSunroof(boolean sunroof) {
        this.sunroof = sunroof;
    }

    public boolean isSunroof() {
        return sunroof;
    }

    @Override
    public String toString() {
        return
                "Options{" +
                        "navi = '" + navi + '\'' +
                        ",sunroof = '" + sunroof + '\'' +
                        "}";
    }
}
