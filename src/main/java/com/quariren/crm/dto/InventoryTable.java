/*
 * A plain in-memory holder for one audited part, filled and read through setters and getters; the
 * class itself has no database or network code.
 */
package com.quariren.crm.dto;

/**
 * One part row of a stock audit: book and physical quantity, the shortfall and what is done about
 * it.
 */
public class InventoryTable {
    private String partCode;
    private String description;
    private String partCategory;
    /**
     * Every quantity, price and amount is kept as a String, so arithmetic needs parsing first, and
     * an empty or non-numeric value has to be handled by the caller.
     */
    private String partQty;
    private String phyQty;
    /**
     * shortQty and amount are stored, not computed: changing partQty, phyQty or partPrice does not
     * update them, so whoever edits those must set these again.
     */
    private String shortQty;
    private String partPrice;
    private String amount;
    /**
     * action, reason and individualRemark describe what is done about the shortfall for this part
     * alone; all three are null until set.
     */
    private String action;
    private String reason;
    private String individualRemark;

    public String getPartCode() {
        return partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPartCategory() {
        return partCategory;
    }

    public void setPartCategory(String partCategory) {
        this.partCategory = partCategory;
    }

    public String getPartQty() {
        return partQty;
    }

    public void setPartQty(String partQty) {
        this.partQty = partQty;
    }

    public String getPhyQty() {
        return phyQty;
    }

    public void setPhyQty(String phyQty) {
        this.phyQty = phyQty;
    }

    public String getShortQty() {
        return shortQty;
    }

    public void setShortQty(String shortQty) {
        this.shortQty = shortQty;
    }

    public String getPartPrice() {
        return partPrice;
    }

    public void setPartPrice(String partPrice) {
        this.partPrice = partPrice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getIndividualRemark() {
        return individualRemark;
    }

    public void setIndividualRemark(String individualRemark) {
        this.individualRemark = individualRemark;
    }
}
