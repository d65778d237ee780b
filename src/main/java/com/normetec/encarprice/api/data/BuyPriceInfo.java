/*
 * Carries one price record as Gson reads it: nine numeric price and sequence fields plus the regDt
 * and type strings. Every setter and getter copies the value unchanged, so no field is derived
 * from another here, and any relation between buyPrice, sellPrice and differencePrice comes from
 * whoever produced the JSON. With no toString override, logging an instance prints only the class
 * name and hash.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class BuyPriceInfo {

    /**
     * All price fields are primitive int, so an absent key reads as 0, and a number outside the
     * int range fails parsing rather than being truncated.
     */
    @SerializedName(value = "buyPrice")
    private int buyPrice;

    @SerializedName(value = "regDt")
    private String regDt;

    @SerializedName(value = "differencePrice")
    private int differencePrice;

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

    @SerializedName(value = "sellPriceMin")
    private int sellPriceMin;

    /**
     * Unlike CalcHistory, this class reads a type string; CalcInfoBody writes a key of the same
     * name as "NONE" or "SUCCESS", though nothing here checks the value.
     */
    @SerializedName(value = "type")
    private String type;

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

    public void setDifferencePrice(int differencePrice) {
        this.differencePrice = differencePrice;
    }

    public int getDifferencePrice() {
        return differencePrice;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
