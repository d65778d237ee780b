package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Score multipliers. PriceInfo multiplies avgPrice by badScore to get minPrice and by goodScore to
 * get maxPrice.
 */
public class PriceStandardDepreciationInfo {

    @SerializedName("highScore")
    private double highScore;

    @SerializedName("goodScore")
    private double goodScore;

    @SerializedName("badScore")
    private double badScore;

    @SerializedName("lowScore")
    private double lowScore;

    /**
     * These setters take an int although the fields are double, so a fraction such as 0.9 cannot
     * be set through them; only whole values can.
     */
    public void setHighScore(int highScore) {
        this.highScore = highScore;
    }

    public double getHighScore() {
        return highScore;
    }

    public void setGoodScore(int goodScore) {
        this.goodScore = goodScore;
    }

    public double getGoodScore() {
        return goodScore;
    }

    public void setBadScore(int badScore) {
        this.badScore = badScore;
    }

    public double getBadScore() {
        return badScore;
    }

    public void setLowScore(int lowScore) {
        this.lowScore = lowScore;
    }

    public double getLowScore() {
        return lowScore;
    }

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
