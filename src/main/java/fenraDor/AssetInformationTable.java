/*
 * Holds one record of sixteen values as a plain mutable object: a Long id and fifteen Strings for
 * call, customer, product, location, serial, brand and date details. Values go in through the
 * all-arguments constructor, or through the setters after the no-argument constructor, and come
 * out through the matching getters. No method checks or converts anything, so nulls, empty strings
 * and any text in the date fields are stored and returned exactly as given.
 */
package fenraDor;

public class AssetInformationTable {
    /**
     * The only non-String field. A null id is allowed, and the getter and setter pass it through
     * unchanged.
     */
    private Long id;
    private String callId;
    private String customerNo;
    private String custProdSeq;
    private String productGroup;
    private String product;
    private String modelNo;
    /**
     * This field and the installation and de-installation dates are free text. Their format is
     * whatever the caller supplied, and nothing here orders or validates them.
     */
    private String puchaseDate;
    private String baseArea;
    private String baseLocation;
    private String productSerialNo;
    private String installationDate;
    private String assetLineNo;
    private String brand;
    private String deInstallationDate;
    private String callType;

    /**
     * Arguments are assigned in declaration order, so callers must pass them positionally in
     * exactly this sequence. Swapping two String arguments still compiles but puts the values into
     * the wrong fields.
     */
    public AssetInformationTable(Long id, String callId, String customerNo,
            String custProdSeq, String productGroup, String product, String modelNo,
            String puchaseDate, String baseArea, String baseLocation,
            String productSerialNo, String installationDate, String assetLineNo,
            String brand, String deInstallationDate, String callType) {
        this.id = id;
        this.callId = callId;
        this.customerNo = customerNo;
        this.custProdSeq = custProdSeq;
        this.productGroup = productGroup;
        this.product = product;
        this.modelNo = modelNo;
        this.puchaseDate = puchaseDate;
        this.baseArea = baseArea;
        this.baseLocation = baseLocation;
        this.productSerialNo = productSerialNo;
        this.installationDate = installationDate;
        this.assetLineNo = assetLineNo;
        this.brand = brand;
        this.deInstallationDate = deInstallationDate;
        this.callType = callType;
    }

    /**
     * Leaves every field null until the setters fill it.
     */
    public AssetInformationTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCustomerNo() {
        return this.customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getCustProdSeq() {
        return this.custProdSeq;
    }

    public void setCustProdSeq(String custProdSeq) {
        this.custProdSeq = custProdSeq;
    }

    public String getProductGroup() {
        return this.productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getProduct() {
        return this.product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getModelNo() {
        return this.modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getPuchaseDate() {
        return this.puchaseDate;
    }

    public void setPuchaseDate(String puchaseDate) {
        this.puchaseDate = puchaseDate;
    }

    public String getBaseArea() {
        return this.baseArea;
    }

    public void setBaseArea(String baseArea) {
        this.baseArea = baseArea;
    }

    public String getBaseLocation() {
        return this.baseLocation;
    }

    public void setBaseLocation(String baseLocation) {
        this.baseLocation = baseLocation;
    }

    public String getProductSerialNo() {
        return this.productSerialNo;
    }

    public void setProductSerialNo(String productSerialNo) {
        this.productSerialNo = productSerialNo;
    }

    public String getInstallationDate() {
        return this.installationDate;
    }

    public void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    public String getAssetLineNo() {
        return this.assetLineNo;
    }

    public void setAssetLineNo(String assetLineNo) {
        this.assetLineNo = assetLineNo;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDeInstallationDate() {
        return this.deInstallationDate;
    }

    public void setDeInstallationDate(String deInstallationDate) {
        this.deInstallationDate = deInstallationDate;
    }

    public String getCallType() {
        return this.callType;
    }

    /**
     * Setters do no validation: the last call wins, and passing null clears the field.
     */
    public void setCallType(String callType) {
        this.callType = callType;
    }


}
