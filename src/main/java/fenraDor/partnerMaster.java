/*
 * Holds one row of the PARTNER_MASTER table: a nullable Long id plus six String values.
 * partnerMasterDao builds it from cursors through the full constructor, reads it through the
 * getters when binding statements, and writes the generated id back through setId after an insert.
 */
package fenraDor;

public class partnerMaster {
    /**
     * Null means not yet inserted; the DAO then leaves the key unbound so SQLite assigns it.
     */
    private Long id;
    private String masterType;
    private String dealerId;
    private String dealerName;
    private String city;
    private String state;
    /**
     * Held as a String and stored in a TEXT column, so leading zeros are kept exactly as entered.
     */
    private String pincode;

    /**
     * Parameter order is the column order 0 to 6 that readEntity relies on, so it must not be
     * rearranged on its own.
     */
    public partnerMaster(Long id, String masterType, String dealerId, String dealerName,
            String city, String state, String pincode) {
        this.id = id;
        this.masterType = masterType;
        this.dealerId = dealerId;
        this.dealerName = dealerName;
        this.city = city;
        this.state = state;
        this.pincode = pincode;
    }

    public partnerMaster() {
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

    public String getDealerId() {
        return this.dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return this.dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPincode() {
        return this.pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }


}
