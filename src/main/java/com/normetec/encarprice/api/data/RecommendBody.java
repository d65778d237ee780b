/*
 * Holds one vehicle record parsed by Gson, with each JSON key bound to a String field through
 * @SerializedName, so a field can be renamed without changing the key it reads. Every getter turns
 * a null field into an empty string, which lets callers such as the SaveCarInfo constructor read
 * values without null checks. toString, by contrast, reads the raw fields, so unset values print
 * as null. clone makes a field-by-field copy, and because every field is an immutable String, a
 * setter call on the copy never changes the original.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * 解析数据的第二层包装类。
 */
public class RecommendBody implements Cloneable {
    /**
     * 其它
     */
    @SerializedName("other")
    private String other;
    /**
     * 制造商名称
     */
    @SerializedName("mnfcNm")
    private String mnfcNm;
    /**
     * 颜色
     */
    @SerializedName("color")
    private String color;
    /**
     * 年限
     */
    @SerializedName("year")
    private String year;
    /**
     * Read as text like every field in this class; nothing here checks that the value is numeric,
     * so any string the JSON holds is kept as is.
     */
    @SerializedName("accidentHistoryCount")
    private String accidentHistoryCount;
    /**
     * 导航名称
     */
    @SerializedName("naviNm")
    private String naviNm;
    /**
     * 编码
     */
    @SerializedName("modelCd")
    private String modelCd;
    /**
     * 分类编码
     */
    @SerializedName("clsCd")
    private String clsCd;
    /**
     * accident and accidentNm are separate JSON keys with no link between them here; the
     * SaveCarInfo constructor copies only accident, through getAccident, so a missing value
     * reaches it as an empty string rather than null.
     */
    @SerializedName("accident")
    private String accident;
    /**
     * The outCntA to outCntH fields are eight parallel string keys with no logic of their own in
     * this class; each has the same null-to-empty getter and appears in toString.
     */
    @SerializedName("outCntH")
    private String outCntH;
    @SerializedName("outCntG")
    private String outCntG;
    /**
     * 天窗名称
     */
    @SerializedName("sunroofNm")
    private String sunroofNm;
    @SerializedName("outCntD")
    private String outCntD;
    /**
     * 车号
     */
    @SerializedName("carNo")
    private String carNo = "";
    /**
     * Kept as text although SaveCarInfo stores it as a boolean; the conversion there uses
     * Boolean.valueOf on the result of getNavi.
     */
    @SerializedName("navi")
    private String navi;
    @SerializedName("outCntC")
    private String outCntC;
    /**
     * 分类详情编码
     */
    @SerializedName("clsDetailCd")
    private String clsDetailCd;
    @SerializedName("outCntF")
    private String outCntF;
    /**
     * 分类头编码
     */
    @SerializedName("clsHeadCd")
    private String clsHeadCd;
    @SerializedName("outCntE")
    private String outCntE;
    /**
     * 选项
     */
    @SerializedName("options")
    private String options;
    /**
     * 颜色
     */
    @SerializedName("colorNm")
    private String colorNm;
    @SerializedName("outCntB")
    private String outCntB;
    /**
     * 修理费
     */
    @SerializedName("repairPrice")
    private String repairPrice;
    @SerializedName("accidentNm")
    private String accidentNm;
    @SerializedName("outCntA")
    private String outCntA;
    /**
     * 公里数
     */
    @SerializedName("mileage")
    private String mileage;
    /**
     * 其它
     */
    @SerializedName("etcPrice")
    private String etcPrice;
    /**
     * Copied unchanged into SaveCarInfo by its constructor; mnfcNm is a separate key that the
     * constructor does not read.
     */
    @SerializedName("manufactureCd")
    private String manufactureCd;
    @SerializedName("dealerId")
    private String dealerId;
    /**
     * Like every key in this class, dataType and query stay null when absent from the JSON; only
     * the getters hide that from callers.
     */
    @SerializedName("dataType")
    private String dataType;
    @SerializedName("query")
    private String query;
    /**
     * 钣金费用
     */
    @SerializedName("panelPrice")
    private String panelPrice;
    /**
     * 类名
     */
    @SerializedName("clsNm")
    private String clsNm;
    /**
     * 分类详情名称
     */
    @SerializedName("clsDetailNm")
    private String clsDetailNm;
    /**
     * 面板数
     */
    @SerializedName("panelCnt")
    private String panelCnt;
    /**
     * 有/无
     */
    @SerializedName("sunroof")
    private String sunroof;
    /**
     * 汽车序列号
     */
    @SerializedName("pcsCarSeq")
    private String pcsCarSeq;
    /**
     * SaveCarInfo's constructor does not read mdlNm or fCount; they reach callers only through
     * their getters and toString.
     */
    @SerializedName("mdlNm")
    private String mdlNm;
    /**
     * The Java getter for this field is getFCount, with a capital F, while the JSON key stays
     * "fCount" because the annotation fixes it.
     */
    @SerializedName("fCount")
    private String fCount;
    /**
     * 模型组编码
     */
    @SerializedName("mdlGroupCd")
    private String mdlGroupCd;
    /**
     * 模型组名
     */
    @SerializedName("mdlGroupNm")
    private String mdlGroupNm;
    /**
     * 分类头名称
     */
    @SerializedName("clsHeadNm")
    private String clsHeadNm;
    /**
     * 平均值
     */
    @SerializedName("avgPrice")
    private String avgPrice;

