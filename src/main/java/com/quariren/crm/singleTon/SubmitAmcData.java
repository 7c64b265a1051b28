/*
 * Collects, across screens, the details of the AMC contract being registered: customer identity
 * and address, contract dates, type and period, a list of bathrooms each with its products and
 * taxed cost, contract totals and discount, and the receipts taken. Callers reach the one instance
 * through getInstance and fill it with setters. Every getter returns what was last stored, and
 * nothing here computes a total, tax or count from the other fields, so callers must keep them
 * consistent.
 */
package com.quariren.crm.singleTon;

import com.quariren.crm.dto.collectionReceiptsDTO;

import java.util.ArrayList;

/**
 * The AMC contract being registered: customer, bathrooms, cost and tax totals, and the receipts
 * collected. One shared instance.
 */
public class SubmitAmcData {
    /**
     * Created on the first getInstance call and never replaced or cleared by this class, so values
     * from an earlier contract stay until each setter is called again.
     */
    private static SubmitAmcData instance;

    /**
     * Address and customer strings are null until set and are stored as given; nothing here trims
     * or checks them.
     */
    private String address;
    /**
     * Dates are plain strings; no format is enforced and the end is not checked to follow the
     * start.
     */
    private String amcEndDate;
    private String amcStartDate;
    private String amcType;
    /**
     * Null until setBathroomDetails runs; the list is kept by reference, so a caller that later
     * adds to its own list changes this one too.
     */
    private ArrayList<BathroomDetails> bathroomDetails;
    private String callId;
    private String customerAddress2;
    private String customerArea;
    private String customerCity;
    private String customerCode;
    private String customerName;
    private String customerPincode;
    private String customerRmn;
    private String customerState;
    private String customerType;
    /**
     * Separate from customerType; the class keeps both and relates them in no way.
     */
    private String customerTypeCustomer;
    /**
     * Float default is 0.0, so a discount never set reads the same as a zero discount.
     */
    private float discount;
    private String emailId;
    /**
     * Receipts collected for the contract; kept by reference like the bathroom list.
     */
    private ArrayList<collectionReceiptsDTO> invoiceDetails;
    /**
     * Kept as text rather than a boolean; compare its string value.
     */
    private String isAmcPurchased;
    private String landmark;
    /**
     * Text, and not tied to the list: nothing here stops it reading "2" while bathroomDetails
     * holds three entries.
     */
    private String noOfBathroom;
    /**
     * Period in months as text; nothing here checks it against the start and end dates.
     */
    private String periodInMonth;
    /**
     * Totals are floats with about seven significant digits, so larger amounts round: 123456.78f
     * is stored as 123456.78125, which matters when these are shown or compared against text
     * amounts.
     */
    private float totalAmcCost;
    private float totalCgst;
    /**
     * Tax rates are text while the tax amounts beside them are floats; nothing here derives an
     * amount from its rate, so both must be set.
     */
    private String totalCgstPer;
    private float totalIgst;
    private String totalIgstPer;
    private float totalSgst;
    private String totalSgstPer;
    private String amcStatus;
    private String priority;

