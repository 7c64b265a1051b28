/*
 * Holds one row of CALL_TYPE_MASTER_TABLE as plain mutable fields, filled either through the
 * eight-argument constructor or through the setters. CallTypeMasterTableDao builds new instances
 * with the full constructor when reading a cursor, and refreshes existing ones through the
 * setters. Because of that, the constructor's parameter order must stay aligned with the table's
 * column order.
 */
package fenraDor;

public class CallTypeMasterTable {
    /**
     * Null means the entity has no row id yet; after an insert the DAO writes the SQLite-assigned
     * row id here through setId.
     */
    private Long id;
    private String lookUpCode;
    private String callTypeCode;
    private String callTypeDesc;
    private String callTypeKey;
    /**
     * Free text, like every other column except the key; no particular set of values is enforced
     * here.
     */
    private String deleteFlag;
    private String flag;
    private String flagDescription;

    public CallTypeMasterTable(Long id, String lookUpCode, String callTypeCode,
            String callTypeDesc, String callTypeKey, String deleteFlag, String flag,
            String flagDescription) {
        this.id = id;
        this.lookUpCode = lookUpCode;
        this.callTypeCode = callTypeCode;
        this.callTypeDesc = callTypeDesc;
        this.callTypeKey = callTypeKey;
        this.deleteFlag = deleteFlag;
        this.flag = flag;
        this.flagDescription = flagDescription;
    }

    public CallTypeMasterTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLookUpCode() {
        return this.lookUpCode;
    }

    public void setLookUpCode(String lookUpCode) {
        this.lookUpCode = lookUpCode;
    }

    public String getCallTypeCode() {
        return this.callTypeCode;
    }

    public void setCallTypeCode(String callTypeCode) {
        this.callTypeCode = callTypeCode;
    }

    public String getCallTypeDesc() {
        return this.callTypeDesc;
    }

    public void setCallTypeDesc(String callTypeDesc) {
        this.callTypeDesc = callTypeDesc;
    }

    public String getCallTypeKey() {
        return this.callTypeKey;
    }

    public void setCallTypeKey(String callTypeKey) {
        this.callTypeKey = callTypeKey;
    }

    public String getDeleteFlag() {
        return this.deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getFlagDescription() {
        return this.flagDescription;
    }

    public void setFlagDescription(String flagDescription) {
        this.flagDescription = flagDescription;
    }


}
