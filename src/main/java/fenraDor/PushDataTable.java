/*
 * Mutable record of seven values, filled either all at once by the full constructor or field by
 * field through the no-argument constructor and setters. No method validates or transforms input,
 * so each getter returns exactly what was last stored.
 */
package fenraDor;

public class PushDataTable {
    /**
     * This is a primitive long, so a record made with the no-argument constructor reports 0 here
     * until setId is called. The object-typed fields start as null instead.
     */
    private long id;
    private String pushType;
    private String message;
    private String data;
    private String appCompanyCode;
    private String appCompanyName;
    /**
     * A boxed Boolean with three states: true, false, or null when never set. Unboxing a null
     * value in a plain if test throws NullPointerException.
     */
    private Boolean isUpdated;

    public PushDataTable(long id, String pushType, String message, String data,
            String appCompanyCode, String appCompanyName, Boolean isUpdated) {
        this.id = id;
        this.pushType = pushType;
        this.message = message;
        this.data = data;
        this.appCompanyCode = appCompanyCode;
        this.appCompanyName = appCompanyName;
        this.isUpdated = isUpdated;
    }

    public PushDataTable() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPushType() {
        return this.pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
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

    public Boolean getIsUpdated() {
        return this.isUpdated;
    }

    public void setIsUpdated(Boolean isUpdated) {
        this.isUpdated = isUpdated;
    }


}