    /**
     * Returns the same object to every caller, so a value set on one screen is what the next
     * screen reads.
     */
    public static SubmitAmcData getInstance() {
        if (instance == null)
            instance = new SubmitAmcData();
        return instance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmcEndDate() {
        return amcEndDate;
    }

    public void setAmcEndDate(String amcEndDate) {
        this.amcEndDate = amcEndDate;
    }

    public String getAmcStartDate() {
        return amcStartDate;
    }

    public void setAmcStartDate(String amcStartDate) {
        this.amcStartDate = amcStartDate;
    }

    public String getAmcType() {
        return amcType;
    }

    public void setAmcType(String amcType) {
        this.amcType = amcType;
    }

    /**
     * Returns the stored list itself, or null if none was set; edits to it change the shared
     * contract data.
     */
    public ArrayList<BathroomDetails> getBathroomDetails() {
        return bathroomDetails;
    }

    public void setBathroomDetails(ArrayList<BathroomDetails> bathroomDetails) {
        this.bathroomDetails = bathroomDetails;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCustomerAddress2() {
        return customerAddress2;
    }

    public void setCustomerAddress2(String customerAddress2) {
        this.customerAddress2 = customerAddress2;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getCustomerCity() {
        return customerCity;
    }

    public void setCustomerCity(String customerCity) {
        this.customerCity = customerCity;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPincode() {
        return customerPincode;
    }

    public void setCustomerPincode(String customerPincode) {
        this.customerPincode = customerPincode;
    }

    public String getCustomerRmn() {
        return customerRmn;
    }

    public void setCustomerRmn(String customerRmn) {
        this.customerRmn = customerRmn;
    }

    public String getCustomerState() {
        return customerState;
    }

    public void setCustomerState(String customerState) {
        this.customerState = customerState;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerTypeCustomer() {
        return customerTypeCustomer;
    }

    public void setCustomerTypeCustomer(String customerTypeCustomer) {
        this.customerTypeCustomer = customerTypeCustomer;
    }

    /**
     * Returns 0.0 until setDiscount is called.
     */
    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * Returns the stored receipt list itself, or null if it was never set.
     */
    public ArrayList<collectionReceiptsDTO> getInvoiceDetails() {
        return invoiceDetails;
    }

    public void setInvoiceDetails(ArrayList<collectionReceiptsDTO> invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
    }

    public String getIsAmcPurchased() {
        return isAmcPurchased;
    }

    public void setIsAmcPurchased(String isAmcPurchased) {
        this.isAmcPurchased = isAmcPurchased;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getNoOfBathroom() {
        return noOfBathroom;
    }

    public void setNoOfBathroom(String noOfBathroom) {
        this.noOfBathroom = noOfBathroom;
    }

    public String getPeriodInMonth() {
        return periodInMonth;
    }

    public void setPeriodInMonth(String periodInMonth) {
        this.periodInMonth = periodInMonth;
    }

    /**
     * Not summed from the bathrooms here; a caller that changes a bathroom cost must set this
     * again.
     */
    public float getTotalAmcCost() {
        return totalAmcCost;
    }

    public void setTotalAmcCost(float totalAmcCost) {
        this.totalAmcCost = totalAmcCost;
    }

    /**
     * Each tax total is stored alone; nothing here checks cgst, sgst and igst against totalAmcCost
     * or against each other.
     */
    public float getTotalCgst() {
        return totalCgst;
    }

    public void setTotalCgst(float totalCgst) {
        this.totalCgst = totalCgst;
    }

    public String getTotalCgstPer() {
        return totalCgstPer;
    }

    public void setTotalCgstPer(String totalCgstPer) {
        this.totalCgstPer = totalCgstPer;
    }

    public float getTotalIgst() {
        return totalIgst;
    }

    public void setTotalIgst(float totalIgst) {
        this.totalIgst = totalIgst;
    }

    public String getTotalIgstPer() {
        return totalIgstPer;
    }

    public void setTotalIgstPer(String totalIgstPer) {
        this.totalIgstPer = totalIgstPer;
    }

    public float getTotalSgst() {
        return totalSgst;
    }

    public void setTotalSgst(float totalSgst) {
        this.totalSgst = totalSgst;
    }

    public String getTotalSgstPer() {
        return totalSgstPer;
    }

    public void setTotalSgstPer(String totalSgstPer) {
        this.totalSgstPer = totalSgstPer;
    }

    /**
     * There is no getter for this value or for priority in this class.
     */
    public void setAmcStatus(String amcStatus) {
        this.amcStatus = amcStatus;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * One bathroom of the contract: where it is, its scheme and size, its products and its cost
     * with tax.
     */
    public static class BathroomDetails {
        /**
         * Products of this bathroom, null until set and kept by reference.
         */
        private ArrayList<ProductDetails> amcProductDetails;
        /**
         * All money and rate fields of a bathroom are text, so a value such as "12.50" must be
         * parsed before arithmetic, and nothing here rejects a non-numeric string.
         */
        private String amount;
        private String area;
        /**
         * Nothing here relates bathroomCost, contractCost and amount to each other or to the tax
         * amounts; each holds only what was last set.
         */
        private String bathroomCost;
        private String cgstAmount;
        private String cgstPer;
        private String contractCost;
        /**
         * Stored as given, next to area; the class keeps no link between the two.
         */
        private String edArea;
        private String igstAmount;
        private String igstPer;
        private String location;
        private String scheme;
        private String sgstAmount;
        private String sgstPer;

        /**
         * Returns the stored list itself, so adding a product here changes this bathroom's data in
         * the shared contract.
         */
        public ArrayList<ProductDetails> getAmcProductDetails() {
            return amcProductDetails;
        }

        public void setAmcProductDetails(ArrayList<ProductDetails> amcProductDetails) {
            this.amcProductDetails = amcProductDetails;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBathroomCost() {
            return bathroomCost;
        }

        public void setBathroomCost(String bathroomCost) {
            this.bathroomCost = bathroomCost;
        }

        public String getCgstAmount() {
            return cgstAmount;
        }

        public void setCgstAmount(String cgstAmount) {
            this.cgstAmount = cgstAmount;
        }

        public String getCgstPer() {
            return cgstPer;
        }

        public void setCgstPer(String cgstPer) {
            this.cgstPer = cgstPer;
        }

        public String getContractCost() {
            return contractCost;
        }

        public void setContractCost(String contractCost) {
            this.contractCost = contractCost;
        }

        public String getEdArea() {
            return edArea;
        }

        public void setEdArea(String edArea) {
            this.edArea = edArea;
        }

        public String getIgstAmount() {
            return igstAmount;
        }

        public void setIgstAmount(String igstAmount) {
            this.igstAmount = igstAmount;
        }

        public String getIgstPer() {
            return igstPer;
        }

        public void setIgstPer(String igstPer) {
            this.igstPer = igstPer;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getSgstAmount() {
            return sgstAmount;
        }

        public void setSgstAmount(String sgstAmount) {
            this.sgstAmount = sgstAmount;
        }

        public String getSgstPer() {
            return sgstPer;
        }

        public void setSgstPer(String sgstPer) {
            this.sgstPer = sgstPer;
        }
    }

    /**
     * One product of a bathroom: its category, range and SKU, quantity, serial, price and whether
     * it is covered.
     */
    public static class ProductDetails {
        /**
         * Kept as text, not a boolean; compare its string value to learn whether the product is
         * covered.
         */
        private String coveredInAMC;
        /**
         * Kept as text, like qty; parse both before multiplying.
         */
        private String modelCoast;
        private String modelRange;
        private String modelSN;
        /**
         * Category and sub-category are free text; nothing links them to the sku.
         */
        private String prodSubCat;
        private String productCat;
        /**
         * Quantity as text, e.g. "3"; multiplying by a modelCoast of "250.00" needs both parsed
         * first, giving 750.0, and nothing here does it.
         */
        private String qty;
        private String sku;

        public String getCoveredInAMC() {
            return coveredInAMC;
        }

        public void setCoveredInAMC(String coveredInAMC) {
            this.coveredInAMC = coveredInAMC;
        }

        public String getModelCoast() {
            return modelCoast;
        }

        public void setModelCoast(String modelCoast) {
            this.modelCoast = modelCoast;
        }

        public String getModelRange() {
            return modelRange;
        }

        public void setModelRange(String modelRange) {
            this.modelRange = modelRange;
        }

        public String getModelSN() {
            return modelSN;
        }

        public void setModelSN(String modelSN) {
            this.modelSN = modelSN;
        }

        public String getProdSubCat() {
            return prodSubCat;
        }

        public void setProdSubCat(String prodSubCat) {
            this.prodSubCat = prodSubCat;
        }

        public String getProductCat() {
            return productCat;
        }

        public void setProductCat(String productCat) {
            this.productCat = productCat;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }
}
