/*
 * Carries one place record read from JSON through Gson: name, tel and chanel strings plus the
 * pcsCarSeq number that PurchaseManageInfo also holds under the same key. Getters return stored
 * values unchanged, so absent strings come back null and an absent pcsCarSeq comes back 0.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class PurchasePlaceInfo {
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "tel")
    private String tel;
    @SerializedName(value = "chanel")
    private String chanel;
    @SerializedName(value = "pcsCarSeq")
    private int pcsCarSeq;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTel() {
        return tel;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    public String getChanel() {
        return chanel;
    }

    public int getPcsCarSeq() {
        return pcsCarSeq;
    }

    public void setPcsCarSeq(int pcsCarSeq) {
        this.pcsCarSeq = pcsCarSeq;
    }

    @Override
    public String toString() {
        return "PurchasePlaceInfo{" +
                "name='" + name + '\'' +
                ", tel='" + tel + '\'' +
                ", chanel='" + chanel + '\'' +
                '}';
    }
}
