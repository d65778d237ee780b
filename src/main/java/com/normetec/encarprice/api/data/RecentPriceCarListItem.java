/*
 * Describes one car price entry read from JSON by Gson, holding identification and option strings
 * plus parallel buy, sold and live price and date values and two source strings. carType decides
 * which set is current. getPrice, getDate and getSource read it on each call and return the
 * matching value, so callers can show one price, date and source without branching on the type
 * themselves. listItemType is the one field with no SerializedName key; it starts at 0 and plays
 * no part in that selection.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so int fields missing from the JSON stay 0 and String fields stay
 * null. Getters return them as stored, without the empty-string fallback PurchaseManageInfo uses.
 */
public class RecentPriceCarListItem {
    @SerializedName(value = "carPriceSeq")
    private int carPriceSeq;
    @SerializedName(value = "mileage")
    private int mileage;
    /**
     * Selects between the buy, sold and live sets in getPrice, getDate and getSource. Only the
     * exact lowercase strings buy and sold match; any other value, including null, counts as live.
     */
    @SerializedName(value = "carType")
    private String carType;
    @SerializedName(value = "clsDetailCd")
    private String clsDetailCd;
    @SerializedName(value = "colorNm")
    private String colorNm;
    @SerializedName(value = "accident")
    private String accident;
    @SerializedName(value = "officesd")
    private String officesd;
    @SerializedName(value = "clsDetailNm")
    private String clsDetailNm;
    @SerializedName(value = "mainOpt1")
    private String mainOpt1;
    @SerializedName(value = "mainOpt2")
    private String mainOpt2;
    /**
     * The three prices are normally read as one through getPrice. A price for a type other than
     * carType can still be set and read directly, but getPrice ignores it.
     */
    @SerializedName(value = "priceLive")
    private int priceLive;
    @SerializedName(value = "priceBuy")
    private int priceBuy;
    @SerializedName(value = "priceSold")
    private int priceSold;
    /**
     * Dates stay as received strings; nothing here parses or orders them.
     */
    @SerializedName(value = "dateSold")
    private String dateSold;
    @SerializedName(value = "dateBuy")
    private String dateBuy;
    @SerializedName(value = "dateLive")
    private String dateLive;
    @SerializedName(value = "manufactureCd")
    private String manufactureCd;
    @SerializedName(value = "year")
    private String year;
    @SerializedName(value = "manufactureNm")
    private String manufactureNm;
    @SerializedName(value = "modelNm")
    private String modelNm;
    @SerializedName(value = "crrgsnb")
    private String crrgsnb;
    @SerializedName(value = "modelCd")
    private String modelCd;
    @SerializedName(value = "clsNm")
    private String clsNm;
    /**
     * getSource returns this only for buy entries. sourceSell serves both sold and live entries.
     */
    @SerializedName(value = "sourceBuy")
    private String sourceBuy;
    @SerializedName(value = "newPrice")
    private int newPrice;
    @SerializedName(value = "rgsId")
    private int rgsId;
    @SerializedName(value = "clsCd")
    private String clsCd;
    @SerializedName(value = "sourceSell")
    private String sourceSell;

    /**
     * Not bound to a SerializedName key and not used by the price, date or source selection. It
     * starts at 0, and toString prints it first.
     */
    private int listItemType = 0;

    public void setManufactureCd(String manufactureCd) {
        this.manufactureCd = manufactureCd;
    }

