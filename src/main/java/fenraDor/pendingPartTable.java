/*
 * Holds one row of the PENDING_PART_TABLE table as a mutable record: a nullable Long key, seven
 * text fields and two Boolean flags, accessed through plain getters and setters that do no
 * checking. The DAO in this package builds instances through the full constructor when reading
 * rows, and reads them back through the getters when binding statements.
 */
package fenraDor;

public class pendingPartTable {
    /**
     * Null until the row is inserted or read; the DAO treats a null id as having no key yet, lets
     * the database assign one, then writes it back here.
     */
    private Long id;
    private String callId;
    private String symptom;
    private String defect;
    private String partCode;
    /**
     * Kept as text, so no parsing or range check on the quantity happens in this class.
     */
    private String pendingQty;
    private String imageList;
    /**
     * Three-state flags: the DAO stores null as SQL NULL, true as 1 and false as 0.
     */
    private Boolean isQueued;
    private Boolean isDelivered;
    private String chargableStatus;

    /**
     * Argument order matches the table's column order, which the DAO's readEntity relies on when
     * it passes cursor values by position.
     */
    public pendingPartTable(Long id, String callId, String symptom, String defect,
            String partCode, String pendingQty, String imageList, Boolean isQueued,
            Boolean isDelivered, String chargableStatus) {
        this.id = id;
        this.callId = callId;
        this.symptom = symptom;
        this.defect = defect;
        this.partCode = partCode;
        this.pendingQty = pendingQty;
        this.imageList = imageList;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
        this.chargableStatus = chargableStatus;
    }

    /**
     * Leaves every field null so the fields can be filled afterwards through the setters.
     */
    public pendingPartTable() {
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

    public String getSymptom() {
        return this.symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getDefect() {
        return this.defect;
    }

    public void setDefect(String defect) {
        this.defect = defect;
    }

    public String getPartCode() {
        return this.partCode;
    }

    public void setPartCode(String partCode) {
        this.partCode = partCode;
    }

    public String getPendingQty() {
        return this.pendingQty;
    }

    public void setPendingQty(String pendingQty) {
        this.pendingQty = pendingQty;
    }

    public String getImageList() {
        return this.imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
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

    public String getChargableStatus() {
        return this.chargableStatus;
    }

    public void setChargableStatus(String chargableStatus) {
        this.chargableStatus = chargableStatus;
    }


}
