/*
 * Holds one purchased vehicle as Gson maps it from JSON, each field bound to the key in its
 * @SerializedName. String getters turn null into an empty string, while pcsCarSeq and mileage are
 * ints that read 0 when absent, and navi and sunroof are booleans that read false. panelPrice,
 * repairPrice, etcPrice, other and panelCnt are kept as text, so a caller must treat "" as missing
 * before parsing. There is no toString override, so printing an instance gives only the default
 * class name and hash code.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class PurchaseCarInfo {

    @SerializedName("pcsCarSeq")
    private int pcsCarSeq;

    @SerializedName("purchaseDate")
    private String purchaseDate;

    @SerializedName("dealerId")
    private String dealerId;

    @SerializedName("carNo")
    private String carNo;

    @SerializedName("manufactureCd")
    private String manufactureCd;

    @SerializedName("modelCd")
    private String modelCd;

    @SerializedName("year")
    private String year;

    @SerializedName("clsHeadCd")
    private String clsHeadCd;

    @SerializedName("clsDetailCd")
    private String clsDetailCd;

    /**
     * An int here, while OtherDealerCarInfo keeps mlg as a String; a JSON value Gson cannot read
     * as a number makes the whole parse fail.
     */
    @SerializedName("mileage")
    private int mileage;

    @SerializedName("registDate")
    private String registDate;

    @SerializedName("color")
    private String color;

    /**
     * A second color string beside color; the two are stored and read independently.
     */
    @SerializedName("colorNm")
    private String colorNm;

    /**
     * These are booleans, unlike the string navi and sunroof in OtherDealerCarInfo; a missing key
     * reads false.
     */
    @SerializedName("navi")
    private boolean navi;

    @SerializedName("sunroof")
    private boolean sunroof;

    @SerializedName("accident")
    private String accident;

    @SerializedName("panelCnt")
    private String panelCnt;

    @SerializedName("panelPrice")
    private String panelPrice;

    @SerializedName("repairPrice")
    private String repairPrice;

    @SerializedName("etcPrice")
    private String etcPrice;

    @SerializedName("other")
    private String other;

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * Returns "" for null, so equals("") is the test for a missing value; every String getter
     * below follows the same rule.
     */
    public String getOther() {
        if (other == null) {
            return "";
        }
        return other;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getPurchaseDate() {
        if (purchaseDate == null) {
            return "";
        }
        return purchaseDate;
    }

    public void setEtcPrice(String etcPrice) {
        this.etcPrice = etcPrice;
    }

    public String getEtcPrice() {
        if (etcPrice == null) {
            return "";
        }
        return etcPrice;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        if (color == null) {
            return "";
        }
        return color;
    }

    public void setManufactureCd(String manufactureCd) {
        this.manufactureCd = manufactureCd;
    }

    public String getManufactureCd() {
        if (manufactureCd == null) {
            return "";
        }
        return manufactureCd;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        if (year == null) {
            return "";
        }
        return year;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerId() {
        if (dealerId == null) {
            return "";
        }
        return dealerId;
    }

    public void setModelCd(String modelCd) {
        this.modelCd = modelCd;
    }

    public String getModelCd() {
        if (modelCd == null) {
            return "";
        }
        return modelCd;
    }

    public void setPanelPrice(String panelPrice) {
        this.panelPrice = panelPrice;
    }

    /**
     * Text, not a number: "" means absent, and anything else must still get through
     * Integer.parseInt or a similar parse before any arithmetic.
     */
    public String getPanelPrice() {
        if (panelPrice == null) {
            return "";
        }
        return panelPrice;
    }

    public void setAccident(String accident) {
        this.accident = accident;
    }

    public String getAccident() {
        if (accident == null) {
            return "";
        }
        return accident;
    }

    public void setPanelCnt(String panelCnt) {
        this.panelCnt = panelCnt;
    }

    /**
     * panelCnt also stays text and follows the same rule.
     */
    public String getPanelCnt() {
        if (panelCnt == null) {
            return "";
        }
        return panelCnt;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarNo() {
        if (carNo == null) {
            return "";
        }
        return carNo;
    }

    public void setClsDetailCd(String clsDetailCd) {
        this.clsDetailCd = clsDetailCd;
    }

    public String getClsDetailCd() {
        if (clsDetailCd == null) {
            return "";
        }
        return clsDetailCd;
    }

    public void setClsHeadCd(String clsHeadCd) {
        this.clsHeadCd = clsHeadCd;
    }

    public String getClsHeadCd() {
        if (clsHeadCd == null) {
            return "";
        }
        return clsHeadCd;
    }

    public void setPcsCarSeq(int pcsCarSeq) {
        this.pcsCarSeq = pcsCarSeq;
    }

    /**
     * A primitive int, so 0 is also what an absent key gives.
     */
    public int getPcsCarSeq() {
        return pcsCarSeq;
    }

    public void setRepairPrice(String repairPrice) {
        this.repairPrice = repairPrice;
    }

    public String getRepairPrice() {
        if (repairPrice == null) {
            return "";
        }
        return repairPrice;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getMileage() {
        return mileage;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    /**
     * The date stays a string; no format check or parsing is done.
     */
    public String getRegistDate() {
        if (registDate == null) {
            return "";
        }
        return registDate;
    }

    public String getColorNm() {
        if (colorNm == null) {
            return "";
        }
        return colorNm;
    }

    public void setColorNm(String colorNm) {
        this.colorNm = colorNm;
    }

    public boolean isNavi() {
        return navi;
    }

    /**
     * The setter stores the boolean as given; these fields have no null state.
     */
    public void setNavi(boolean navi) {
        this.navi = navi;
    }

    public boolean isSunroof() {
        return sunroof;
    }

    public void setSunroof(boolean sunroof) {
        this.sunroof = sunroof;
    }
}
