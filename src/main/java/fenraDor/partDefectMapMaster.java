/*
 * Holds one PART_DEFECT_MAP_MASTER row as eight nullable fields, a Long id and seven Strings.
 * partDefectMapMasterDao binds these fields into statements and fills them from cursors.
 */
package fenraDor;

public class partDefectMapMaster {
    /**
     * Row key. It stays null until partDefectMapMasterDao.updateKeyAfterInsert stores the row id
     * assigned on insert.
     */
    private Long id;
    /**
     * This value goes to a TEXT column named KEY, separate from the numeric id that is the table's
     * primary key.
     */
    private String key;
    private String partCode;
    private String defectCode;
    private String defectDesc;
    /**
     * Kept as a String and written to the table unchanged; nothing here interprets its values.
     */
    private String deleteFlag;
    private String lastModifyBy;
    /**
     * Held as unparsed text, so whatever format the caller supplies is stored as is.
     */
    private String lastModifyDate;

    /**
     * Parameters follow column ordinals 0 to 7, which the DAO's readEntity passes by position.
     * Because seven of them are Strings, a reordering still compiles but silently swaps fields.
     */
    public partDefectMapMaster(Long id, String key, String partCode, String defectCode,
            String defectDesc, String deleteFlag, String lastModifyBy,
            String lastModifyDate) {
        this.id = id;
        this.key = key;
        this.partCode = partCode;
        this.defectCode = defectCode;
        this.defectDesc = defectDesc;
        this.deleteFlag = deleteFlag;
        this.lastModifyBy = lastModifyBy;
        this.lastModifyDate = lastModifyDate;
    }

    /**
     * Leaves every field null, including id, so hasKey in the DAO reports no key for such an
     * instance.
     */
    public partDefectMapMaster() {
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

    public String getPartCode() {
        return this.partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getDefectCode() {
        return this.defectCode;
    }

    public void setDefectCode(String defectCode) {
        this.defectCode = defectCode;
    }

    public String getDefectDesc() {
        return this.defectDesc;
    }

    public void setDefectDesc(String defectDesc) {
        this.defectDesc = defectDesc;
    }

    public String getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getLastModifyBy() {
        return this.lastModifyBy;
    }

    public void setLastModifyBy(String lastModifyBy) {
        this.lastModifyBy = lastModifyBy;
    }

    public String getLastModifyDate() {
        return this.lastModifyDate;
    }

    public void setLastModifyDate(String lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }


}
