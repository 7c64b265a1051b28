/*
 * Holds one signed-in user's record as a mutable bean: identity, role, company, city and state
 * codes with their names, login credentials and tokens, server base URL, device-token and session
 * flags, and list filter and sort choices. Values enter either all at once through the full
 * constructor or one at a time through the setters after the empty constructor. Each getter
 * returns the field exactly as last assigned. Nothing here validates, converts or copies input,
 * and the fields do not depend on one another.
 */
package fenraDor;

import java.util.Date;

public class userTable {
    /**
     * Boxed Long, so an instance from the empty constructor has a null id until setId is called,
     * and a caller unboxing it to long would then throw NullPointerException.
     */
    private Long id;
    private String userName;
    private String userId;
    /**
     * The only Date field, kept by reference, so a caller that later mutates the Date it passed in
     * also changes this record.
     */
    private Date lastSynTime;
    private String userType;
    private String userTypeDescription;
    private String userRole;
    private String orgId;
    private String companyCd;
    private String companyName;
    private String companyId;
    private String companyTypeDescription;
    private String companyCity;
    private String companyState;
    private String companyStateName;
    /**
     * Held as a String rather than a Boolean, so its meaning depends on whatever text callers
     * store, and comparisons need equals rather than a Boolean test.
     */
    private String isValidateSimNumber;
    private String userCity;
    private String userCityName;
    private String userState;
    private String userStateName;
    private String mobileNumber;
    private String languageId;
    private String loginId;
    private String password;
    private String authToken;
    private String pushToken;
    private String baseUrl;
    /**
     * This and the other Boolean flags are three-state: null after the empty constructor,
     * otherwise true or false as set.
     */
    private Boolean isMasterDataLoaded;
    private String deviceToken;
    private Boolean isDeviceTokenSend;
    private Boolean isLogOn;
    private String filterCall;
    private String sortOrder;
    /**
     * Kept apart from companyCd, so setting one leaves the other unchanged, and a caller must fill
     * whichever one it later reads.
     */
    private String companyCode;
    /**
     * A String, unlike the Date used for lastSynTime, so no date parsing or formatting happens
     * here.
     */
    private String lastGraphTime;

    /**
     * Arguments are assigned strictly by position. Many neighbouring parameters are Strings, for
     * example userCity, userCityName, userState and userStateName, so swapping two of them still
     * compiles and silently stores values in the wrong fields. Passing null for any argument
     * simply leaves that field null.
     */
    public userTable(Long id, String userName, String userId, Date lastSynTime,
            String userType, String userTypeDescription, String userRole, String orgId,
            String companyCd, String companyName, String companyId,
            String companyTypeDescription, String companyCity, String companyState,
            String companyStateName, String isValidateSimNumber, String userCity,
            String userCityName, String userState, String userStateName,
            String mobileNumber, String languageId, String loginId, String password,
            String authToken, String pushToken, String baseUrl,
            Boolean isMasterDataLoaded, String deviceToken, Boolean isDeviceTokenSend,
            Boolean isLogOn, String filterCall, String sortOrder, String companyCode,
            String lastGraphTime) {
        this.id = id;
        this.userName = userName;
        this.userId = userId;
        // Stores the caller's Date object itself, not a copy.
        this.lastSynTime = lastSynTime;
        this.userType = userType;
        this.userTypeDescription = userTypeDescription;
        this.userRole = userRole;
        this.orgId = orgId;
        this.companyCd = companyCd;
        this.companyName = companyName;
        this.companyId = companyId;
        this.companyTypeDescription = companyTypeDescription;
        this.companyCity = companyCity;
        this.companyState = companyState;
        this.companyStateName = companyStateName;
        this.isValidateSimNumber = isValidateSimNumber;
        this.userCity = userCity;
        this.userCityName = userCityName;
        this.userState = userState;
        this.userStateName = userStateName;
        this.mobileNumber = mobileNumber;
        this.languageId = languageId;
        this.loginId = loginId;
        this.password = password;
        this.authToken = authToken;
        this.pushToken = pushToken;
        this.baseUrl = baseUrl;
        this.isMasterDataLoaded = isMasterDataLoaded;
        this.deviceToken = deviceToken;
        this.isDeviceTokenSend = isDeviceTokenSend;
        this.isLogOn = isLogOn;
        this.filterCall = filterCall;
        this.sortOrder = sortOrder;
        this.companyCode = companyCode;
        this.lastGraphTime = lastGraphTime;
    }

