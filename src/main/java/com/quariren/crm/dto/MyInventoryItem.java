/*
 * Carries one stock line as plain values, each set through its own setter. Only the part code,
 * description, quantity and sale price can be read back from this class.
 */
package com.quariren.crm.dto;

/**
 * One part of the engineer's own stock (good or defective) as listed on the inventory screen.
 */
public class MyInventoryItem {
    private String partCode;
    private String description;
    private String inventoryType;
    /**
     * The numeric fields start at zero when no setter runs, so an item never filled in reads as
     * quantity 0 and sale price 0.0, not null.
     */
    private int partQty;
    private double partSalePrice;
    private double partWhPrice;
    private double partPrice;
    /**
     * These two flags are kept as strings, not booleans, and the class neither checks nor converts
     * their text.
     */
    private String isSerialized;
    private String isPartCostApplicable;
    /**
     * The company and technician codes are longs and default to 0 until set.
     */
    private long companyCd;
    private long technicianCd;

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

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }

    public int getPartQty() {
        return partQty;
    }

    public void setPartQty(int partQty) {
        this.partQty = partQty;
    }

    public double getPartSalePrice() {
        return partSalePrice;
    }

    public void setPartSalePrice(double partSalePrice) {
        this.partSalePrice = partSalePrice;
    }

    public void setPartWhPrice(double partWhPrice) {
        this.partWhPrice = partWhPrice;
    }

    public void setPartPrice(double partPrice) {
        this.partPrice = partPrice;
    }

    public void setIsSerialized(String isSerialized) {
        this.isSerialized = isSerialized;
    }

    public void setIsPartCostApplicable(String isPartCostApplicable) {
        this.isPartCostApplicable = isPartCostApplicable;
    }

    public void setCompanyCd(long companyCd) {
        this.companyCd = companyCd;
    }

    public void setTechnicianCd(long technicianCd) {
        this.technicianCd = technicianCd;
    }
}
