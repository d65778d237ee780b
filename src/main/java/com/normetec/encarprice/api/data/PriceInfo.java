/*
 * Holds a set of prices in ints. Only avgPrice, minPrice and maxPrice map to JSON keys; the
 * three-argument constructor derives every field from a recommendation, a depreciation rate and a
 * margin result. getProductPrice and getDifferencePrice are summed afresh on each call, so a
 * setter changes them at once, but the stored purchase range is not recomputed.
 */
package com.normetec.encarprice.api.data;

import com.google.gson.annotations.SerializedName;

public class PriceInfo {

    @SerializedName("avgPrice")
    private int avgPrice;

    @SerializedName("minPrice")
    private int minPrice;

    @SerializedName("maxPrice")
    private int maxPrice;

    private int marginPrice = 0;

    private int repairPrice = 0;

    private int panelPrice = 0;

    private int etcPrice = 0;

    private int otherPrice = 0;

    private int fixedPrice = 0;

    private int purchasePrice = 0;

    private int minPurchasePrice = 0;

    private int maxPurchasePrice = 0;

    private boolean needDash = false;


    public PriceInfo() {

    }

    /**
     * Copies field by field through the getters and setters; a null copyData throws
     * NullPointerException at the first getter.
     */
    public PriceInfo(PriceInfo copyData) {
        setAvgPrice(copyData.getAvgPrice());
        setMinPrice(copyData.getMinPrice());
        setMaxPrice(copyData.getMaxPrice());

        setMarginPrice(copyData.getMarginPrice());
        setRepairPrice(copyData.getRepairPrice());
        setPanelPrice(copyData.getPanelPrice());
        setEtcPrice(copyData.getEtcPrice());
        setOtherPrice(copyData.getOtherPrice());

        setFixedPrice(copyData.getFixedPrice());

        setPurchasePrice(copyData.getPurchasePrice());
        setMinPurchasePrice(copyData.getMinPurchasePrice());
        setMaxPurchasePrice(copyData.getMaxPurchasePrice());

        setNeedDash(copyData.isNeedDash());
    }

    /**
     * Worked example: avg "1500", badScore 0.9, goodScore 1.1, repair "30", panel "20", etc "",
     * other "10", margin result "50.7" give avgPrice 1400, minPrice 1260, maxPrice 1540, product
     * 60, margin -50 then 20, difference 80, maxPurchasePrice 1460, minPurchasePrice 1180;
     * purchasePrice stays 0.
     */
    public PriceInfo(RecommendBody recommendResult, PriceStandardDepreciationInfo marginRate, MarginPriceInfo marginResult) {
        setAvgPrice(Integer.parseInt(recommendResult.getAvgPrice()) - 100);
        // Runs after 100 is taken off, so an input of "150" leaves 50 and sets needDash.
        setNeedDash(getAvgPrice() < 100);
        // The cast truncates toward zero, and both bounds use the reduced average, not the parsed
        // one.
        setMinPrice((int) (getAvgPrice() * marginRate.getBadScore()));
        setMaxPrice((int) (getAvgPrice() * marginRate.getGoodScore()));

        // An empty string counts as 0; any other non-numeric text makes Integer.parseInt throw
        // NumberFormatException and the constructor fails.
        setRepairPrice(recommendResult.getRepairPrice().equals("") ? 0 : Integer.parseInt(recommendResult.getRepairPrice()));
        setPanelPrice(recommendResult.getPanelPrice().equals("") ? 0 : Integer.parseInt(recommendResult.getPanelPrice()));
        setEtcPrice(recommendResult.getEtcPrice().equals("") ? 0 : Integer.parseInt(recommendResult.getEtcPrice()));
        setOtherPrice(recommendResult.getOther().equals("") ? 0 : Integer.parseInt(recommendResult.getOther()));
        setFixedPrice(0);

        // The cast binds before the subtraction, so "50.7" becomes 50 and then -50.
        setMarginPrice((int) Double.parseDouble(marginResult.getResult()) - 100);
        // Floors the difference at 80: the new margin is 80 minus the product and fixed prices, so
        // the difference becomes exactly 80; the cost parts must already be set.
        if (getDifferencePrice() < 80) {
            setMarginPrice(80 - (getProductPrice() + getFixedPrice()));
        }

        // Both bounds use the final margin, so these lines must follow the floor above.
        setMaxPurchasePrice(getMaxPrice() - getDifferencePrice());
        setMinPurchasePrice(getMinPrice() - getDifferencePrice());
    }

    public void setAvgPrice(int avgPrice) {
        this.avgPrice = avgPrice;
    }

    public int getAvgPrice() {
        return avgPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMarginPrice() {
        return marginPrice;
    }

    public void setMarginPrice(int marginPrice) {
        this.marginPrice = marginPrice;
    }

    public int getRepairPrice() {
        return repairPrice;
    }

    public void setRepairPrice(int repairPrice) {
        this.repairPrice = repairPrice;
    }

    public int getPanelPrice() {
        return panelPrice;
    }

    public void setPanelPrice(int panelPrice) {
        this.panelPrice = panelPrice;
    }

    public int getEtcPrice() {
        return etcPrice;
    }

    public void setEtcPrice(int etcPrice) {
        this.etcPrice = etcPrice;
    }

    public int getFixedPrice() {
        return fixedPrice;
    }

    public void setFixedPrice(int fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public int getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(int otherPrice) {
        this.otherPrice = otherPrice;
    }

    public int getProductPrice() {
        return getRepairPrice() + getPanelPrice() + getEtcPrice() + getOtherPrice();
    }

    public int getDifferencePrice() {
        return getMarginPrice() + getProductPrice() + getFixedPrice();
    }

    public int getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(int purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public int getMinPurchasePrice() {
        return minPurchasePrice;
    }

    public void setMinPurchasePrice(int minPurchasePrice) {
        this.minPurchasePrice = minPurchasePrice;
    }

    public int getMaxPurchasePrice() {
        return maxPurchasePrice;
    }

    public void setMaxPurchasePrice(int maxPurchasePrice) {
        this.maxPurchasePrice = maxPurchasePrice;
    }

    public boolean isNeedDash() {
        return needDash;
    }

    public void setNeedDash(boolean needDash) {
        this.needDash = needDash;
    }
}