    /**
     * Leaves every field null, including the Boolean flags, so each value must be set before it is
     * read as a primitive.
     */
    public userTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored Date object itself, so changes made through the returned reference show
     * up in this record.
     */
    public Date getLastSynTime() {
        return this.lastSynTime;
    }

    public void setLastSynTime(Date lastSynTime) {
        this.lastSynTime = lastSynTime;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserTypeDescription() {
        return this.userTypeDescription;
    }

    public void setUserTypeDescription(String userTypeDescription) {
        this.userTypeDescription = userTypeDescription;
    }

    public String getUserRole() {
        return this.userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCompanyCd() {
        return this.companyCd;
    }

    public void setCompanyCd(String companyCd) {
        this.companyCd = companyCd;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyTypeDescription() {
        return this.companyTypeDescription;
    }

    public void setCompanyTypeDescription(String companyTypeDescription) {
        this.companyTypeDescription = companyTypeDescription;
    }

    public String getCompanyCity() {
        return this.companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getCompanyState() {
        return this.companyState;
    }

    public void setCompanyState(String companyState) {
        this.companyState = companyState;
    }

    public String getCompanyStateName() {
        return this.companyStateName;
    }

    public void setCompanyStateName(String companyStateName) {
        this.companyStateName = companyStateName;
    }

    /**
     * Returns the raw string stored, or null if it was never set.
     */
    public String getIsValidateSimNumber() {
        return this.isValidateSimNumber;
    }

    public void setIsValidateSimNumber(String isValidateSimNumber) {
        this.isValidateSimNumber = isValidateSimNumber;
    }

    public String getUserCity() {
        return this.userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserCityName() {
        return this.userCityName;
    }

    public void setUserCityName(String userCityName) {
        this.userCityName = userCityName;
    }

    public String getUserState() {
        return this.userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getUserStateName() {
        return this.userStateName;
    }

    public void setUserStateName(String userStateName) {
        this.userStateName = userStateName;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getLanguageId() {
        return this.languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getLoginId() {
        return this.loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getPushToken() {
        return this.pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * May return null as well as true or false. Using the result directly in an if or a boolean
     * assignment unboxes it and throws NullPointerException when it was never set.
     */
    public Boolean getIsMasterDataLoaded() {
        return this.isMasterDataLoaded;
    }

    public void setIsMasterDataLoaded(Boolean isMasterDataLoaded) {
        this.isMasterDataLoaded = isMasterDataLoaded;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Same three-state behaviour as getIsMasterDataLoaded: null unless set by the constructor or
     * setIsDeviceTokenSend.
     */
    public Boolean getIsDeviceTokenSend() {
        return this.isDeviceTokenSend;
    }

    public void setIsDeviceTokenSend(Boolean isDeviceTokenSend) {
        this.isDeviceTokenSend = isDeviceTokenSend;
    }

    /**
     * Same three-state behaviour: null unless set, so a caller treating null as logged out must
     * check for it before unboxing.
     */
    public Boolean getIsLogOn() {
        return this.isLogOn;
    }

    public void setIsLogOn(Boolean isLogOn) {
        this.isLogOn = isLogOn;
    }

    public String getFilterCall() {
        return this.filterCall;
    }

    public void setFilterCall(String filterCall) {
        this.filterCall = filterCall;
    }

    public String getSortOrder() {
        return this.sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCompanyCode() {
        return this.companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Returns the string exactly as stored, so its format is whatever the caller supplied.
     */
    public String getLastGraphTime() {
        return this.lastGraphTime;
    }

    public void setLastGraphTime(String lastGraphTime) {
        this.lastGraphTime = lastGraphTime;
    }


}
