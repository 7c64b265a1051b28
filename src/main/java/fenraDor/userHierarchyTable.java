/*
 * Holds one USER_HIERARCHY_TABLE row as a mutable object: a nullable Long id and nine text fields,
 * none checked or converted. userHierarchyTableDao constructs it from cursor rows with the
 * ten-argument constructor, reads the getters to bind insert and update statements, and calls
 * setId with the row id after an insert.
 */
package fenraDor;

public class userHierarchyTable {
    /**
     * Null until the object is inserted or loaded; the DAO treats a null id as no key.
     */
    private Long id;
    private String userId;
    private String companyCd;
    private String loginId;
    private String firstName;
    /**
     * Kept as text, so leading zeros or a plus sign are stored as given.
     */
    private String mobileNumber;
    private String userType;
    private String orgId;
    private String userRole;
    private String userHierarchyType;

    /**
     * Parameter order must match the DAO's cursor columns, id at offset+0 through
     * userHierarchyType at offset+9; swapping two String parameters compiles but misassigns fields
     * on load.
     */
    public userHierarchyTable(Long id, String userId, String companyCd, String loginId,
            String firstName, String mobileNumber, String userType, String orgId,
            String userRole, String userHierarchyType) {
        this.id = id;
        this.userId = userId;
        this.companyCd = companyCd;
        this.loginId = loginId;
        this.firstName = firstName;
        this.mobileNumber = mobileNumber;
        this.userType = userType;
        this.orgId = orgId;
        this.userRole = userRole;
        this.userHierarchyType = userHierarchyType;
    }

    /**
     * Every field, id included, starts null.
     */
    public userHierarchyTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyCd() {
        return this.companyCd;
    }

    public void setCompanyCd(String companyCd) {
        this.companyCd = companyCd;
    }

    public String getLoginId() {
        return this.loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMobileNumber() {
        return this.mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUserRole() {
        return this.userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getUserHierarchyType() {
        return this.userHierarchyType;
    }

    public void setUserHierarchyType(String userHierarchyType) {
        this.userHierarchyType = userHierarchyType;
    }


}
