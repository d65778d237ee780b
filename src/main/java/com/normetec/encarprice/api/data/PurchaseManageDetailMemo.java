/*
 * A Gson-mapped holder for a purchase's three memo texts, under the JSON keys carInfo, buyer and
 * owner; the setters let each memo be changed after parsing, and the getters read them back.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * The three memos of a purchase: car, buyer (purchase place) and owner.
 */
public class PurchaseManageDetailMemo {

    @SerializedName("carInfo")
    private String carInfo;

    @SerializedName("buyer")
    private String buyer;

    @SerializedName("owner")
    private String owner;

    public String getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public String getBuyer() {
        return buyer;
    }

    public void setBuyer(String buyer) {
        this.buyer = buyer;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
