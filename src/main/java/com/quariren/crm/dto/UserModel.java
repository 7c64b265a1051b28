/*
 * Holds a user's id, name, org id and company code as four strings with paired getters and
 * setters. Nothing here checks them, so any field may be null until it is set.
 */
package com.quariren.crm.dto;

/**
 * A user of the hierarchy as offered in the engineer pickers.
 */
public class UserModel {
    private String userId;
    private String userName;
    private String orgId;
    /**
     * The company code here is a String, while MyInventoryItem keeps its company code as a long,
     * so callers do any conversion between them.
     */
    private String companyCd;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getCompanyCd() {
        return companyCd;
    }

    public void setCompanyCd(String companyCd) {
        this.companyCd = companyCd;
    }
}
