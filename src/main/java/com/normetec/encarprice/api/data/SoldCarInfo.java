/*
 * Holds one sold-car record as Gson maps it from JSON, with each field bound to a JSON key of the
 * same name by @SerializedName. Gson fills the private fields directly by reflection, so the
 * setters are not called during parsing, and any key absent from the JSON leaves its field null.
 * Reads then go through getters that never hand back null: a null String field comes back as ""
 * and a null Integer field as -1. Only toString reads the raw fields, so it is the one place where
 * a missing value shows up as null.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * Every field uses a boxed or reference type rather than a primitive, so an absent JSON key stays
 * null and is not silently turned into 0 or false; the getters then apply the defaults.
 */
public class SoldCarInfo {

	@SerializedName(value = "color")
	private String color;

	@SerializedName(value = "year")
	private String year;

	@SerializedName(value = "soldDate")
	private String soldDate;

	@SerializedName(value = "manufactureNm")
	private String manufactureNm;

	/**
	 * The Integer fields (this one, demandPrice, rgsid, mileage, rnum, outCnt) all share the -1
	 * default in their getters, while the String fields share the "" default.
	 */
	@SerializedName(value = "sellPrice")
	private Integer sellPrice;

	@SerializedName(value = "modelCd")
	private String modelCd;

	@SerializedName(value = "demandPrice")
	private Integer demandPrice;

	@SerializedName(value = "rgsid")
	private Integer rgsid;

	@SerializedName(value = "sd")
	private String sd;

	@SerializedName(value = "clsDetailCd")
	private String clsDetailCd;

	@SerializedName(value = "clsHeadCd")
	private String clsHeadCd;

	@SerializedName(value = "recMdfDt")
	private String recMdfDt;

	@SerializedName(value = "mileage")
	private Integer mileage;

	@SerializedName(value = "inspection")
	private String inspection;

	@SerializedName(value = "rnum")
	private Integer rnum;

	@SerializedName(value = "kidiYear")
	private String kidiYear;

	@SerializedName(value = "manufactureCd")
	private String manufactureCd;

	@SerializedName(value = "modelGroupCd")
	private String modelGroupCd;

	@SerializedName(value = "modelNm")
	private String modelNm;

	@SerializedName(value = "headFilterCd")
	private String headFilterCd;

	@SerializedName(value = "outCnt")
	private Integer outCnt;

	@SerializedName(value = "clsDetailNm")
	private String clsDetailNm;

	@SerializedName(value = "accYn")
	private String accYn;

	@SerializedName(value = "clsHeadNm")
	private String clsHeadNm;

	@SerializedName(value = "grade")
	private String grade;

	/**
	 * Setters store their argument unchanged, null included; a later get of a value set to null
	 * returns the default, not null.
	 */
	public void setColor(String color) {
		this.color = color;
	}

