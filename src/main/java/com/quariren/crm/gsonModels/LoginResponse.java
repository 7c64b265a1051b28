/*
 * Holds the auth token from a login reply together with a list of user profile entries. Each entry
 * gives the user's name, id, type and role, organisation id, company code, id, name and city and
 * state, a SIM validation flag, the user's own city and state, a mobile number and an app company
 * name, all as read-only Strings.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /login: the auth token and the user's profile.
 */
public class LoginResponse extends BaseModel {
    /**
     * Null unless filled from outside; nothing here checks it.
     */
    private String authToken;
    /**
     * Held as a list, so a caller taking get(0) gets an IndexOutOfBoundsException when the list is
     * empty and a NullPointerException when it was never filled.
     */
    private ArrayList<UserProfile> userProfile;

    public String getAuthToken() {
        return authToken;
    }

    public ArrayList<UserProfile> getUserProfile() {
        return userProfile;
    }

    /**
     * Every field is a String with only a getter, so flags and codes are text the caller compares,
     * not booleans or numbers.
     */
    public static class UserProfile {
        private String userName;
        private String userId;
        private String userType;
        private String userTypeDescription;
        private String userRole;
        private String orgId;
        private String companyCd;
        private String companyName;
        private String companyId;
        private String companyTypeDescription;
        /**
         * Company city and state come as codes, and their names sit in companyCityName and
         * companyStateName; for the user, the state has both a code and a name, but the city only
         * a name.
         */
        private String companyCity;
        private String companyState;
        private String companyStateName;
        /**
         * This flag is a string, so checking it means comparing exact text, and calling equals on
         * it while it is null throws.
         */
        private String isValidateSimNumber;
        private String companyCityName;
        private String userCityName;
        private String userState;
        private String userStateName;
        private String mobile;
        private String appCompanyName;

        public String getUserName() {
            return userName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserType() {
            return userType;
        }

        public String getUserTypeDescription() {
            return userTypeDescription;
        }

        public String getUserRole() {
            return userRole;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getCompanyCd() {
            return companyCd;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyTypeDescription() {
            return companyTypeDescription;
        }

        public String getCompanyCity() {
            return companyCity;
        }

        public String getCompanyState() {
            return companyState;
        }

        public String getCompanyStateName() {
            return companyStateName;
        }

        public String getIsValidateSimNumber() {
            return isValidateSimNumber;
        }

        public String getCompanyCityName() {
            return companyCityName;
        }

        public String getUserCityName() {
            return userCityName;
        }

        public String getUserState() {
            return userState;
        }

        public String getUserStateName() {
            return userStateName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAppCompanyName() {
            return appCompanyName;
        }
    }
}
