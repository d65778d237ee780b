/*
 * Maps an owner's userName and userTel text plus the integer pcsCarSeq from JSON through Gson,
 * with plain accessors that store and return values unchanged.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class OwnerInfo {

    /**
     * An int, so a missing key reads 0.
     */
    @SerializedName("pcsCarSeq")
    private int pcsCarSeq;

    @SerializedName("userTel")
    private String userTel;

    @SerializedName("userName")
    private String userName;

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public int getPcsCarSeq() {
        return pcsCarSeq;
    }

    public void setPcsCarSeq(int pcsCarSeq) {
        this.pcsCarSeq = pcsCarSeq;
    }

    /**
     * Leaves pcsCarSeq out of the text, so two owners with the same name and phone print alike.
     */
    @Override
    public String toString() {
        return "OwnerInfo{" +
                "userTel='" + userTel + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
