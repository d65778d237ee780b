/*
 * Holds a set of counters and one registration date that Gson maps from JSON through
 * @SerializedName, with plain accessors. The five counters are primitive int, so a key missing
 * from the JSON leaves 0 and a caller cannot tell an absent count from a real zero. The date is
 * kept as the raw String sent, with no parsing, and is null when absent. The accessors apply no
 * defaults, checks or range limits, so negative values pass through unchanged.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class TicketInfo {

	/**
	 * Primitive int means Gson writes 0 here when the key is absent; reading a JSON null into this
	 * field would not produce a null.
	 */
	@SerializedName(value = "managementCount")
	private int managementCount;

	@SerializedName(value = "accidentSearchCount")
	private int accidentSearchCount;

	@SerializedName(value = "accidentResidue")
	private int accidentResidue;

	/**
	 * Kept as the String received; any date parsing or formatting is up to the caller.
	 */
	@SerializedName(value = "regDate")
	private String regDate;

	@SerializedName(value = "purchaseSearchCount")
	private int purchaseSearchCount;

	@SerializedName(value = "purchaseResidue")
	private int purchaseResidue;

	public void setManagementCount(int managementCount) {
		this.managementCount = managementCount;
	}

	public int getManagementCount() {
		return managementCount;
	}

	public void setAccidentSearchCount(int accidentSearchCount) {
		this.accidentSearchCount = accidentSearchCount;
	}

	public int getAccidentSearchCount() {
		return accidentSearchCount;
	}

	public void setAccidentResidue(int accidentResidue) {
		this.accidentResidue = accidentResidue;
	}

	public int getAccidentResidue() {
		return accidentResidue;
	}

	public void setRegDate(String regDate) {
		this.regDate = regDate;
	}

	public String getRegDate() {
		return regDate;
	}

	public void setPurchaseSearchCount(int purchaseSearchCount) {
		this.purchaseSearchCount = purchaseSearchCount;
	}

	public int getPurchaseSearchCount() {
		return purchaseSearchCount;
	}

	public void setPurchaseResidue(int purchaseResidue) {
		this.purchaseResidue = purchaseResidue;
	}

	public int getPurchaseResidue() {
		return purchaseResidue;
	}

	/**
	 * Prints every field in declaration order; ints always print as numbers, and regDate prints as
	 * 'null' when missing.
	 */
	@Override
	public String toString() {
		return
				"TicketInfo{" +
						"managementCount = '" + managementCount + '\'' +
						",accidentSearchCount = '" + accidentSearchCount + '\'' +
						",accidentResidue = '" + accidentResidue + '\'' +
						",regDate = '" + regDate + '\'' +
						",purchaseSearchCount = '" + purchaseSearchCount + '\'' +
						",purchaseResidue = '" + purchaseResidue + '\'' +
						"}";
	}
}
