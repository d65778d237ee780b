/*
 * Holds four double rates mapped from JSON by Gson, with plain accessors. PriceInfo's computing
 * constructor multiplies its average by badScore for minPrice and by goodScore for maxPrice, and
 * reads neither highScore nor lowScore. A missing key leaves 0.0, which makes the matching price
 * 0.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class PriceStandardDepreciationInfo {

    @SerializedName("highScore")
    private double highScore;

    @SerializedName("goodScore")
    private double goodScore;

    @SerializedName("badScore")
    private double badScore;

    @SerializedName("lowScore")
    private double lowScore;

    public void setHighScore(double highScore) {
        this.highScore = highScore;
    }

    public double getHighScore() {
        return highScore;
    }

    public void setGoodScore(double goodScore) {
        this.goodScore = goodScore;
    }

    public double getGoodScore() {
        return goodScore;
    }

    public void setBadScore(double badScore) {
        this.badScore = badScore;
    }

    public double getBadScore() {
        return badScore;
    }

    public void setLowScore(double lowScore) {
        this.lowScore = lowScore;
    }

    public double getLowScore() {
        return lowScore;
    }

    /**
     * The doubles print in Java's default form, so 0.9 shows as '0.9'.
     */
    @Override
    public String toString() {
        return
                "PriceStandardDepreciationInfo{" +
                        "highScore = '" + highScore + '\'' +
                        ",goodScore = '" + goodScore + '\'' +
                        ",badScore = '" + badScore + '\'' +
                        ",lowScore = '" + lowScore + '\'' +
                        "}";
    }
}
