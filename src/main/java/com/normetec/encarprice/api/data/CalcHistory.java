/*
 * Models one saved calculation as Gson parses it. It has the same price and sequence fields as
 * BuyPriceInfo, except that the difference is read from the differencePrc key and there is no
 * type. Accessors copy values unchanged, and toString dumps all nine fields for logging.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class CalcHistory {

    @SerializedName(value = "buyPrice")
    private int buyPrice;

    /**
     * Kept as the raw string from the JSON; this class does no date parsing or format check, and a
     * missing key leaves it null.
     */
    @SerializedName(value = "regDt")
    private String regDt;

    /**
     * Bound to "differencePrc", so JSON that names the key differencePrice, as BuyPriceInfo
     * expects, leaves this field at its default 0.
     */
    @SerializedName(value = "differencePrc")
    private int differencePrc;

    @SerializedName(value = "sellPriceMax")
    private int sellPriceMax;

    @SerializedName(value = "pcsCarSeq")
    private int pcsCarSeq;

    @SerializedName(value = "sellPrice")
    private int sellPrice;

    @SerializedName(value = "fixPrice")
    private int fixPrice;

    @SerializedName(value = "marginPrice")
    private int marginPrice;

    /**
     * sellPriceMin and sellPriceMax are stored as given; nothing here enforces min <= sellPrice <=
     * max.
     */
    @SerializedName(value = "sellPriceMin")
    private int sellPriceMin;

    public void setBuyPrice(int buyPrice) {
        this.buyPrice = buyPrice;
    }

    public int getBuyPrice() {
        return buyPrice;
    }

    public void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public String getRegDt() {
        return regDt;
    }

    public void setDifferencePrc(int differencePrc) {
        this.differencePrc = differencePrc;
    }

    public int getDifferencePrc() {
        return differencePrc;
    }

    public void setSellPriceMax(int sellPriceMax) {
        this.sellPriceMax = sellPriceMax;
    }

    public int getSellPriceMax() {
        return sellPriceMax;
    }

    public void setPcsCarSeq(int pcsCarSeq) {
        this.pcsCarSeq = pcsCarSeq;
    }

    public int getPcsCarSeq() {
        return pcsCarSeq;
    }

    public void setSellPrice(int sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public void setFixPrice(int fixPrice) {
        this.fixPrice = fixPrice;
    }

    public int getFixPrice() {
        return fixPrice;
    }

    public void setMarginPrice(int marginPrice) {
        this.marginPrice = marginPrice;
    }

    public int getMarginPrice() {
        return marginPrice;
    }

    public void setSellPriceMin(int sellPriceMin) {
        this.sellPriceMin = sellPriceMin;
    }

    public int getSellPriceMin() {
        return sellPriceMin;
    }

    @Override
    public String toString() {
        // Each value, numeric ones included, sits in single quotes after "name = ", so sellPrice
        // 1000 appears as sellPrice = '1000'; regDt prints 'null' when absent.
        return "CalcHistory{" +
                "buyPrice = '" + buyPrice + '\'' +
                ",regDt = '" + regDt + '\'' +
                ",differencePrc = '" + differencePrc + '\'' +
                ",sellPriceMax = '" + sellPriceMax + '\'' +
                ",pcsCarSeq = '" + pcsCarSeq + '\'' +
                ",sellPrice = '" + sellPrice + '\'' +
                ",fixPrice = '" + fixPrice + '\'' +
                ",marginPrice = '" + marginPrice + '\'' +
                ",sellPriceMin = '" + sellPriceMin + '\'' +
                "}";
    }
}
