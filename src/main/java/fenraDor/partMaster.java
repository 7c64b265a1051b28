/*
 * Holds one PART_MASTER row as eleven nullable fields, a Long id and ten Strings. partMasterDao
 * binds these fields into statements and reads them back from cursors in ordinal order 0 to 10.
 * The class performs no checks or conversions, so whatever the setters receive is what the DAO
 * writes.
 */
package fenraDor;

public class partMaster {
    /**
     * Row key. It stays null until partMasterDao.updateKeyAfterInsert stores the row id SQLite
     * assigned, and while it is null partMasterDao.hasKey returns false.
     */
    private Long id;
    /**
     * masterType is the first column after _id, at ordinal 1 and bind index 2.
     */
    private String masterType;
    private String partNo;
    private String descEng;
    private String brandCd;
    private String partCategory;
    /**
     * Held as free text; no set of allowed values is enforced here or in the DAO.
     */
    private String status;
    /**
     * Unlike the Boolean flags in otherChargeTable, serialize and returnable are Strings in TEXT
     * columns, so they pass through without a 1 or 0 mapping.
     */
    private String serialize;
    private String returnable;
    /**
     * Held as unparsed text, so ordering or comparing these values is string-based unless a caller
     * parses them.
     */
    private String lastModifyDate;
    private String lastModifyUser;

    /**
     * Eleven parameters in column order 0 to 10, passed by position from partMasterDao.readEntity.
     * Ten are Strings, so swapping two compiles but misplaces values.
     */
    public partMaster(Long id, String masterType, String partNo, String descEng,
            String brandCd, String partCategory, String status, String serialize,
            String returnable, String lastModifyDate, String lastModifyUser) {
        this.id = id;
        this.masterType = masterType;
        this.partNo = partNo;
        this.descEng = descEng;
        this.brandCd = brandCd;
        this.partCategory = partCategory;
        this.status = status;
        this.serialize = serialize;
        this.returnable = returnable;
        this.lastModifyDate = lastModifyDate;
        this.lastModifyUser = lastModifyUser;
    }

    /**
     * Leaves every field null, including id, so a new instance is unkeyed until it is inserted or
     * its id is set.
     */
    public partMaster() {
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

    public String getPartNo() {
        return this.partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getDescEng() {
        return this.descEng;
    }

    public void setDescEng(String descEng) {
        this.descEng = descEng;
    }

    public String getBrandCd() {
        return this.brandCd;
    }

    public void setBrandCd(String brandCd) {
        this.brandCd = brandCd;
    }

    public String getPartCategory() {
        return this.partCategory;
    }

    public void setPartCategory(String partCategory) {
        this.partCategory = partCategory;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSerialize() {
        return this.serialize;
    }

    public void setSerialize(String serialize) {
        this.serialize = serialize;
    }

    public String getReturnable() {
        return this.returnable;
    }

    public void setReturnable(String returnable) {
        this.returnable = returnable;
    }

    public String getLastModifyDate() {
        return this.lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public String getLastModifyUser() {
        return this.lastModifyUser;
    }

    public void setLastModifyUser(String lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }


}
