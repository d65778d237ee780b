/*
 * Holds a dealer record with identity, location, firm, status and registration fields, all set and
 * read through plain accessors. Unlike the other types here, it carries no @SerializedName
 * annotations, so if Gson maps it, the keys come from the field names themselves, and renaming a
 * field changes its key. toString reports every field for logging.
 */
package com.normetec.encarprice.api.data;

public class DealerCheckInfo {

    private String adminName;

    private String dealerId;

    private String dealerloc;

    private String firmName;

    private String memo;

    /**
     * newCarYn and usedCarYn are independent booleans, so both, either or neither may be true;
     * each defaults to false.
     */
    private boolean newCarYn;

    private String registAdminName;

    /**
     * registDate is a plain string, stored and returned as given without any date parsing or
     * validation.
     */
    private String registDate;

    private String shipName;

    /**
     * state and type are free-form strings; no set of values is enforced here, and an unset one
     * stays null.
     */
    private String state;

    private String type;

    private boolean usedCarYn;

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerloc(String dealerloc) {
        this.dealerloc = dealerloc;
    }

    public String getDealerloc() {
        return dealerloc;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public void setUsedCarYn(boolean usedCarYn) {
        this.usedCarYn = usedCarYn;
    }

    public boolean isUsedCarYn() {
        return usedCarYn;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setNewCarYn(boolean newCarYn) {
        this.newCarYn = newCarYn;
    }

    public boolean isNewCarYn() {
        return newCarYn;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public String getShipName() {
        return shipName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setRegistAdminName(String registAdminName) {
        this.registAdminName = registAdminName;
    }

    public String getRegistAdminName() {
        return registAdminName;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public String getRegistDate() {
        return registDate;
    }

    @Override
    public String toString() {
        // Lists fields in setter order rather than declaration order and quotes every value,
        // booleans included, e.g. usedCarYn = 'true'.
        return "DealerCheckInfo{" +
                "adminName = '" + adminName + '\'' +
                ",dealerId = '" + dealerId + '\'' +
                ",dealerloc = '" + dealerloc + '\'' +
                ",memo = '" + memo + '\'' +
                ",usedCarYn = '" + usedCarYn + '\'' +
                ",firmName = '" + firmName + '\'' +
                ",state = '" + state + '\'' +
                ",newCarYn = '" + newCarYn + '\'' +
                ",shipName = '" + shipName + '\'' +
                ",type = '" + type + '\'' +
                ",registAdminName = '" + registAdminName + '\'' +
                ",registDate = '" + registDate + '\'' +
                "}";
    }
}
