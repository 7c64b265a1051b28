/*
 * Holds one fault-and-part record tied to a call. It carries symptom, defect and repair codes, a
 * service level, details of the defective part removed and the new part fitted, model and dealer
 * text, document identifiers and three flags. It is a plain mutable bean whose getters and setters
 * only read and write fields, with no checks, conversions or defaults.
 */
package fenraDor;

public class FaultPartTable {
    /**
     * Boxed so a record without an identifier can hold null.
     */
    private Long id;
    private String callId;
    private String symptomCode;
    private String defectCode;
    private String repairCode;
    private String serviceLevel;
    private String defectivePartCode;
    private String defectiveSerialNumber;
    /**
     * Quantities and the price are Strings, so empty or non-numeric text is accepted as is.
     * Callers must parse these values before doing any arithmetic.
     */
    private String defectiveQty;
    /**
     * The new-part code, serial number and quantity mirror the defective-part trio above, with a
     * price the defective side lacks.
     */
    private String newPartCode;
    private String newPartSerialNumber;
    private String newPartQty;
    private String newPartPrice;
    /**
     * All three flags are boxed Booleans, so each can be null as well as true or false. Unboxing a
     * null flag throws NullPointerException.
     */
    private Boolean isQueued;
    private Boolean isDelivered;
    private Boolean newPartChargeableStatus;
    /**
     * Held as text rather than a Date, so its format is whatever the caller supplies; nothing here
     * parses or orders it.
     */
    private String replacementDate;
    private String modelNumber;
    private String dealerName;
    /**
     * Document references are kept as plain text and are not checked against any other record
     * here.
     */
    private String faultDocId;
    private String faultNewPartDocId;
    private String partDefectCode;

    /**
     * Takes all 22 fields positionally in declaration order, and 18 of them are Strings. Passing
     * two Strings in the wrong order therefore compiles and silently swaps their values, so check
     * the argument count and order against the field list when adding a field.
     */
    public FaultPartTable(Long id, String callId, String symptomCode, String defectCode,
            String repairCode, String serviceLevel, String defectivePartCode,
            String defectiveSerialNumber, String defectiveQty, String newPartCode,
            String newPartSerialNumber, String newPartQty, String newPartPrice,
            Boolean isQueued, Boolean isDelivered, Boolean newPartChargeableStatus,
            String replacementDate, String modelNumber, String dealerName,
            String faultDocId, String faultNewPartDocId, String partDefectCode) {
        this.id = id;
        this.callId = callId;
        this.symptomCode = symptomCode;
        this.defectCode = defectCode;
        this.repairCode = repairCode;
        this.serviceLevel = serviceLevel;
        this.defectivePartCode = defectivePartCode;
        this.defectiveSerialNumber = defectiveSerialNumber;
        this.defectiveQty = defectiveQty;
        this.newPartCode = newPartCode;
        this.newPartSerialNumber = newPartSerialNumber;
        this.newPartQty = newPartQty;
        this.newPartPrice = newPartPrice;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
        this.newPartChargeableStatus = newPartChargeableStatus;
        this.replacementDate = replacementDate;
        this.modelNumber = modelNumber;
        this.dealerName = dealerName;
        this.faultDocId = faultDocId;
        this.faultNewPartDocId = faultNewPartDocId;
        this.partDefectCode = partDefectCode;
    }

    /**
     * Leaves every field null, including the three flags.
     */
    public FaultPartTable() {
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

    public String getSymptomCode() {
        return this.symptomCode;
    }

    public void setSymptomCode(String symptomCode) {
        this.symptomCode = symptomCode;
    }

    public String getDefectCode() {
        return this.defectCode;
    }

    public void setDefectCode(String defectCode) {
        this.defectCode = defectCode;
    }

    public String getRepairCode() {
        return this.repairCode;
    }

    public void setRepairCode(String repairCode) {
        this.repairCode = repairCode;
    }

    public String getServiceLevel() {
        return this.serviceLevel;
    }

    public void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getDefectivePartCode() {
        return this.defectivePartCode;
    }

    public void setDefectivePartCode(String defectivePartCode) {
        this.defectivePartCode = defectivePartCode;
    }

    public String getDefectiveSerialNumber() {
        return this.defectiveSerialNumber;
    }

    public void setDefectiveSerialNumber(String defectiveSerialNumber) {
        this.defectiveSerialNumber = defectiveSerialNumber;
    }

    public String getDefectiveQty() {
        return this.defectiveQty;
    }

    public void setDefectiveQty(String defectiveQty) {
        this.defectiveQty = defectiveQty;
    }

    public String getNewPartCode() {
        return this.newPartCode;
    }

    public void setNewPartCode(String newPartCode) {
        this.newPartCode = newPartCode;
    }

    public String getNewPartSerialNumber() {
        return this.newPartSerialNumber;
    }

    public void setNewPartSerialNumber(String newPartSerialNumber) {
        this.newPartSerialNumber = newPartSerialNumber;
    }

    public String getNewPartQty() {
        return this.newPartQty;
    }

    public void setNewPartQty(String newPartQty) {
        this.newPartQty = newPartQty;
    }

    public String getNewPartPrice() {
        return this.newPartPrice;
    }

    public void setNewPartPrice(String newPartPrice) {
        this.newPartPrice = newPartPrice;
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

    /**
     * Returns the raw Boolean, and a null here is not the same as false.
     */
    public Boolean getNewPartChargeableStatus() {
        return this.newPartChargeableStatus;
    }

    public void setNewPartChargeableStatus(Boolean newPartChargeableStatus) {
        this.newPartChargeableStatus = newPartChargeableStatus;
    }

    public String getReplacementDate() {
        return this.replacementDate;
    }

    public void setReplacementDate(String replacementDate) {
        this.replacementDate = replacementDate;
    }

    public String getModelNumber() {
        return this.modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getDealerName() {
        return this.dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getFaultDocId() {
        return this.faultDocId;
    }

    public void setFaultDocId(String faultDocId) {
        this.faultDocId = faultDocId;
    }

    public String getFaultNewPartDocId() {
        return this.faultNewPartDocId;
    }

    public void setFaultNewPartDocId(String faultNewPartDocId) {
        this.faultNewPartDocId = faultNewPartDocId;
    }

    public String getPartDefectCode() {
        return this.partDefectCode;
    }

    public void setPartDefectCode(String partDefectCode) {
        this.partDefectCode = partDefectCode;
    }


}
