/*
 * Holds eleven values as a plain record with a full-argument constructor, an empty constructor,
 * and a getter and setter for each field; nothing is validated, computed or copied.
 */
package fenraDor;

public class collectionListTable {
    private String callId;
    /**
     * The charge and amount fields are Strings, so this class does no arithmetic on them.
     * totalAmount is whatever the caller sets and is not derived from serviceCharge, partCharge,
     * advance or otherCharge.
     */
    private String serviceCharge;
    private String partCharge;
    private String advance;
    private String otherCharge;
    private String totalAmount;
    private String customerCode;
    private String status;
    /**
     * The flags use the Boolean wrapper rather than boolean, so each can be true, false or null
     * when never set.
     */
    private Boolean isSelected;
    private Boolean isQueued;
    private Boolean isDelivered;

    /**
     * Argument order follows field order. Eight parameters in a row are Strings, so swapping two
     * of them still compiles but silently stores values in the wrong fields.
     */
    public collectionListTable(String callId, String serviceCharge, String partCharge,
            String advance, String otherCharge, String totalAmount, String customerCode,
            String status, Boolean isSelected, Boolean isQueued, Boolean isDelivered) {
        this.callId = callId;
        this.serviceCharge = serviceCharge;
        this.partCharge = partCharge;
        this.advance = advance;
        this.otherCharge = otherCharge;
        this.totalAmount = totalAmount;
        this.customerCode = customerCode;
        this.status = status;
        this.isSelected = isSelected;
        this.isQueued = isQueued;
        this.isDelivered = isDelivered;
    }

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public collectionListTable() {
    }

    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getServiceCharge() {
        return this.serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getPartCharge() {
        return this.partCharge;
    }

    public void setPartCharge(String partCharge) {
        this.partCharge = partCharge;
    }

    public String getAdvance() {
        return this.advance;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    public String getOtherCharge() {
        return this.otherCharge;
    }

    public void setOtherCharge(String otherCharge) {
        this.otherCharge = otherCharge;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCustomerCode() {
        return this.customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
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