    /**
     * Setters store the value as given, including null; the empty-string substitution happens only
     * when a getter reads the field.
     */
    public void setOther(String other) {
        this.other = other;
    }

    public String getOther() {
        // The null check here is repeated in every getter, so callers can concatenate or compare
        // with equals without guarding against null.
        return other == null ? "" : other;
    }

    public void setMnfcNm(String mnfcNm) {
        this.mnfcNm = mnfcNm;
    }

    public String getMnfcNm() {
        return mnfcNm == null ? "" : mnfcNm;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color == null ? "" : color;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year == null ? "" : year;
    }

    public void setAccidentHistoryCount(String accidentHistoryCount) {
        this.accidentHistoryCount = accidentHistoryCount;
    }

    public String getAccidentHistoryCount() {
        return accidentHistoryCount == null ? "" : accidentHistoryCount;
    }

    public void setNaviNm(String naviNm) {
        this.naviNm = naviNm;
    }

    public String getNaviNm() {
        return naviNm == null ? "" : naviNm;
    }

    public void setModelCd(String modelCd) {
        this.modelCd = modelCd;
    }

    public String getModelCd() {
        return modelCd == null ? "" : modelCd;
    }

    public void setClsCd(String clsCd) {
        this.clsCd = clsCd;
    }

    public String getClsCd() {
        return clsCd == null ? "" : clsCd;
    }

    public void setAccident(String accident) {
        this.accident = accident;
    }

    public String getAccident() {
        return accident == null ? "" : accident;
    }

    public void setOutCntH(String outCntH) {
        this.outCntH = outCntH;
    }

    public String getOutCntH() {
        return outCntH == null ? "" : outCntH;
    }

    public void setOutCntG(String outCntG) {
        this.outCntG = outCntG;
    }

    public String getOutCntG() {
        return outCntG == null ? "" : outCntG;
    }

    public void setSunroofNm(String sunroofNm) {
        this.sunroofNm = sunroofNm;
    }

    public String getSunroofNm() {
        return sunroofNm == null ? "" : sunroofNm;
    }

    public void setOutCntD(String outCntD) {
        this.outCntD = outCntD;
    }

