/*
 * Holds one row of MASTER_DATA_TABLE as a Long id and twelve String fields, with getters and
 * setters. masterDataTableDao builds it with the thirteen-argument constructor when loading,
 * refills it through the setters, and reads the getters when writing. The constructor's parameter
 * order is therefore the table's column order. Every value, including deleteFlag and
 * lastModifyDate, is plain text with no parsing or validation here.
 */
package fenraDor;

public class masterDataTable {
    /**
     * Null before insertion; masterDataTableDao sets it to SQLite's row id afterwards.
     */
    private Long id;
    /**
     * Stored in a column named KEY and separate from id, which is the primary key, so nothing here
     * stops two rows sharing a key.
     */
    private String key;
    private String masterType;
    private String lookupType;
    private String lookupCode;
    private String description;
    private String value;
    /**
     * Like parentLookupCode, this is stored text only; nothing in this class resolves it to
     * another row.
     */
    private String parentLookupType;
    private String parentLookupCode;
    /**
     * A String, not a Boolean; nothing in this class removes or hides a row based on its value.
     */
    private String deleteFlag;
    private String brand;
    private String lastModifiedBy;
    /**
     * Text, not a Date, so comparisons follow character order, which matches time order only if
     * the stored format sorts that way.
     */
    private String lastModifyDate;

    /**
     * Parameter order matches readEntity's cursor columns, offset+0 to offset+12. With twelve
     * Strings in a row, a swap compiles silently and loads values into the wrong fields.
     */
    public masterDataTable(Long id, String key, String masterType, String lookupType,
            String lookupCode, String description, String value, String parentLookupType,
            String parentLookupCode, String deleteFlag, String brand,
            String lastModifiedBy, String lastModifyDate) {
        this.id = id;
        this.key = key;
        this.masterType = masterType;
        this.lookupType = lookupType;
        this.lookupCode = lookupCode;
        this.description = description;
        this.value = value;
        this.parentLookupType = parentLookupType;
        this.parentLookupCode = parentLookupCode;
        this.deleteFlag = deleteFlag;
        this.brand = brand;
        this.lastModifiedBy = lastModifiedBy;
        this.lastModifyDate = lastModifyDate;
    }

    /**
     * Leaves every field null, so an insert from it gets a new row id.
     */
    public masterDataTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMasterType() {
        return this.masterType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public String getLookupType() {
        return this.lookupType;
    }

    public void setLookupType(String lookupType) {
        this.lookupType = lookupType;
    }

    public String getLookupCode() {
        return this.lookupCode;
    }

    public void setLookupCode(String lookupCode) {
        this.lookupCode = lookupCode;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getParentLookupType() {
        return this.parentLookupType;
    }

    public void setParentLookupType(String parentLookupType) {
        this.parentLookupType = parentLookupType;
    }

    public String getParentLookupCode() {
        return this.parentLookupCode;
    }

    public void setParentLookupCode(String parentLookupCode) {
        this.parentLookupCode = parentLookupCode;
    }

    public String getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLastModifiedBy() {
        return this.lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifyDate() {
        return this.lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }


}
