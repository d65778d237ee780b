/*
 * Assembles a price-calculation payload, either empty for field-by-field filling or in one step
 * from a PriceInfo and a RecommendBody. The two-argument constructor copies the price figures from
 * the first argument and the car and dealer identifiers from the second. It also derives buyPrice
 * and type along the way. Gson writes each field under its @SerializedName key, and toString lists
 * all fifteen fields for logging.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class CalcInfoBody {
    @SerializedName(value = "buyPrice")
    private int buyPrice;
    @SerializedName(value = "pcsCarSeq")
    private int pcsCarSeq;
    @SerializedName(value = "sellPrice")
    private int sellPrice;
    @SerializedName(value = "sellPriceMin")
    private int sellPriceMin;
    @SerializedName(value = "sellPriceMax")
    private int sellPriceMax;
    @SerializedName(value = "fixPrice")
    private int fixPrice;
    @SerializedName(value = "diffrencePrice")
    private int diffrencePrice;
    @SerializedName(value = "marginPrice")
    private int marginPrice;
    @SerializedName(value = "dealerId")
    private String dealerId;
    @SerializedName(value = "carNo")
    private String carNo;
    @SerializedName(value = "mnfcCd")
    private String mnfcCd;
    @SerializedName(value = "mdlCd")
    private String mdlCd;
    @SerializedName(value = "clsHeadCd")
    private String clsHeadCd;
    @SerializedName(value = "yr")
    private String yr;
    @SerializedName(value = "type")
    private String type;

    /**
     * Leaves every int at 0 and every string at null; this constructor also lets Gson create
     * instances when reading this type.
     */
    public CalcInfoBody() { }

    /**
     * Both arguments must be non-null: a null one makes the constructor throw
     * NullPointerException, and no instance is returned.
     */
    public CalcInfoBody(PriceInfo priceInfo, RecommendBody recommendBodyData) {
        setSellPrice(priceInfo.getAvgPrice());
        // buyPrice is derived as average minus difference, so avgPrice 1500 with differencePrice
        // 200 gives 1300. A difference above the average yields a negative buyPrice, and int
        // arithmetic wraps silently on overflow.
        setBuyPrice(priceInfo.getAvgPrice() - priceInfo.getDifferencePrice());
        setSellPriceMin(priceInfo.getMinPrice());
        setSellPriceMax(priceInfo.getMaxPrice());
        setDiffrencePrice(priceInfo.getDifferencePrice());
        setMarginPrice(priceInfo.getMarginPrice());
        setFixPrice(priceInfo.getFixedPrice());
        // pcsCarSeq arrives as a string and is parsed here, so "0042" becomes 42. A null, blank or
        // non-numeric value such as "12a" throws NumberFormatException and aborts construction.
        setPcsCarSeq(Integer.parseInt(recommendBodyData.getPcsCarSeq()));
        setDealerId(recommendBodyData.getDealerId());
        setCarNo(recommendBodyData.getCarNo());
        setMnfcCd(recommendBodyData.getManufactureCd());
        setMdlCd(recommendBodyData.getModelCd());
        // The class code from RecommendBody lands in clsHeadCd, just as the manufacturer and model
        // codes above are renamed to mnfcCd and mdlCd for the outgoing keys.
        setClsHeadCd(recommendBodyData.getClsCd());
        setYr(recommendBodyData.getYear());
        // type is "NONE" when isNeedDash() is true and "SUCCESS" otherwise; this constructor never
        // sets any other value.
        setType(priceInfo.isNeedDash() ? "NONE" : "SUCCESS");
    }


    public void setBuyPrice(int buyPrice) {
        this.buyPrice = buyPrice;
    }

    public int getBuyPrice() {
        return buyPrice;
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

    public void setDiffrencePrice(int diffrencePrice) {
        this.diffrencePrice = diffrencePrice;
    }

    public int getDiffrencePrice() {
        return diffrencePrice;
    }

    public void setMarginPrice(int marginPrice) {
        this.marginPrice = marginPrice;
    }

    public int getMarginPrice() {
        return marginPrice;
    }

    public int getSellPriceMin() {
        return sellPriceMin;
    }

    public void setSellPriceMin(int sellPriceMin) {
        this.sellPriceMin = sellPriceMin;
    }

    public int getSellPriceMax() {
        return sellPriceMax;
    }

    public void setSellPriceMax(int sellPriceMax) {
        this.sellPriceMax = sellPriceMax;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getMnfcCd() {
        return mnfcCd;
    }

    public void setMnfcCd(String mnfcCd) {
        this.mnfcCd = mnfcCd;
    }

    public String getMdlCd() {
        return mdlCd;
    }

    public void setMdlCd(String mdlCd) {
        this.mdlCd = mdlCd;
    }

    public String getClsHeadCd() {
        return clsHeadCd;
    }

    public void setClsHeadCd(String clsHeadCd) {
        this.clsHeadCd = clsHeadCd;
    }

    public String getYr() {
        return yr;
    }

    public void setYr(String yr) {
        this.yr = yr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Unlike the other classes here, numbers print bare and only strings are quoted, e.g.
        // buyPrice=1300, dealerId='x'; a null string shows as 'null'.
        return "CalcInfoBody{" +
                "buyPrice=" + buyPrice +
                ", pcsCarSeq=" + pcsCarSeq +
                ", sellPrice=" + sellPrice +
                ", sellPriceMin=" + sellPriceMin +
                ", sellPriceMax=" + sellPriceMax +
                ", fixPrice=" + fixPrice +
                ", diffrencePrice=" + diffrencePrice +
                ", marginPrice=" + marginPrice +
                ", dealerId='" + dealerId + '\'' +
                ", carNo='" + carNo + '\'' +
                ", mnfcCd='" + mnfcCd + '\'' +
                ", mdlCd='" + mdlCd + '\'' +
                ", clsHeadCd='" + clsHeadCd + '\'' +
                ", yr='" + yr + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
