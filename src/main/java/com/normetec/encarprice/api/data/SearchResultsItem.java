/*
 * Maps one entry of the SearchResults array, with Gson binding each capitalised JSON key to a
 * field. Mileage, Year and Price are ints that read as 0 when absent, and FormYear is text
 * alongside the numeric Year. Only getColor, getAccident, getOfficeCityState and
 * getAccidentOuterSet turn null into an empty string; the other getters return null as stored.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 车辆解析数据实体类。
 */
public class SearchResultsItem {

    /**
     * A JSON array of strings; it stays null, not an empty list, when the key is missing.
     */
    @SerializedName("Separation")
    private List<String> separation;

    @SerializedName("Mileage") //行驶
    private int mileage;

    @SerializedName("Color")   //颜色
    private String color;

    @SerializedName("Photo")  //车照
    private String photo;

    @SerializedName("Badge")   //型号
    private String badge;

    @SerializedName("ModifiedDate") //更新日期
    private String modifiedDate;

    /**
     * Declared with element type Object, so Gson fills it with generic values: JSON objects become
     * maps, numbers Double and text String.
     */
    @SerializedName("Trust")
    private List<Object> trust;

    /**
     * An int, so Gson fails on a Year that is not a whole number, while FormYear accepts any text.
     */
    @SerializedName("Year")   //年份
    private int year;

    @SerializedName("Accident")  //事故
    private String accident;

    /**
     * Also read as an int; an absent Price reads as 0, the same as a real zero.
     */
    @SerializedName("Price")   //价格
    private int price;

    @SerializedName("Manufacturer")  //品牌
    private String manufacturer;

    @SerializedName("Model") //型号名称
    private String model;

    @SerializedName("Id")   //车辆编号
    private String id;

    @SerializedName("OfficeCityState")   //显示城市
    private String officeCityState;

    @SerializedName("FormYear")   //车辆型号年份
    private String formYear;

    @SerializedName("AccidentOuterSet")
    private String accidentOuterSet;

    /**
     * Dates here and in ModifiedDate are kept as raw text; nothing in this class parses or checks
     * them.
     */
    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("BadgeDetail")
    private String badgeDetail;

    public void setSeparation(List<String> separation) {
        this.separation = separation;
    }

    public List<String> getSeparation() {
        return separation;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public int getMileage() {
        return mileage;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        // Null becomes "" here, unlike getPhoto, getBadge or getModel, which hand back null.
        return color != null ? color : "";
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getBadge() {
        return badge;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setTrust(List<Object> trust) {
        this.trust = trust;
    }

    public List<Object> getTrust() {
        return trust;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }

    public void setAccident(String accident) {
        this.accident = accident;
    }

    public String getAccident() {
        return accident != null ? accident : "";
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setOfficeCityState(String officeCityState) {
        this.officeCityState = officeCityState;
    }

    public String getOfficeCityState() {
        // Empty string on null so the value can be shown or joined without a check.
        return officeCityState != null ? officeCityState : "";
    }

    public void setFormYear(String formYear) {
        this.formYear = formYear;
    }

    public String getFormYear() {
        return formYear;
    }

    public void setAccidentOuterSet(String accidentOuterSet) {
        this.accidentOuterSet = accidentOuterSet;
    }

    public String getAccidentOuterSet() {
        return accidentOuterSet != null ? accidentOuterSet : "";
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getBadgeDetail() {
        return badgeDetail;
    }

    public void setBadgeDetail(String badgeDetail) {
        this.badgeDetail = badgeDetail;
    }
}
