/*
 * Holds one row of the FRESH_DEFECTIVE_TABLE table as a plain data object: an id, five text fields
 * and two nullable flags. It has no session or active-record methods, so every save, load and
 * delete goes through freshDefectiveTableDao.
 */
package fenraDor;

public class freshDefectiveTable {
    private Long id;
    private String callId;
    private String partCode;
    private String makerCode;
    /**
     * Kept as a String, like the TEXT column it maps to, so no numeric check happens here.
     */
    private String quantity;
    private String serialNo;
    /**
     * Nullable; freshDefectiveTableDao stores true as 1, false as 0 and null as SQL NULL.
     */
    private Boolean isQueued;
    private Boolean isDelivered;

    /**
     * Parameter order matches the column order freshDefectiveTableDao.readEntity reads, so both
     * must change together.
     */
    public freshDefectiveTable(Long id, String callId, String partCode, String makerCode,
            String quantity, String serialNo, Boolean isQueued, Boolean isDelivered) {
        this.id = id;
        this.callId = callId;
        this.partCode = partCode;
        this.makerCode = makerCode;
        this.quantity = quantity;
        this.serialNo = serialNo;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
    }

    /**
     * All fields start null; a null id lets the insert assign one.
     */
    public freshDefectiveTable() {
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

    public String getPartCode() {
        return this.partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getMakerCode() {
        return this.makerCode;
    }

    public void setMakerCode(String makerCode) {
        this.makerCode = makerCode;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public Boolean getIsQueued() {
        return this.isQueued;
    }

    public void setIsQueued(Boolean isQueued) {
        this.isQueued = isQueued;
    }

    public Boolean getIsDelivered() {
        return this.isDelivered;
    }

    public void setIsDelivered(Boolean isDelivered) {
        this.isDelivered = isDelivered;
    }


}
