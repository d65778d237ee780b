/*
 * Holds one vehicle listing by a dealer, filled by Gson from the JSON keys named in each
 * @SerializedName. Every field is a String, including mlg, dealPrice and yr, and also navi and
 * sunroof, which Options and PurchaseCarInfo keep as booleans. Setters store what they get, null
 * included; each getter turns null into an empty string, so callers can call equals or length on
 * the result without a null check. toString reads the fields directly and so still prints null for
 * unset ones.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class OtherDealerCarInfo {

    @SerializedName("mnfcCd")
    private String mnfcCd;

    @SerializedName("mnfcNm")
    private String mnfcNm;

    @SerializedName("color")
    private String color;

    @SerializedName("dealerId")
    private String dealerId;

    @SerializedName("mlg")
    private String mlg;

    @SerializedName("regDate")
    private String regDate;

    @SerializedName("dealPrice")
    private String dealPrice;

    @SerializedName("clsDetailNm")
    private String clsDetailNm;

    /**
     * Stored as the raw string; this class does not check it against any set of allowed values.
     */
    @SerializedName("accYn")
    private String accYn;

    @SerializedName("clsHeadNm")
    private String clsHeadNm;

    @SerializedName("navi")
    private String navi;

    @SerializedName("clsDetailCd")
    private String clsDetailCd;

    @SerializedName("clsHeadCd")
    private String clsHeadCd;

    @SerializedName("sunroof")
    private String sunroof;

    @SerializedName("options")
    private String options;

    @SerializedName("mdlCd")
    private String mdlCd;

    @SerializedName("yr")
    private String yr;

    @SerializedName("mdlNm")
    private String mdlNm;

    @SerializedName("sd")
    private String sd;

    /**
     * An explicit constructor with no arguments and no body; Gson can build the object through it
     * before it sets the fields from JSON.
     */
    public OtherDealerCarInfo() {

    }

    public void setMnfcCd(String mnfcCd) {
        this.mnfcCd = mnfcCd;
    }

    /**
     * Returns "" instead of null, so an absent or JSON-null mnfcCd and one sent as an empty string
     * all read as ""; every getter in this class follows the same rule.
     */
    public String getMnfcCd() {
        if (mnfcCd == null) {
            return "";
        }
        return mnfcCd;
    }

    public void setMnfcNm(String mnfcNm) {
        this.mnfcNm = mnfcNm;
    }

    public String getMnfcNm() {
        if (mnfcNm == null) {
            return "";
        }
        return mnfcNm;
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

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerId() {
        if (dealerId == null) {
            return "";
        }
        return dealerId;
    }

    public void setMlg(String mlg) {
        this.mlg = mlg;
    }

    /**
     * The value stays text; a caller that needs a number must handle "" first, since
     * Integer.parseInt("") throws NumberFormatException.
     */
    public String getMlg() {
        if (mlg == null) {
            return "";
        }
        return mlg;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRegDate() {
        if (regDate == null) {
            return "";
        }
        return regDate;
    }

    public void setDealPrice(String dealPrice) {
        this.dealPrice = dealPrice;
    }

    /**
     * Like mlg, dealPrice is unparsed text, and an empty result means the value was absent, null
     * or empty in the JSON.
     */
    public String getDealPrice() {
        if (dealPrice == null) {
            return "";
        }
        return dealPrice;
    }

    public void setClsDetailNm(String clsDetailNm) {
        this.clsDetailNm = clsDetailNm;
    }

    public String getClsDetailNm() {
        if (clsDetailNm == null) {
            return "";
        }
        return clsDetailNm;
    }

    public void setAccYn(String accYn) {
        this.accYn = accYn;
    }

    public String getAccYn() {
        if (accYn == null) {
            return "";
        }
        return accYn;
    }

    public void setClsHeadNm(String clsHeadNm) {
        this.clsHeadNm = clsHeadNm;
    }

    public String getClsHeadNm() {
        if (clsHeadNm == null) {
            return "";
        }
        return clsHeadNm;
    }

    public void setNavi(String navi) {
        this.navi = navi;
    }

    /**
     * Holds whatever string the JSON carried for navi, not a boolean; a missing value reads ""
     * rather than false.
     */
    public String getNavi() {
        if (navi == null) {
            return "";
        }
        return navi;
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

    public void setSunroof(String sunroof) {
        this.sunroof = sunroof;
    }

    public String getSunroof() {
        if (sunroof == null) {
            return "";
        }
        return sunroof;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    /**
     * options is one plain string, not a parsed Options object; any structure inside it is left to
     * the caller.
     */
    public String getOptions() {
        if (options == null) {
            return "";
        }
        return options;
    }

    public void setMdlCd(String mdlCd) {
        this.mdlCd = mdlCd;
    }

    public String getMdlCd() {
        if (mdlCd == null) {
            return "";
        }
        return mdlCd;
    }

    public void setYr(String yr) {
        this.yr = yr;
    }

    public String getYr() {
        if (yr == null) {
            return "";
        }
        return yr;
    }

    public void setMdlNm(String mdlNm) {
        this.mdlNm = mdlNm;
    }

    public String getMdlNm() {
        if (mdlNm == null) {
            return "";
        }
        return mdlNm;
    }

    /**
     * This getter sits before its setter but keeps the same null-to-empty rule as the rest.
     */
    public String getSd() {
        if (sd == null) {
            return "";
        }
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    /**
     * Unlike the getters, this prints the raw fields, so an unset field shows as null instead of
     * an empty string; the order matches the declaration order.
     */
    @Override
    public String toString() {
        return "OtherDealerCarInfo{" +
                "mnfcCd='" + mnfcCd + '\'' +
                ", mnfcNm='" + mnfcNm + '\'' +
                ", color='" + color + '\'' +
                ", dealerId='" + dealerId + '\'' +
                ", mlg='" + mlg + '\'' +
                ", regDate='" + regDate + '\'' +
                ", dealPrice='" + dealPrice + '\'' +
                ", clsDetailNm='" + clsDetailNm + '\'' +
                ", accYn='" + accYn + '\'' +
                ", clsHeadNm='" + clsHeadNm + '\'' +
                ", navi='" + navi + '\'' +
                ", clsDetailCd='" + clsDetailCd + '\'' +
                ", clsHeadCd='" + clsHeadCd + '\'' +
                ", sunroof='" + sunroof + '\'' +
                ", options='" + options + '\'' +
                ", mdlCd='" + mdlCd + '\'' +
                ", yr='" + yr + '\'' +
                ", mdlNm='" + mdlNm + '\'' +
                ", sd='" + sd + '\'' +
                '}';
    }
}
