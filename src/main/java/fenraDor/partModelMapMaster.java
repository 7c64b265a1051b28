/*
 * Holds one row of the PART_MODEL_MAP_MASTER table as a plain mutable object: a nullable Long id
 * as the row key, with every other value kept as a String, quantity and the date included.
 * partModelMapMasterDao builds instances through the full constructor when it reads a cursor. It
 * reads them back through the getters when it binds insert or update statements, and uses the
 * setters to refill an object or store the generated key.
 */
package fenraDor;

public class partModelMapMaster {
    /**
     * Stays null until the row is inserted. The DAO then writes the row id SQLite assigned into
     * this field, and a null id leaves the key unbound on insert.
     */
    private Long id;
    private String key;
    private String masterType;
    private String partCode;
    private String model;
    /**
     * Kept as text, so sums or numeric comparisons need an explicit parse, and SQL ordering on
     * this column follows text order, where "10" sorts before "9".
     */
    private String quantity;
    private String deleteFlag;
    private String lastModifyBy;
    private String lastModifyDate;

    /**
     * Parameter order matches the column order 0 to 8 that readEntity passes in, so swapping two
     * parameters here silently swaps those values whenever rows are loaded.
     */
    public partModelMapMaster(Long id, String key, String masterType, String partCode,
            String model, String quantity, String deleteFlag, String lastModifyBy,
            String lastModifyDate) {
        this.id = id;
        this.key = key;
        this.masterType = masterType;
        this.partCode = partCode;
        this.model = model;
        this.quantity = quantity;
        this.deleteFlag = deleteFlag;
        this.lastModifyBy = lastModifyBy;
        this.lastModifyDate = lastModifyDate;
    }

    public partModelMapMaster() {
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

    public String getPartCode() {
        return this.partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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
