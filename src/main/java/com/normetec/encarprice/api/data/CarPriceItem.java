/*
 * Represents one car listing row parsed by Gson. It combines manufacturer, model and class codes
 * with their display names, year, price, color and option fields. Apart from listItemType, each
 * field is bound to a JSON key through @SerializedName; listItemType starts at 0 and callers can
 * change it through its setter. Accessors copy values unchanged, so codes, dates and years stay as
 * the strings received, and toString prints every annotated field for logging.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class CarPriceItem {

    @SerializedName(value = "manufactureCd")
    private String manufactureCd;

    /**
     * year is a string, not a number, so comparisons or sorting on it follow text order unless the
     * value is converted first.
     */
    @SerializedName(value = "year")
    private String year;

    /**
     * Primitive numeric fields such as seqNum, newPrice, rgsId, price and distince read as 0 when
     * the JSON omits them, which cannot be told apart from a real zero.
     */
    @SerializedName(value = "seqNum")
    private int seqNum;

    //제조사명
    @SerializedName(value = "manufactureNm")
    private String manufactureNm;

    //모델명
    @SerializedName(value = "modelNm")
    private String modelNm;

    @SerializedName(value = "crrgsnb")
    private String crrgsnb;

    /**
     * modelCd, manufactureCd and clsCd are codes, while the Nm fields hold display names; the
     * class stores both independently and never derives one from the other.
     */
    @SerializedName(value = "modelCd")
    private String modelCd;

    private int listItemType = 0;

    @SerializedName(value = "source")
    private String source;

    @SerializedName(value = "clsNm")
    private String clsNm;

    @SerializedName(value = "newPrice")
    private int newPrice;

    @SerializedName(value = "rgsId")
    private int rgsId;

    @SerializedName(value = "clsCd")
    private String clsCd;

    //차종명
    @SerializedName(value = "clsDetailNm")
    private String clsDetailNm;

    @SerializedName(value = "carType")
    private String carType;

    /**
     * accYn is a primitive boolean, so an absent key reads as false; its getter uses the isX form
     * rather than getX.
     */
    @SerializedName(value = "accYn")
    private boolean accYn;

    @SerializedName(value = "clsDetailCd")
    private String clsDetailCd;

    @SerializedName(value = "price")
    private int price;

    @SerializedName(value = "distince")
    private int distince;

    /**
     * colorCd and colorNm arrive as a pair from the JSON, but nothing here keeps them consistent;
     * setting one leaves the other unchanged.
     */
    @SerializedName(value = "colorCd")
    private String colorCd;

    @SerializedName(value = "colorNm")
    private String colorNm;

    @SerializedName(value = "officesd")
    private String officesd;

    /**
     * date is kept as the raw string from the JSON; no parsing or format check is done here.
     */
    @SerializedName(value = "date")
    private String date;

    /**
     * mainOpt1 and mainOpt2 are separate string slots, so this type holds at most two option
     * entries, and either may be null.
     */
    @SerializedName(value = "mainOpt1")
    private String mainOpt1;

    @SerializedName(value = "mainOpt2")
    private String mainOpt2;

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

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public int getSeqNum() {
        return seqNum;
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

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setClsNm(String clsNm) {
        this.clsNm = clsNm;
    }

    public String getClsNm() {
        return clsNm;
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

    public void setClsDetailNm(String clsDetailNm) {
        this.clsDetailNm = clsDetailNm;
    }

    public String getClsDetailNm() {
        return clsDetailNm;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarType() {
        return carType;
    }

    public void setAccYn(boolean accYn) {
        this.accYn = accYn;
    }

    public boolean isAccYn() {
        return accYn;
    }

    public void setClsDetailCd(String clsDetailCd) {
        this.clsDetailCd = clsDetailCd;
    }

    public String getClsDetailCd() {
        return clsDetailCd;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setDistince(int distince) {
        this.distince = distince;
    }

    public int getDistince() {
        return distince;
    }

    public String getColorCd() {
        return colorCd;
    }

    public void setColorCd(String colorCd) {
        this.colorCd = colorCd;
    }

    public String getColorNm() {
        return colorNm;
    }

    public void setColorNm(String colorNm) {
        this.colorNm = colorNm;
    }

    public String getOfficesd() {
        return officesd;
    }

    public void setOfficesd(String officesd) {
        this.officesd = officesd;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    /**
     * This field is left out of the toString output, so logs of an item do not show which list
     * item type it carries.
     */
    public int getListItemType() {
        return listItemType;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    @Override
    public String toString() {
        // Numbers and the boolean print bare while strings are single-quoted, e.g. price=2500,
        // colorNm='white'; null strings show as 'null'.
        return "CarPriceInfo{" +
                "manufactureCd='" + manufactureCd + '\'' +
                ", year='" + year + '\'' +
                ", seqNum=" + seqNum +
                ", manufactureNm='" + manufactureNm + '\'' +
                ", modelNm='" + modelNm + '\'' +
                ", crrgsnb='" + crrgsnb + '\'' +
                ", modelCd='" + modelCd + '\'' +
                ", source='" + source + '\'' +
                ", clsNm='" + clsNm + '\'' +
                ", newPrice=" + newPrice +
                ", rgsId=" + rgsId +
                ", clsCd='" + clsCd + '\'' +
                ", clsDetailNm='" + clsDetailNm + '\'' +
                ", carType='" + carType + '\'' +
                ", accYn=" + accYn +
                ", clsDetailCd='" + clsDetailCd + '\'' +
                ", price=" + price +
                ", distince=" + distince +
                ", colorCd='" + colorCd + '\'' +
                ", colorNm='" + colorNm + '\'' +
                ", officesd='" + officesd + '\'' +
                ", date='" + date + '\'' +
                ", mainOpt1='" + mainOpt1 + '\'' +
                ", mainOpt2='" + mainOpt2 + '\'' +
                '}';
    }
}
