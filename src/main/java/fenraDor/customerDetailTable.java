/*
 * Holds the twenty text values of one CUSTOMER_DETAIL_TABLE row, as the entity type that
 * customerDetailTableDao reads and writes, with callId as the primary key. The DAO's two-argument
 * readEntity builds instances through the twenty-argument constructor in column order. Its
 * three-argument readEntity refills an existing instance through the setters, and bindValues reads
 * every getter when saving. Nothing here validates or converts; every field is a String and may be
 * null.
 */
package fenraDor;

public class customerDetailTable {
    /**
     * The DAO uses this as the row key: getKey, hasKey and updateKeyAfterInsert all return or test
     * it, and it must be non-null when the row is inserted.
     */
    private String callId;
    private String customerName;
    private String emailId;
    private String customerType;
    private String customerPriority;
    private String contactPerson;
    private String state;
    private String area;
    /**
     * Coordinates are kept as text, so no parsing or range check happens here; a value like
     * "12.97" is stored and returned exactly as given.
     */
    private String latitude;
    private String longitude;
    private String city;
    private String callerType;
    private String customerRemark;
    /**
     * Kept as text, so a code with leading zeros keeps them.
     */
    private String pincode;
    private String address;
    private String landmark;
    private String customerRegisteredNumber;
    private String customerCode;
    private String alternatePhoneNumber;
    private String stateCode;

    /**
     * The parameter order must match the DAO's column order 0 to 19, because readEntity passes
     * cursor columns offset+0 through offset+19 positionally. All twenty parameters are Strings,
     * so a reordering would compile and silently shift data between fields.
     */
    public customerDetailTable(String callId, String customerName, String emailId,
            String customerType, String customerPriority, String contactPerson,
            String state, String area, String latitude, String longitude, String city,
            String callerType, String customerRemark, String pincode, String address,
            String landmark, String customerRegisteredNumber, String customerCode,
            String alternatePhoneNumber, String stateCode) {
        this.callId = callId;
        this.customerName = customerName;
        this.emailId = emailId;
        this.customerType = customerType;
        this.customerPriority = customerPriority;
        this.contactPerson = contactPerson;
        this.state = state;
        this.area = area;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.callerType = callerType;
        this.customerRemark = customerRemark;
        this.pincode = pincode;
        this.address = address;
        this.landmark = landmark;
        this.customerRegisteredNumber = customerRegisteredNumber;
        this.customerCode = customerCode;
        this.alternatePhoneNumber = alternatePhoneNumber;
        this.stateCode = stateCode;
    }

    /**
     * Leaves every field null, to be filled through the setters, the same way the DAO's
     * three-argument readEntity fills an existing instance.
     */
    public customerDetailTable() {
    }

    public String getCallId() {
        return this.callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEmailId() {
        return this.emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getCustomerType() {
        return this.customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerPriority() {
        return this.customerPriority;
    }

    public void setCustomerPriority(String customerPriority) {
        this.customerPriority = customerPriority;
    }

    public String getContactPerson() {
        return this.contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getArea() {
        return this.area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCallerType() {
        return this.callerType;
    }

    public void setCallerType(String callerType) {
        this.callerType = callerType;
    }

    public String getCustomerRemark() {
        return this.customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public String getPincode() {
        return this.pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandmark() {
        return this.landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCustomerRegisteredNumber() {
        return this.customerRegisteredNumber;
    }

    public void setCustomerRegisteredNumber(String customerRegisteredNumber) {
        this.customerRegisteredNumber = customerRegisteredNumber;
    }

    public String getCustomerCode() {
        return this.customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getAlternatePhoneNumber() {
        return this.alternatePhoneNumber;
    }

    public void setAlternatePhoneNumber(String alternatePhoneNumber) {
        this.alternatePhoneNumber = alternatePhoneNumber;
    }

    public String getStateCode() {
        return this.stateCode;
    }

    /**
     * stateCode is the last column (ordinal 19, bind index 20). A field added after it must also
     * be appended to the DAO's Properties, createTable, both bindValues methods and both
     * readEntity methods.
     */
    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }


}
