/*
 * Holds one contact entry tied to a call and a customer: an optional numeric id, four text values
 * and a selection flag. Values are read and written only through plain getters and setters, with
 * no validation.
 */
package fenraDor;

public class ContactListTable {
    /**
     * Boxed Long, so a row without an identifier can hold null instead of 0.
     */
    private Long id;
    private String callId;
    private String customerCode;
    private String contactNo;
    private String contactNoType;
    private String contactPerson;
    /**
     * Boxed Boolean with three states: true, false and null. Unboxing a null value from
     * getIsSelected() throws NullPointerException.
     */
    private Boolean isSelected;

    /**
     * Arguments are positional in field order, and five of them are Strings, so swapping two of
     * those compiles without complaint.
     */
    public ContactListTable(Long id, String callId, String customerCode, String contactNo,
            String contactNoType, String contactPerson, Boolean isSelected) {
        this.id = id;
        this.callId = callId;
        this.customerCode = customerCode;
        this.contactNo = contactNo;
        this.contactNoType = contactNoType;
        this.contactPerson = contactPerson;
        this.isSelected = isSelected;
    }

    /**
     * Leaves every field null, including isSelected.
     */
    public ContactListTable() {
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

    public Boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }


}