    public String getManufactureCd() {
        return manufactureCd;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public void setManufactureNm(String manufactureNm) {
        this.manufactureNm = manufactureNm;
    }

    public String getManufactureNm() {
        return manufactureNm;
    }

    public void setModelNm(String modelNm) {
        this.modelNm = modelNm;
    }

    public String getModelNm() {
        return modelNm;
    }

    public void setCrrgsnb(String crrgsnb) {
        this.crrgsnb = crrgsnb;
    }

    public String getCrrgsnb() {
        return crrgsnb;
    }

    public void setModelCd(String modelCd) {
        this.modelCd = modelCd;
    }

    public String getModelCd() {
        return modelCd;
    }

    public void setClsNm(String clsNm) {
        this.clsNm = clsNm;
    }

    public String getClsNm() {
        return clsNm;
    }

    public void setSourceSell(String sourceSell) {
        this.sourceSell = sourceSell;
    }

    public String getSourceSell() {
        return sourceSell;
    }

    public void setNewPrice(int newPrice) {
        this.newPrice = newPrice;
    }

    public int getNewPrice() {
        return newPrice;
    }

    public void setRgsId(int rgsId) {
        this.rgsId = rgsId;
    }

    public int getRgsId() {
        return rgsId;
    }

    public void setClsCd(String clsCd) {
        this.clsCd = clsCd;
    }

    public String getClsCd() {
        return clsCd;
    }

    public void setAccident(String accident) {
        this.accident = accident;
    }

    public String getAccident() {
        return accident;
    }

    public void setOfficesd(String officesd) {
        this.officesd = officesd;
    }

    public String getOfficesd() {
        return officesd;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarType() {
        return carType;
    }

    public void setClsDetailCd(String clsDetailCd) {
        this.clsDetailCd = clsDetailCd;
    }

    public String getClsDetailCd() {
        return clsDetailCd;
    }

    public void setColorNm(String colorNm) {
        this.colorNm = colorNm;
    }

    public String getColorNm() {
        return colorNm;
    }

    public void setCarPriceSeq(int carPriceSeq) {
        this.carPriceSeq = carPriceSeq;
    }

    public int getCarPriceSeq() {
        return carPriceSeq;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getMileage() {
        return mileage;
    }

    public int getListItemType() {
        return listItemType;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    public String getMainOpt1() {
        return mainOpt1;
    }

    public void setMainOpt1(String mainOpt1) {
        this.mainOpt1 = mainOpt1;
    }

    public String getMainOpt2() {
        return mainOpt2;
    }

    public void setMainOpt2(String mainOpt2) {
        this.mainOpt2 = mainOpt2;
    }

    public int getPriceLive() {
        return priceLive;
    }

    public void setPriceLive(int priceLive) {
        this.priceLive = priceLive;
    }

    public int getPriceBuy() {
        return priceBuy;
    }

    public void setPriceBuy(int priceBuy) {
        this.priceBuy = priceBuy;
    }

    public int getPriceSold() {
        return priceSold;
    }

    public void setPriceSold(int priceSold) {
        this.priceSold = priceSold;
    }

    public String getDateSold() {
        return dateSold;
    }

    public void setDateSold(String dateSold) {
        this.dateSold = dateSold;
    }

    public String getDateBuy() {
        return dateBuy;
    }

    public void setDateBuy(String dateBuy) {
        this.dateBuy = dateBuy;
    }

    public String getSourceBuy() {
        return sourceBuy;
    }

    public void setSourceBuy(String sourceBuy) {
        this.sourceBuy = sourceBuy;
    }

    public String getDateLive() {
        return dateLive;
    }

    public void setDateLive(String dateLive) {
        this.dateLive = dateLive;
    }


    public String getClsDetailNm() {
        return clsDetailNm;
    }

    public void setClsDetailNm(String clsDetailNm) {
        this.clsDetailNm = clsDetailNm;
    }

    /**
     * Chooses by carType: buy gives priceBuy, sold gives priceSold, and anything else gives
     * priceLive. For example, with priceSold 1500 and priceLive 1700, carType sold returns 1500,
     * while carType null or Buy returns 1700. Calling equals on the literal keeps a null carType
     * from throwing.
     */
    public int getPrice() {
        return "buy".equals(getCarType()) ? priceBuy : "sold".equals(getCarType()) ?
                priceSold : priceLive;
    }

    /**
     * Follows the same branch order as getPrice, so the returned date belongs to the same set as
     * the returned price. If the chosen set has no date, this returns null rather than falling
     * back to another set.
     */
    public String getDate() {
        return "buy".equals(getCarType()) ? dateBuy : "sold".equals(getCarType()) ?
                dateSold : dateLive;
    }

    /**
     * Has only two branches: buy returns sourceBuy, and every other carType, sold included,
     * returns sourceSell. For example, carType sold returns sourceSell even when sourceBuy is also
     * set.
     */
    public String getSource() {
        return "buy".equals(getCarType()) ? sourceBuy : sourceSell;
    }

    @Override
    public String toString() {
        return "RecentPriceCarListItem{" +
                "listItemType=" + listItemType +
                ", manufactureCd='" + manufactureCd + '\'' +
                ", year='" + year + '\'' +
                ", manufactureNm='" + manufactureNm + '\'' +
                ", modelNm='" + modelNm + '\'' +
                ", crrgsnb='" + crrgsnb + '\'' +
                ", modelCd='" + modelCd + '\'' +
                ", clsNm='" + clsNm + '\'' +
                ", sourceSell='" + sourceSell + '\'' +
                ", sourceBuy='" + sourceBuy + '\'' +
                ", newPrice=" + newPrice +
                ", rgsId=" + rgsId +
                ", clsCd='" + clsCd + '\'' +
                ", accident='" + accident + '\'' +
                ", officesd='" + officesd + '\'' +
                ", carType='" + carType + '\'' +
                ", clsDetailCd='" + clsDetailCd + '\'' +
                ", clsDetailNm='" + clsDetailNm + '\'' +
                ", priceLive=" + priceLive +
                ", priceBuy=" + priceBuy +
                ", priceSold=" + priceSold +
                ", colorNm='" + colorNm + '\'' +
                ", carPriceSeq=" + carPriceSeq +
                ", mileage=" + mileage +
                ", mainOpt1='" + mainOpt1 + '\'' +
                ", mainOpt2='" + mainOpt2 + '\'' +
                ", dateSold='" + dateSold + '\'' +
                ", dateBuy='" + dateBuy + '\'' +
                ", dateLive='" + dateLive + '\'' +
                '}';
    }
}