	public String getColor() {
		// Null becomes "", so a caller cannot tell a missing color from one sent as an empty
		// string.
		return color != null ? color : "";
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getYear() {
		return year != null ? year : "";
	}

	public void setSoldDate(String soldDate) {
		this.soldDate = soldDate;
	}

	public String getSoldDate() {
		return soldDate != null ? soldDate : "";
	}

	public void setManufactureNm(String manufactureNm) {
		this.manufactureNm = manufactureNm;
	}

	public String getManufactureNm() {
		return manufactureNm != null ? manufactureNm : "";
	}

	public void setSellPrice(Integer sellPrice) {
		this.sellPrice = sellPrice;
	}

	public Integer getSellPrice() {
		// Returning -1 for a missing price means a real value of -1 looks the same as no value;
		// callers summing or averaging prices must skip -1 or it drags the result down, for
		// example 1000 and missing average to 499.5 rather than 1000.
		return sellPrice != null ? sellPrice : -1;
	}

	public void setModelCd(String modelCd) {
		this.modelCd = modelCd;
	}

	public String getModelCd() {
		return modelCd != null ? modelCd : "";
	}

	public void setDemandPrice(Integer demandPrice) {
		this.demandPrice = demandPrice;
	}

	/**
	 * Same -1 rule as getSellPrice: a demandPrice left out of the JSON reads as -1.
	 */
	public Integer getDemandPrice() {
		return demandPrice != null ? demandPrice : -1;
	}

	public void setRgsid(Integer rgsid) {
		this.rgsid = rgsid;
	}

	public Integer getRgsid() {
		return rgsid != null ? rgsid : -1;
	}

	public void setSd(String sd) {
		this.sd = sd;
	}

	public String getSd() {
		return sd != null ? sd : "";
	}

	public void setClsDetailCd(String clsDetailCd) {
		this.clsDetailCd = clsDetailCd;
	}

	public String getClsDetailCd() {
		return clsDetailCd != null ? clsDetailCd : "";
	}

	public void setClsHeadCd(String clsHeadCd) {
		this.clsHeadCd = clsHeadCd;
	}

	public String getClsHeadCd() {
		return clsHeadCd != null ? clsHeadCd : "";
	}

	public void setRecMdfDt(String recMdfDt) {
		this.recMdfDt = recMdfDt;
	}

	public String getRecMdfDt() {
		return recMdfDt != null ? recMdfDt : "";
	}

	public void setMileage(Integer mileage) {
		this.mileage = mileage;
	}

	public Integer getMileage() {
		// mileage follows the same rule, so a missing reading comes back as -1 rather than 0, and
		// a genuine 0 stays 0.
		return mileage != null ? mileage : -1;
	}

	public void setInspection(String inspection) {
		this.inspection = inspection;
	}

	public String getInspection() {
		return inspection != null ? inspection : "";
	}

	public void setRnum(Integer rnum) {
		this.rnum = rnum;
	}

	public Integer getRnum() {
		return rnum != null ? rnum : -1;
	}

	public void setKidiYear(String kidiYear) {
		this.kidiYear = kidiYear;
	}

	public String getKidiYear() {
		return kidiYear != null ? kidiYear : "";
	}

	public void setManufactureCd(String manufactureCd) {
		this.manufactureCd = manufactureCd;
	}

	public String getManufactureCd() {
		return manufactureCd != null ? manufactureCd : "";
	}

	public void setModelGroupCd(String modelGroupCd) {
		this.modelGroupCd = modelGroupCd;
	}

	public String getModelGroupCd() {
		return modelGroupCd != null ? modelGroupCd : "";
	}

	public void setModelNm(String modelNm) {
		this.modelNm = modelNm;
	}

	public String getModelNm() {
		return modelNm != null ? modelNm : "";
	}

	public void setHeadFilterCd(String headFilterCd) {
		this.headFilterCd = headFilterCd;
	}

	public String getHeadFilterCd() {
		return headFilterCd != null ? headFilterCd : "";
	}

	public void setOutCnt(Integer outCnt) {
		this.outCnt = outCnt;
	}

	public Integer getOutCnt() {
		return outCnt != null ? outCnt : -1;
	}

	public void setClsDetailNm(String clsDetailNm) {
		this.clsDetailNm = clsDetailNm;
	}

	public String getClsDetailNm() {
		return clsDetailNm != null ? clsDetailNm : "";
	}

	public void setAccYn(String accYn) {
		this.accYn = accYn;
	}

	public String getAccYn() {
		return accYn != null ? accYn : "";
	}

	public void setClsHeadNm(String clsHeadNm) {
		this.clsHeadNm = clsHeadNm;
	}

	public String getClsHeadNm() {
		return clsHeadNm != null ? clsHeadNm : "";
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getGrade() {
		return grade != null ? grade : "";
	}

	/**
	 * Concatenates the raw fields rather than the getters, so a missing String prints as 'null'
	 * and a missing Integer as 'null' instead of "" or -1; this output differs from what the
	 * getters report.
	 */
	@Override
	public String toString() {
		return
				"SoldCarInfo{" +
						"color = '" + color + '\'' +
						",year = '" + year + '\'' +
						",soldDate = '" + soldDate + '\'' +
						",manufactureNm = '" + manufactureNm + '\'' +
						",sellPrice = '" + sellPrice + '\'' +
						",modelCd = '" + modelCd + '\'' +
						",demandPrice = '" + demandPrice + '\'' +
						",rgsid = '" + rgsid + '\'' +
						",sd = '" + sd + '\'' +
						",clsDetailCd = '" + clsDetailCd + '\'' +
						",clsHeadCd = '" + clsHeadCd + '\'' +
						",recMdfDt = '" + recMdfDt + '\'' +
						",mileage = '" + mileage + '\'' +
						",inspection = '" + inspection + '\'' +
						",rnum = '" + rnum + '\'' +
						",kidiYear = '" + kidiYear + '\'' +
						",manufactureCd = '" + manufactureCd + '\'' +
						",modelGroupCd = '" + modelGroupCd + '\'' +
						",modelNm = '" + modelNm + '\'' +
						",headFilterCd = '" + headFilterCd + '\'' +
						",outCnt = '" + outCnt + '\'' +
						",clsDetailNm = '" + clsDetailNm + '\'' +
						",accYn = '" + accYn + '\'' +
						",clsHeadNm = '" + clsHeadNm + '\'' +
						",grade = '" + grade + '\'' +
						"}";
	}
}
