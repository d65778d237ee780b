/*
 * Wraps a totalCount and a list of RecentPriceCarListItem entries read from JSON. The list is
 * bound from the recentPriceCarResponseList key, and both values pass through unchanged, so the
 * list is null if that key is absent.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentCarPriceInfo {
    @SerializedName(value = "totalCount")
    private int totalCount;
    @SerializedName(value = "recentPriceCarResponseList")
    private List<RecentPriceCarListItem> recentPriceCarList;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setRecentPriceCarList(List<RecentPriceCarListItem> recentPriceCarList) {
        this.recentPriceCarList = recentPriceCarList;
    }

    public List<RecentPriceCarListItem> getRecentPriceCarList() {
        return recentPriceCarList;
    }

    @Override
    public String toString() {
        return "CarPriceInfo{" +
                "totalCount = '" + this.totalCount + '\'' +
                ",recentPriceCarList = '" + this.recentPriceCarList + '\'' +
                "}";
    }
}
