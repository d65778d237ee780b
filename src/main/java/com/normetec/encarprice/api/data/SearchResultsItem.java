package com.normetec.encarprice.api.data;

import com.google.gson.a.c_2;

import java.util.List;

/**
 * 车辆解析数据实体类。
 */
public class SearchResultsItem {

    /**
     * May be null when unset. The getter returns the stored list itself, so changes made by a
     * caller alter this item.
     */
    @c_2(a = "Separation")
    private List<String> separation;

    @c_2(a = "Mileage") //行驶
    private int mileage;

    @c_2(a = "Color")   //颜色
    private String color;

    @c_2(a = "Photo")  //车照
    private String photo;

    @c_2(a = "Badge")   //型号
    private String badge;

    @c_2(a = "ModifiedDate") //更新日期
    private String modifiedDate;

    @c_2(a = "Trust")
    private List<Object> trust;

    /**
     * year is a number and reads 0 when unset, while formYear is kept as text.
     */
    @c_2(a = "Year")   //年份
    private int year;

    @c_2(a = "Accident")  //事故
    private String accident;

    /**
     * An unset price reads 0, which cannot be told apart from a real zero. The same holds for
     * mileage.
     */
    @c_2(a = "Price")   //价格
    private int price;

    @c_2(a = "Manufacturer")  //品牌
    private String manufacturer;

    @c_2(a = "Model") //型号名称
    private String model;

    @c_2(a = "Id")   //车辆编号
    private String id;

    @c_2(a = "OfficeCityState")   //显示城市
    private String officeCityState;

    @c_2(a = "FormYear")   //车辆型号年份
    private String formYear;

    @c_2(a = "AccidentOuterSet")
    private String accidentOuterSet;

    @c_2(a = "CreatedDate")
    private String createdDate;

    @c_2(a = "BadgeDetail")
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

    /**
     * Only color, accident, officeCityState and accidentOuterSet map null to "". The other text
     * getters return null as stored.
     */
    public String getColor() {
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