    public String getOutCntD() {
        return outCntD == null ? "" : outCntD;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarNo() {
        // The field starts as an empty string, but setCarNo(null) can still store null, so this
        // getter keeps the same guard as the others.
        return carNo == null ? "" : carNo;
    }

    public void setNavi(String navi) {
        this.navi = navi;
    }

    public String getNavi() {
        // Boolean.valueOf in SaveCarInfo gives true only for "true" in any letter case, so "Y",
        // "1" or a missing value all become false.
        return navi == null ? "" : navi;
    }

    public void setOutCntC(String outCntC) {
        this.outCntC = outCntC;
    }

    public String getOutCntC() {
        return outCntC == null ? "" : outCntC;
    }

    public void setClsDetailCd(String clsDetailCd) {
        this.clsDetailCd = clsDetailCd;
    }

    public String getClsDetailCd() {
        return clsDetailCd == null ? "" : clsDetailCd;
    }

    public void setOutCntF(String outCntF) {
        this.outCntF = outCntF;
    }

    public String getOutCntF() {
        return outCntF == null ? "" : outCntF;
    }

    public void setClsHeadCd(String clsHeadCd) {
        this.clsHeadCd = clsHeadCd;
    }

    public String getClsHeadCd() {
        return clsHeadCd == null ? "" : clsHeadCd;
    }

    public void setOutCntE(String outCntE) {
        this.outCntE = outCntE;
    }

    public String getOutCntE() {
        return outCntE == null ? "" : outCntE;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getOptions() {
        return options == null ? "" : options;
    }

    public void setColorNm(String colorNm) {
        this.colorNm = colorNm;
    }

    public String getColorNm() {
        return colorNm == null ? "" : colorNm;
    }

    public void setOutCntB(String outCntB) {
        this.outCntB = outCntB;
    }

    public String getOutCntB() {
        return outCntB == null ? "" : outCntB;
    }

    public void setRepairPrice(String repairPrice) {
        this.repairPrice = repairPrice;
    }

    public String getRepairPrice() {
        // SaveCarInfo fills its own repairPrice from the PriceInfo argument, not from this field;
        // the same holds for panelPrice, etcPrice and other.
        return repairPrice == null ? "" : repairPrice;
    }

    public void setAccidentNm(String accidentNm) {
        this.accidentNm = accidentNm;
    }

    public String getAccidentNm() {
        return accidentNm == null ? "" : accidentNm;
    }

    public void setOutCntA(String outCntA) {
        this.outCntA = outCntA;
    }

    public String getOutCntA() {
        return outCntA == null ? "" : outCntA;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getMileage() {
        // SaveCarInfo passes this straight to Integer.parseInt, so a missing mileage arrives as ""
        // and raises NumberFormatException there; text with a decimal point, such as "12.5", fails
        // the same way.
        return mileage == null ? "" : mileage;
    }

    public void setEtcPrice(String etcPrice) {
        this.etcPrice = etcPrice;
    }

    public String getEtcPrice() {
        return etcPrice == null ? "" : etcPrice;
    }

    public void setManufactureCd(String manufactureCd) {
        this.manufactureCd = manufactureCd;
    }

    public String getManufactureCd() {
        return manufactureCd == null ? "" : manufactureCd;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerId() {
        return dealerId == null ? "" : dealerId;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType == null ? "" : dataType;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query == null ? "" : query;
    }

    public void setPanelPrice(String panelPrice) {
        this.panelPrice = panelPrice;
    }

    public String getPanelPrice() {
        return panelPrice == null ? "" : panelPrice;
    }

    public void setClsNm(String clsNm) {
        this.clsNm = clsNm;
    }

    public String getClsNm() {
        return clsNm == null ? "" : clsNm;
    }

    public void setClsDetailNm(String clsDetailNm) {
        this.clsDetailNm = clsDetailNm;
    }

    public String getClsDetailNm() {
        return clsDetailNm == null ? "" : clsDetailNm;
    }

    public void setPanelCnt(String panelCnt) {
        this.panelCnt = panelCnt;
    }

    public String getPanelCnt() {
        return panelCnt == null ? "" : panelCnt;
    }

    public void setSunroof(String sunroof) {
        this.sunroof = sunroof;
    }

    public String getSunroof() {
        // Read by SaveCarInfo through Boolean.valueOf: "TRUE" becomes true, while "" from a null
        // field becomes false, so an absent sunroof value cannot be told apart from "false" once
        // converted.
        return sunroof == null ? "" : sunroof;
    }

    public void setPcsCarSeq(String pcsCarSeq) {
        this.pcsCarSeq = pcsCarSeq;
    }

    public String getPcsCarSeq() {
        // Also parsed with Integer.parseInt by SaveCarInfo, so a value outside the int range or
        // any non-digit text, for example "A12", makes that constructor throw.
        return pcsCarSeq == null ? "" : pcsCarSeq;
    }

    public void setMdlNm(String mdlNm) {
        this.mdlNm = mdlNm;
    }

    public String getMdlNm() {
        return mdlNm == null ? "" : mdlNm;
    }

    public void setFCount(String fCount) {
        this.fCount = fCount;
    }

    public String getFCount() {
        return fCount == null ? "" : fCount;
    }

    public void setMdlGroupCd(String mdlGroupCd) {
        this.mdlGroupCd = mdlGroupCd;
    }

    public String getMdlGroupCd() {
        return mdlGroupCd == null ? "" : mdlGroupCd;
    }

    public String getMdlGroupNm() {
        return mdlGroupNm == null ? "" : mdlGroupNm;
    }

    public void setMdlGroupNm(String mdlGroupNm) {
        this.mdlGroupNm = mdlGroupNm;
    }

    public String getClsHeadNm() {
        return clsHeadNm == null ? "" : clsHeadNm;
    }

    public void setClsHeadNm(String clsHeadNm) {
        this.clsHeadNm = clsHeadNm;
    }

    public String getAvgPrice() {
        // SaveCarInfo sets its sellPrice from the PriceInfo average, not from this string, so the
        // two averages are not compared or synchronised.
        return avgPrice == null ? "" : avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    @Override
    public String toString() {
        // Concatenates the fields directly instead of calling the getters, so a body with only
        // year set to "2019" prints other='null' and year='2019'.
        return "RecommendBody{" +
                "other='" + other + '\'' +
                ", mnfcNm='" + mnfcNm + '\'' +
                ", color='" + color + '\'' +
                ", year='" + year + '\'' +
                ", accidentHistoryCount='" + accidentHistoryCount + '\'' +
                ", naviNm='" + naviNm + '\'' +
                ", modelCd='" + modelCd + '\'' +
                ", clsCd='" + clsCd + '\'' +
                ", accident='" + accident + '\'' +
                ", outCntH='" + outCntH + '\'' +
                ", outCntG='" + outCntG + '\'' +
                ", sunroofNm='" + sunroofNm + '\'' +
                ", outCntD='" + outCntD + '\'' +
                ", carNo='" + carNo + '\'' +
                ", navi='" + navi + '\'' +
                ", outCntC='" + outCntC + '\'' +
                ", clsDetailCd='" + clsDetailCd + '\'' +
                ", outCntF='" + outCntF + '\'' +
                ", clsHeadCd='" + clsHeadCd + '\'' +
                ", outCntE='" + outCntE + '\'' +
                ", options='" + options + '\'' +
                ", colorNm='" + colorNm + '\'' +
                ", outCntB='" + outCntB + '\'' +
                ", repairPrice='" + repairPrice + '\'' +
                ", accidentNm='" + accidentNm + '\'' +
                ", outCntA='" + outCntA + '\'' +
                ", mileage='" + mileage + '\'' +
                ", etcPrice='" + etcPrice + '\'' +
                ", manufactureCd='" + manufactureCd + '\'' +
                ", dealerId='" + dealerId + '\'' +
                ", dataType='" + dataType + '\'' +
                ", query='" + query + '\'' +
                ", panelPrice='" + panelPrice + '\'' +
                ", clsNm='" + clsNm + '\'' +
                ", clsDetailNm='" + clsDetailNm + '\'' +
                ", panelCnt='" + panelCnt + '\'' +
                ", sunroof='" + sunroof + '\'' +
                ", pcsCarSeq='" + pcsCarSeq + '\'' +
                ", mdlNm='" + mdlNm + '\'' +
                ", fCount='" + fCount + '\'' +
                ", mdlGroupCd='" + mdlGroupCd + '\'' +
                ", mdlGroupNm='" + mdlGroupNm + '\'' +
                ", clsHeadNm='" + clsHeadNm + '\'' +
                '}';
    }

    @Override
    public RecommendBody clone() throws CloneNotSupportedException {
        // Because the class implements Cloneable, super.clone copies every field instead of
        // throwing, yet the checked exception stays declared, so callers must still catch or
        // rethrow it. The covariant return type spares callers a cast.
        return (RecommendBody) super.clone();
    }
}
