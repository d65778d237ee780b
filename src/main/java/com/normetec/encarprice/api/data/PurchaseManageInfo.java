/*
 * Holds one purchase record bound to JSON through Gson's SerializedName keys: car identification
 * codes and names, dealer and purchaseUser strings, five int amounts, a pcsCarSeq number, three
 * date strings, and the model group, filter and type fields. Values come in through Gson or the
 * setters and go out through the getters. Nothing here is computed or validated. Most String
 * getters return an empty string in place of null, so callers can concatenate or compare them
 * directly. The model group, filter-name and type getters return the stored value unchanged and
 * can yield null.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson builds instances through the implicit no-argument one. An
 * int key missing from the JSON leaves its field at 0, and a missing String key leaves it null.
 */
public class PurchaseManageInfo {
    /**
     * String values such as carNo reach callers through getters that swap null for an empty
     * string. An empty result may therefore mean either the key was absent or the JSON really held
     * an empty string.
     */
    @SerializedName(value = "carNo")
    private String carNo;
    @SerializedName(value = "dealerId")
    private String dealerId;
    @SerializedName(value = "manufactureCd")
    private String manufactureCd;
    @SerializedName(value = "manufactureNm")
    private String manufactureNm;
    @SerializedName(value = "year")
    private String year;
    @SerializedName(value = "modelCd")
    private String modelCd;
    @SerializedName(value = "modelNm")
    private String modelNm;
    @SerializedName(value = "clsHeadCd")
    private String clsHeadCd;
    @SerializedName(value = "clsHeadNm")
    private String clsHeadNm;
    @SerializedName(value = "clsDetailCd")
    private String clsDetailCd;
    @SerializedName(value = "clsDetailNm")
    private String clsDetailNm;
    @SerializedName(value = "purchaseUser")
    private String purchaseUser;
    /**
     * The amount fields are plain int, so a JSON null or absent value reads back as 0 and cannot
     * be told apart from a real zero. A number outside the int range makes Gson parsing fail.
     */
    @SerializedName(value = "buyPrice")
    private int buyPrice;
    @SerializedName(value = "fixPrice")
    private int fixPrice;
    /**
     * Stored as received, like marginPrice. Nothing here derives it from buyPrice, fixPrice or
     * sellPrice, so changing one amount through its setter does not update it.
     */
    @SerializedName(value = "differencePrice")
    private int differencePrice;
    @SerializedName(value = "sellPrice")
    private int sellPrice;
    @SerializedName(value = "marginPrice")
    private int marginPrice;
    /**
     * PurchasePlaceInfo carries a field under this same JSON key.
     */
    @SerializedName(value = "pcsCarSeq")
    private int pcsCarSeq;
    @SerializedName(value = "purchaseDate")
    private String purchaseDate;
    @SerializedName(value = "updateDate")
    private String updateDate;
    @SerializedName(value = "registDate")
    private String registDate;
    @SerializedName(value = "modelGroupCd")
    private String modelGroupCd;
    @SerializedName(value = "modelGroupNm")
    private String modelGroupNm;
    @SerializedName(value = "clsFilterNm")
    private String clsFilterNm;
    /**
     * The JSON key is lowercase fcount while the field is fCount, and the annotation bridges the
     * two. The accessors follow the field name as getfCount and setfCount.
     */
    @SerializedName(value = "fcount")
    private int fCount;
    @SerializedName(value = "type")
    private String type;

    /**
     * Setters store values exactly as given, null included, with no range or format checks. Only
     * the String getters above modelGroupCd apply the null fallback.
     */
    public void setBuyPrice(int buyPrice) {
        this.buyPrice = buyPrice;
    }

    public int getBuyPrice() {
        return buyPrice;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getPurchaseDate() {
        return this.purchaseDate == null ? "" : this.purchaseDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return this.updateDate == null ? "" : this.updateDate;
    }

    public void setManufactureCd(String manufactureCd) {
        this.manufactureCd = manufactureCd;
    }

    public String getManufactureCd() {
        return this.manufactureCd == null ? "" : this.manufactureCd;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return this.year == null ? "" : this.year;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerId() {
        return this.dealerId == null ? "" : this.dealerId;
    }

    public void setManufactureNm(String manufactureNm) {
        this.manufactureNm = manufactureNm;
    }

    public String getManufactureNm() {
        return this.manufactureNm == null ? "" : this.manufactureNm;
    }

    public void setModelNm(String modelNm) {
        this.modelNm = modelNm;
    }

    public String getModelNm() {
        return this.modelNm == null ? "" : this.modelNm;
    }

    public void setSellPrice(int sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public void setModelCd(String modelCd) {
        this.modelCd = modelCd;
    }

    public String getModelCd() {
        return this.modelCd == null ? "" : this.modelCd;
    }

    public void setClsDetailNm(String clsDetailNm) {
        this.clsDetailNm = clsDetailNm;
    }

    public String getClsDetailNm() {
        return this.clsDetailNm == null ? "" : this.clsDetailNm;
    }

    public void setDifferencePrice(int differencePrice) {
        this.differencePrice = differencePrice;
    }

    public int getDifferencePrice() {
        return differencePrice;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarNo() {
        return this.carNo == null ? "" : this.carNo;
    }

    public void setClsHeadNm(String clsHeadNm) {
        this.clsHeadNm = clsHeadNm;
    }

    public String getClsHeadNm() {
        return this.clsHeadNm == null ? "" : this.clsHeadNm;
    }

    public void setClsDetailCd(String clsDetailCd) {
        this.clsDetailCd = clsDetailCd;
    }

    public String getClsDetailCd() {
        return this.clsDetailCd == null ? "" : this.clsDetailCd;
    }

    public void setClsHeadCd(String clsHeadCd) {
        this.clsHeadCd = clsHeadCd;
    }

    public String getClsHeadCd() {
        return this.clsHeadCd == null ? "" : this.clsHeadCd;
    }

    public void setPurchaseUser(String purchaseUser) {
        this.purchaseUser = purchaseUser;
    }

    public String getPurchaseUser() {
        return this.purchaseUser == null ? "" : this.purchaseUser;
    }

    public void setPcsCarSeq(int pcsCarSeq) {
        this.pcsCarSeq = pcsCarSeq;
    }

    public int getPcsCarSeq() {
        return pcsCarSeq;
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

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public String getRegistDate() {
        return this.registDate == null ? "" : this.registDate;
    }

    /**
     * Unlike the earlier String getters, this returns null when the key was absent, so callers
     * must check before use. The same holds for getModelGroupNm, getClsFilterNm and getType.
     */
    public String getModelGroupCd() {
        return modelGroupCd;
    }

    public void setModelGroupCd(String modelGroupCd) {
        this.modelGroupCd = modelGroupCd;
    }

    public String getModelGroupNm() {
        return modelGroupNm;
    }

    public void setModelGroupNm(String modelGroupNm) {
        this.modelGroupNm = modelGroupNm;
    }

    public String getClsFilterNm() {
        return clsFilterNm;
    }

    public void setClsFilterNm(String clsFilterNm) {
        this.clsFilterNm = clsFilterNm;
    }

    public int getfCount() {
        return fCount;
    }

    public void setfCount(int fCount) {
        this.fCount = fCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
