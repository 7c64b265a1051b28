/*
 * Holds eleven values as a plain record with a full-argument constructor, an empty constructor,
 * and a getter and setter for each field. Eight values are Strings, two are Dates and one is a
 * Boolean, and none is checked or converted.
 */
package fenraDor;

import java.util.Date;

public class communicationHistoryTB {
    private String callId;
    private String customerCode;
    /**
     * Kept as text, so leading zeros, spaces or symbols in the number stay exactly as given.
     */
    private String contactNo;
    private String contactNoType;
    private String contactPerson;
    /**
     * The Date fields hold the very objects passed in, and the getters return those same objects,
     * so mutating one afterwards changes this record.
     */
    private Date callDateTime;
    /**
     * Boolean wrapper, so isCall may be null as well as true or false.
     */
    private Boolean isCall;
    private String purposeCode;
    private String responseCode;
    private String remark;
    private Date appointmentDate;

    /**
     * Parameters follow field order. Several adjacent ones share a type, so a swap compiles but
     * puts values in the wrong fields.
     */
    public communicationHistoryTB(String callId, String customerCode, String contactNo,
            String contactNoType, String contactPerson, Date callDateTime, Boolean isCall,
            String purposeCode, String responseCode, String remark,
            Date appointmentDate) {
        this.callId = callId;
        this.customerCode = customerCode;
        this.contactNo = contactNo;
        this.contactNoType = contactNoType;
        this.contactPerson = contactPerson;
        this.callDateTime = callDateTime;
        this.isCall = isCall;
        this.purposeCode = purposeCode;
        this.responseCode = responseCode;
        this.remark = remark;
        this.appointmentDate = appointmentDate;
    }

    /**
     * All fields start null.
     */
    public communicationHistoryTB() {
    }

    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCustomerCode() {
        return this.customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getContactNo() {
        return this.contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getContactNoType() {
        return this.contactNoType;
    }

    public void setContactNoType(String contactNoType) {
        this.contactNoType = contactNoType;
    }

    public String getContactPerson() {
        return this.contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public Date getCallDateTime() {
        return this.callDateTime;
    }

    public void setCallDateTime(Date callDateTime) {
        this.callDateTime = callDateTime;
    }

    public Boolean getIsCall() {
        return this.isCall;
    }

    public void setIsCall(Boolean isCall) {
        this.isCall = isCall;
    }

    public String getPurposeCode() {
        return this.purposeCode;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getAppointmentDate() {
        return this.appointmentDate;
    }

    public void setAppointmentDate(Date appointmentDate) {
        this.appointmentDate = appointmentDate;
    }


}
