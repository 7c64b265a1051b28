/*
 * Holds one row of the MASTER_LAST_MODIFIED_TABLE table as masterLastModifiedTableDao reads and
 * writes it: a nullable row id, a masterType string and the time that row was last changed.
 */
package fenraDor;

import java.util.Date;

public class masterLastModifiedTable {
    private Long id;
    private String masterType;
    /**
     * The DAO stores this as epoch milliseconds. A null value is stored as SQL NULL and read back
     * as null.
     */
    private Date lastModifiedDate;

    public masterLastModifiedTable(Long id, String masterType, Date lastModifiedDate) {
        this.id = id;
        this.masterType = masterType;
        this.lastModifiedDate = lastModifiedDate;
    }

    public masterLastModifiedTable() {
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

    public Date getLastModifiedDate() {
        return this.lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }


}
