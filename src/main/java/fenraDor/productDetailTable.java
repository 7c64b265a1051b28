/*
 * Holds product details keyed by callId as a mutable record of twenty-five String fields. The
 * fields are set through the full constructor or the setters and returned unchanged by the
 * getters. Every value, including dates, quantity and the is-prefixed flags, is kept as text, so
 * no parsing, format check or null check happens in this class. Code that reads these strings must
 * interpret and validate them itself.
 */
package fenraDor;

public class productDetailTable {
    /**
     * callId is the only identifying field here, and nothing in this class enforces that it is
     * unique or non-null.
     */
    private String callId;
    private String product;
    private String brand;
    private String productCategory;
    private String model;
    private String serialNo;
    private String productStatus;
    private String coveragePeriod;
    private String isSerialised;
    /**
     * isSerialised, isProductVerified and isWarrantyVerified are Strings rather than Booleans, so
     * how they are compared is left to the code that reads them.
     */
    private String isProductVerified;
    /**
     * Dates are plain strings with no enforced format; comparing them as text orders them
     * correctly only if every writer uses the same sortable format.
     */
    private String dateOfPurchase;
    /**
     * Quantity is text too, so any arithmetic needs an explicit parse, which can fail on
     * non-numeric input.
     */
    private String quantity;
    private String customerProductSeq;
    /**
     * delearCode and delearName are stored independently, and nothing keeps the two consistent
     * with each other.
     */
    private String delearCode;
    private String delearName;
    private String purchaseInvoice;
    private String warrantyStatus;
    private String warrantyStatusDescription;
    /**
     * startDate and endDate are not checked against each other, so an end date before the start
     * date is accepted.
     */
    private String startDate;
    private String endDate;
    private String contractNumber;
    private String amcId;
    private String amcDescription;
    private String verifyProductDocId;
    private String isWarrantyVerified;

    /**
     * Assigns all twenty-five fields in parameter order. Because every parameter is a String,
     * swapped arguments compile without error, so the argument order at each call site must match
     * this list exactly.
     */
    public productDetailTable(String callId, String product, String brand,
            String productCategory, String model, String serialNo, String productStatus,
            String coveragePeriod, String isSerialised, String isProductVerified,
            String dateOfPurchase, String quantity, String customerProductSeq,
            String delearCode, String delearName, String purchaseInvoice,
            String warrantyStatus, String warrantyStatusDescription, String startDate,
            String endDate, String contractNumber, String amcId, String amcDescription,
            String verifyProductDocId, String isWarrantyVerified) {
        this.callId = callId;
        this.product = product;
        this.brand = brand;
        this.productCategory = productCategory;
        this.model = model;
        this.serialNo = serialNo;
        this.productStatus = productStatus;
        this.coveragePeriod = coveragePeriod;
        this.isSerialised = isSerialised;
        this.isProductVerified = isProductVerified;
        this.dateOfPurchase = dateOfPurchase;
        this.quantity = quantity;
        this.customerProductSeq = customerProductSeq;
        this.delearCode = delearCode;
        this.delearName = delearName;
        this.purchaseInvoice = purchaseInvoice;
        this.warrantyStatus = warrantyStatus;
        this.warrantyStatusDescription = warrantyStatusDescription;
        this.startDate = startDate;
        this.endDate = endDate;
        this.contractNumber = contractNumber;
        this.amcId = amcId;
        this.amcDescription = amcDescription;
        this.verifyProductDocId = verifyProductDocId;
        this.isWarrantyVerified = isWarrantyVerified;
    }

    /**
     * Leaves all fields null so they can be filled later through the setters.
     */
    public productDetailTable() {
    }

    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getProduct() {
        return this.product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductCategory() {
        return this.productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getProductStatus() {
        return this.productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getCoveragePeriod() {
        return this.coveragePeriod;
    }

    public void setCoveragePeriod(String coveragePeriod) {
        this.coveragePeriod = coveragePeriod;
    }

    public String getIsSerialised() {
        return this.isSerialised;
    }

    public void setIsSerialised(String isSerialised) {
        this.isSerialised = isSerialised;
    }

    public String getIsProductVerified() {
        return this.isProductVerified;
    }

    public void setIsProductVerified(String isProductVerified) {
        this.isProductVerified = isProductVerified;
    }

    public String getDateOfPurchase() {
        return this.dateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCustomerProductSeq() {
        return this.customerProductSeq;
    }

    public void setCustomerProductSeq(String customerProductSeq) {
        this.customerProductSeq = customerProductSeq;
    }

    public String getDelearCode() {
        return this.delearCode;
    }

    public void setDelearCode(String delearCode) {
        this.delearCode = delearCode;
    }

    public String getDelearName() {
        return this.delearName;
    }

    public void setDelearName(String delearName) {
        this.delearName = delearName;
    }

    public String getPurchaseInvoice() {
        return this.purchaseInvoice;
    }

    public void setPurchaseInvoice(String purchaseInvoice) {
        this.purchaseInvoice = purchaseInvoice;
    }

    public String getWarrantyStatus() {
        return this.warrantyStatus;
    }

    public void setWarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
    }

    public String getWarrantyStatusDescription() {
        return this.warrantyStatusDescription;
    }

    public void setWarrantyStatusDescription(String warrantyStatusDescription) {
        this.warrantyStatusDescription = warrantyStatusDescription;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getContractNumber() {
        return this.contractNumber;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public String getAmcId() {
        return this.amcId;
    }

    public void setAmcId(String amcId) {
        this.amcId = amcId;
    }

    public String getAmcDescription() {
        return this.amcDescription;
    }

    public void setAmcDescription(String amcDescription) {
        this.amcDescription = amcDescription;
    }

    public String getVerifyProductDocId() {
        return this.verifyProductDocId;
    }

    public void setVerifyProductDocId(String verifyProductDocId) {
        this.verifyProductDocId = verifyProductDocId;
    }

    public String getIsWarrantyVerified() {
        return this.isWarrantyVerified;
    }

    public void setIsWarrantyVerified(String isWarrantyVerified) {
        this.isWarrantyVerified = isWarrantyVerified;
    }


}
