/*
 * Carries the single result field that Gson reads from the margin index answer, and hands it out
 * as text without parsing it.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * The repurchase (margin) index answer; result is a number as text, 100 meaning no margin.
 */
public class MarginPriceInfo {

    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
