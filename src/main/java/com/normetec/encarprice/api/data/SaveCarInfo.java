/*
 * Builds a car record to save by merging a parsed RecommendBody with a PriceInfo: car identity,
 * classification and condition come from the body, and every price comes from the price info. The
 * two-argument constructor converts text to the stored types, parsing pcsCarSeq and mileage as
 * ints and sunroof and navi as booleans, and derives buyPrice from the average and difference
 * prices. The no-arg constructor leaves each field at null, 0 or false. Unlike RecommendBody, the
 * getters here return fields unchanged, so unset strings come back as null.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * 解析预备车的解析类
 */
public class SaveCarInfo {

    /**
     * 其它
     */
    @SerializedName("other")
    private String other;
    /**
     * 颜色
     */
    @SerializedName("color")
    private String color;
    /**
     * 年
     */
    @SerializedName("year")
    private String year;
    /**
     * 售价
     */
    @SerializedName("sellPrice")
    private int sellPrice;
    /**
     * The two-argument constructor never sets this, so it stays null there unless setClsFilterCd
     * is called afterwards.
     */
    @SerializedName("clsFilterCd")
    private String clsFilterCd;
    /**
     * 型号
     */
    @SerializedName("modelCd")
    private String modelCd;
    /**
     * 事故
     */
    @SerializedName("accident")
    private String accident;
    @SerializedName("clsCd")
    private String clsCd;
    /**
     * The same value is subtracted from the average to form buyPrice, so right after construction
     * sellPrice minus buyPrice equals this field.
     */
    @SerializedName("differencePrice")
    private int differencePrice;
    /**
     * 车牌号
     */
    @SerializedName("carNo")
    private String carNo;
    /**
     * 导航
     */
    @SerializedName("navi")
    private boolean navi;
    @SerializedName("clsDetailCd")
    private String clsDetailCd;
    @SerializedName("clsHeadCd")
    private String clsHeadCd;
    /**
     * 修理费
     */
    @SerializedName("repairPrice")
    private String repairPrice;
    /**
     * Stored as an int parsed from the body's text; the body returns "" for a missing mileage,
     * which makes Integer.parseInt throw.
     */
    @SerializedName("mileage")
    private int mileage;
    /**
     * 买入价格(平均价格减去差额)
     */
    @SerializedName("buyPrice")
    private int buyPrice;
    /**
     * etcPrice, panelPrice and repairPrice hold text made by String.valueOf, while sellPrice,
     * buyPrice, differencePrice, fixPrice and marginPrice stay ints.
     */
    @SerializedName("etcPrice")
    private String etcPrice;
    @SerializedName("manufactureCd")
    private String manufactureCd;
    /**
     * 经销商
     */
    @SerializedName("dealerId")
    private String dealerId;
    @SerializedName("panelPrice")
    private String panelPrice;
    /**
     * Copied as text from the body without parsing, unlike mileage and pcsCarSeq.
     */
    @SerializedName("panelCnt")
    private String panelCnt;
    /**
     * True only when the body's text equals "true", ignoring case.
     */
    @SerializedName("sunroof")
    private boolean sunroof;
    /**
     * 汽车序列号
     */
    @SerializedName("pcsCarSeq")
    private int pcsCarSeq;
    /**
     * 校正的价格
     */
    @SerializedName("fixPrice")
    private int fixPrice;
    /**
     * 差额部分
     */
    @SerializedName("marginPrice")
    private int marginPrice;


    /**
     * Sets nothing, so strings are null, ints 0 and booleans false until setters run.
     */
    public SaveCarInfo() {

    }

