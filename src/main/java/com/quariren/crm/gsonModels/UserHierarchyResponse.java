/*
 * Holds the parsed reply that lists users of a hierarchy, each with ids, login, name, mobile
 * number, type, organisation and role as strings. Nothing in the class assigns its fields, so they
 * stay null unless a parser fills them by field name.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getUserHierarchy.
 */
public class UserHierarchyResponse extends BaseModel {
    /**
     * Null when the reply has no such list; the getter returns this same list, not a copy.
     */
    private ArrayList<UserHierarchyValues> userHierarchyList;

    public ArrayList<UserHierarchyValues> getUserHierarchyList() {
        return userHierarchyList;
    }

    public static class UserHierarchyValues {
        private String userId;
        private String companyCd;
        private String loginId;
        private String firstName;
        private String mobileNumber;
        private String userType;
        private String orgId;
        private String userRole;

        public String getUserId() {
            return userId;
        }

        public String getCompanyCd() {
            return companyCd;
        }

        public String getLoginId() {
            return loginId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getUserType() {
            return userType;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getUserRole() {
            return userRole;
        }
    }
}
