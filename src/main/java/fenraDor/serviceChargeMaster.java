/*
 * Holds one row of the SERVICE_CHARGE_MASTER table as a plain mutable object: a Long id plus
 * thirteen text fields, all of which may be null. serviceChargeMasterDao builds instances through
 * the fourteen-argument constructor when reading a cursor. It reads them back through the getters
 * when binding insert or update statements, and calls setId after an insert to store the row id
 * SQLite assigned. Nothing here validates or converts values; charges, warranty and the create
 * date are kept as strings exactly as stored.
 */
package fenraDor;

public class serviceChargeMaster {
    /**
     * Primary key mapped to the _id column; null means the object has not been inserted yet, which
     * the DAO's hasKey reports as having no key.
     */
    private Long id;
    private String masterType;
    private String brand;
    private String modelCode;
    private String productCode;
    private String callType;
    private String createUser;
    private String createDate;
    private String serviceLevel;
    /**
     * Charge amounts here and in iwCharge and amcCharge are strings stored in TEXT columns, so any
     * arithmetic or comparison has to parse them first.
     */
    private String serviceCharge;
    private String warranty;
    private String iwCharge;
    private String amcCharge;
    private String productGroup;

    /**
     * Parameter order matches the column order the DAO reads from a cursor, 0 for id through 13
     * for productGroup, so reordering parameters would silently swap fields on load.
     */
    public serviceChargeMaster(Long id, String masterType, String brand, String modelCode,
            String productCode, String callType, String createUser, String createDate,
            String serviceLevel, String serviceCharge, String warranty, String iwCharge,
            String amcCharge, String productGroup) {
        this.id = id;
        this.masterType = masterType;
        this.brand = brand;
        this.modelCode = modelCode;
        this.productCode = productCode;
        this.callType = callType;
        this.createUser = createUser;
        this.createDate = createDate;
        this.serviceLevel = serviceLevel;
        this.serviceCharge = serviceCharge;
        this.warranty = warranty;
        this.iwCharge = iwCharge;
        this.amcCharge = amcCharge;
        this.productGroup = productGroup;
    }

    /**
     * Leaves every field null, including id.
     */
    public serviceChargeMaster() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMasterType() {
        return this.masterType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModelCode() {
        return this.modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getCallType() {
        return this.callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getCreateUser() {
        return this.createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getServiceLevel() {
        return this.serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getServiceCharge() {
        return this.serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getWarranty() {
        return this.warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getIwCharge() {
        return this.iwCharge;
    }

    public void setIwCharge(String iwCharge) {
        this.iwCharge = iwCharge;
    }

    public String getAmcCharge() {
        return this.amcCharge;
    }

    public void setAmcCharge(String amcCharge) {
        this.amcCharge = amcCharge;
    }

    public String getProductGroup() {
        return this.productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }


}