    /**
     * Both arguments are read unconditionally, so a null info or body throws NullPointerException
     * at the first getter call.
     */
    public SaveCarInfo(PriceInfo info, RecommendBody body) {
        // getPcsCarSeq never returns null but can return "", so a missing or non-numeric sequence
        // throws NumberFormatException here, before any later field is set.
        setPcsCarSeq(Integer.parseInt(body.getPcsCarSeq()));
        setManufactureCd(body.getManufactureCd());
        setModelCd(body.getModelCd());
        setClsHeadCd(body.getClsHeadCd());
        setYear(body.getYear());
        setAccident(body.getAccident());
        setMileage(Integer.parseInt(body.getMileage()));
        setColor(body.getColor());
        setDealerId(body.getDealerId());
        setCarNo(body.getCarNo());
        setClsDetailCd(body.getClsDetailCd());
        setClsCd(body.getClsCd());

        // The four PriceInfo amounts below are stored as String.valueOf text; the amount from
        // getOtherPrice goes into the field named other.
        setRepairPrice(String.valueOf(info.getRepairPrice()));
        setPanelPrice(String.valueOf(info.getPanelPrice()));
        setPanelCnt(body.getPanelCnt());
        setEtcPrice(String.valueOf(info.getEtcPrice()));
        setOther(String.valueOf(info.getOtherPrice()));

        // Boolean.valueOf on a String: "TRUE" gives true, "Y" gives false and "" gives false.
        setSunroof(Boolean.valueOf(body.getSunroof()));
        setNavi(Boolean.valueOf(body.getNavi()));

        // Example: average 2500 and difference 300 give buyPrice 2200, sellPrice 2500 and
        // differencePrice 300; the int subtraction has no range check.
        setBuyPrice(info.getAvgPrice() - info.getDifferencePrice());
        setSellPrice(info.getAvgPrice());
        setDifferencePrice(info.getDifferencePrice());
        setMarginPrice(info.getMarginPrice());
        // fixPrice is filled from getFixedPrice; margin and fixed prices are copied as they are,
        // with no derivation.
        setFixPrice(info.getFixedPrice());
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getOther() {
        return other;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public void setSellPrice(int sellPrice) {
        this.sellPrice = sellPrice;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public void setClsFilterCd(String clsFilterCd) {
        this.clsFilterCd = clsFilterCd;
    }

    public String getClsFilterCd() {
        return clsFilterCd;
    }

    public void setModelCd(String modelCd) {
        this.modelCd = modelCd;
    }

    public String getModelCd() {
        return modelCd;
    }

    public void setAccident(String accident) {
        this.accident = accident;
    }

    public String getAccident() {
        return accident;
    }

    public void setClsCd(String clsCd) {
        this.clsCd = clsCd;
    }

    public String getClsCd() {
        return clsCd;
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
        return carNo;
    }

    public void setNavi(boolean navi) {
        this.navi = navi;
    }

    /**
     * Boolean properties use the is prefix, so bean-style readers see them as navi and sunroof.
     */
    public boolean isNavi() {
        return navi;
    }

    public void setClsDetailCd(String clsDetailCd) {
        this.clsDetailCd = clsDetailCd;
    }

    public String getClsDetailCd() {
        return clsDetailCd;
    }

    public void setClsHeadCd(String clsHeadCd) {
        this.clsHeadCd = clsHeadCd;
    }

    public String getClsHeadCd() {
        return clsHeadCd;
    }

    public void setRepairPrice(String repairPrice) {
        this.repairPrice = repairPrice;
    }

    public String getRepairPrice() {
        return repairPrice;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getMileage() {
        return mileage;
    }

    public void setBuyPrice(int buyPrice) {
        this.buyPrice = buyPrice;
    }

    public int getBuyPrice() {
        return buyPrice;
    }

    public void setEtcPrice(String etcPrice) {
        this.etcPrice = etcPrice;
    }

    public String getEtcPrice() {
        return etcPrice;
    }

    public void setManufactureCd(String manufactureCd) {
        this.manufactureCd = manufactureCd;
    }

    public String getManufactureCd() {
        return manufactureCd;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setPanelPrice(String panelPrice) {
        this.panelPrice = panelPrice;
    }

    public String getPanelPrice() {
        return panelPrice;
    }

    public void setPanelCnt(String panelCnt) {
        this.panelCnt = panelCnt;
    }

    public String getPanelCnt() {
        return panelCnt;
    }

    public void setSunroof(boolean sunroof) {
        this.sunroof = sunroof;
    }

    public boolean isSunroof() {
        return sunroof;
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
}
