/*
 * Mutable record of fourteen values for SECTION_LIST_TABLE, which SectionListTableDao writes and
 * reads in the order the constructor declares them. id is the generated row key and stays null
 * until insert, while key and sectionId are ordinary columns separate from it. No setter checks or
 * converts its input.
 */
package fenraDor;

import java.util.Date;

public class SectionListTable {
    /**
     * Null for a record not yet inserted. The DAO's updateKeyAfterInsert fills it with the
     * generated _id, and hasKey reports whether it is set.
     */
    private Long id;
    /**
     * Stored in a column named KEY but not the primary key; the table declares no uniqueness for
     * it.
     */
    private String key;
    private Integer sectionId;
    private String brandId;
    /**
     * Held as a String, so any text is stored as given; nothing in this code reads it as a
     * boolean.
     */
    private String deleteFlag;
    private String skipAllowed;
    private String sectionName;
    private String lastModifyBy;
    /**
     * Only the millisecond value from getTime is persisted, and loading produces a fresh Date.
     * Changing a loaded Date does not affect the row until it is saved again.
     */
    private Date lastModifyDate;
    /**
     * field1 to field5 are five independent optional text columns, with no constraint or
     * interpretation in this code.
     */
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;

    public SectionListTable(Long id, String key, Integer sectionId, String brandId,
            String deleteFlag, String skipAllowed, String sectionName,
            String lastModifyBy, Date lastModifyDate, String field1, String field2,
            String field3, String field4, String field5) {
        this.id = id;
        this.key = key;
        this.sectionId = sectionId;
        this.brandId = brandId;
        this.deleteFlag = deleteFlag;
        this.skipAllowed = skipAllowed;
        this.sectionName = sectionName;
        this.lastModifyBy = lastModifyBy;
        this.lastModifyDate = lastModifyDate;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
    }

    public SectionListTable() {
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

    public Integer getSectionId() {
        return this.sectionId;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getSkipAllowed() {
        return this.skipAllowed;
    }

    public void setSkipAllowed(String skipAllowed) {
        this.skipAllowed = skipAllowed;
    }

    public String getSectionName() {
        return this.sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getLastModifyBy() {
        return this.lastModifyBy;
    }

    public void setLastModifyBy(String lastModifyBy) {
        this.lastModifyBy = lastModifyBy;
    }

    public Date getLastModifyDate() {
        return this.lastModifyDate;
    }

    public void setLastModifyDate(Date lastModifyDate) {
        this.lastModifyDate = lastModifyDate;
    }

    public String getField1() {
        return this.field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return this.field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField3() {
        return this.field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public String getField4() {
        return this.field4;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public String getField5() {
        return this.field5;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }


}
