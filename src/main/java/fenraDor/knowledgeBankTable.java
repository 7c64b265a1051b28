/*
 * Holds eighteen String values: a document's title, type, URLs, file type, size and sequence
 * number, plus the brand, product group, product type and model it is filed under. Unlike the
 * other record classes it has no Long id, so any identity has to come from string fields such as
 * fileID or docId, and nothing here enforces uniqueness. Values are stored exactly as passed, null
 * included, with no parsing or validation.
 */
package fenraDor;

public class knowledgeBankTable {
    /**
     * localUrl and docURL are independent fields; nothing here links them or checks one against
     * the other.
     */
    private String localUrl;
    private String fileID;
    private String docId;
    private String docTitle;
    private String docType;
    private String docURL;
    private String docFileType;
    /**
     * Size is kept as text, so numeric use requires parsing, and comparing two sizes as strings
     * puts "100" before "20".
     */
    private String docFileSize;
    /**
     * Also text, so sorting records by this field as strings orders "10" before "9".
     */
    private String docSeqNumber;
    /**
     * Brand, product group and product type are each held as a name and a code, and the last two
     * also carry a description. The class keeps none of these consistent with each other.
     */
    private String brand;
    private String brandCode;
    private String productGroup;
    private String productGroupCode;
    private String productGroupDescription;
    private String productType;
    private String productTypeCode;
    private String productTypeDescription;
    private String model;

    /**
     * Eighteen String parameters are assigned in order. Because every parameter has the same type,
     * the compiler cannot catch two swapped arguments, so callers must follow this exact order.
     */
    public knowledgeBankTable(String localUrl, String fileID, String docId,
            String docTitle, String docType, String docURL, String docFileType,
            String docFileSize, String docSeqNumber, String brand, String brandCode,
            String productGroup, String productGroupCode, String productGroupDescription,
            String productType, String productTypeCode, String productTypeDescription,
            String model) {
        this.localUrl = localUrl;
        this.fileID = fileID;
        this.docId = docId;
        this.docTitle = docTitle;
        this.docType = docType;
        this.docURL = docURL;
        this.docFileType = docFileType;
        this.docFileSize = docFileSize;
        this.docSeqNumber = docSeqNumber;
        this.brand = brand;
        this.brandCode = brandCode;
        this.productGroup = productGroup;
        this.productGroupCode = productGroupCode;
        this.productGroupDescription = productGroupDescription;
        this.productType = productType;
        this.productTypeCode = productTypeCode;
        this.productTypeDescription = productTypeDescription;
        this.model = model;
    }

    /**
     * Leaves all eighteen fields null until the setters fill them.
     */
    public knowledgeBankTable() {
    }

    public String getLocalUrl() {
        return this.localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getFileID() {
        return this.fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getDocId() {
        return this.docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getDocTitle() {
        return this.docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getDocType() {
        return this.docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocURL() {
        return this.docURL;
    }

    public void setDocURL(String docURL) {
        this.docURL = docURL;
    }

    public String getDocFileType() {
        return this.docFileType;
    }

    public void setDocFileType(String docFileType) {
        this.docFileType = docFileType;
    }

    public String getDocFileSize() {
        return this.docFileSize;
    }

    public void setDocFileSize(String docFileSize) {
        this.docFileSize = docFileSize;
    }

    public String getDocSeqNumber() {
        return this.docSeqNumber;
    }

    public void setDocSeqNumber(String docSeqNumber) {
        this.docSeqNumber = docSeqNumber;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandCode() {
        return this.brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getProductGroup() {
        return this.productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getProductGroupCode() {
        return this.productGroupCode;
    }

    public void setProductGroupCode(String productGroupCode) {
        this.productGroupCode = productGroupCode;
    }

    public String getProductGroupDescription() {
        return this.productGroupDescription;
    }

    public void setProductGroupDescription(String productGroupDescription) {
        this.productGroupDescription = productGroupDescription;
    }

    public String getProductType() {
        return this.productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductTypeCode() {
        return this.productTypeCode;
    }

    public void setProductTypeCode(String productTypeCode) {
        this.productTypeCode = productTypeCode;
    }

    public String getProductTypeDescription() {
        return this.productTypeDescription;
    }

    public void setProductTypeDescription(String productTypeDescription) {
        this.productTypeDescription = productTypeDescription;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }


}
