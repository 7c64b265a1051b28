/*
 * Holds one bulletin message as a plain mutable object: a Long id, three Strings and an expiry
 * Date. It is filled through the five-argument constructor or the setters. The Date reference is
 * stored as passed in, and the getter returns that same reference.
 */
package fenraDor;

import java.util.Date;

public class BulletinNewsTable {
    private Long id;
    private String message;
    private String appCompanyCode;
    private String appCompanyName;
    /**
     * May be null, in which case the DAO writes NULL to EXPIRY_DATE.
     */
    private Date expiryDate;

    public BulletinNewsTable(Long id, String message, String appCompanyCode,
            String appCompanyName, Date expiryDate) {
        this.id = id;
        this.message = message;
        this.appCompanyCode = appCompanyCode;
        this.appCompanyName = appCompanyName;
        this.expiryDate = expiryDate;
    }

    public BulletinNewsTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAppCompanyCode() {
        return this.appCompanyCode;
    }

    public void setAppCompanyCode(String appCompanyCode) {
        this.appCompanyCode = appCompanyCode;
    }

    public String getAppCompanyName() {
        return this.appCompanyName;
    }

    public void setAppCompanyName(String appCompanyName) {
        this.appCompanyName = appCompanyName;
    }

    public Date getExpiryDate() {
        return this.expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }


}
