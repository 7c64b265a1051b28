/*
 * Read-only reply model listing associated companies as code and name Strings, set only by
 * reflection-based deserialization.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getMyAssociate.
 */
public class ServiceCenterListResponse extends BaseModel {
    private ArrayList<ServiceCenterList> serviceCenterList;

    /**
     * Returns the live list, not a copy; it stays null unless deserialization fills it.
     */
    public ArrayList<ServiceCenterList> getServiceCenterList() {
        return serviceCenterList;
    }

    public static class ServiceCenterList {
        private String companyCd;
        private String companyName;

        public String getCompanyCd() {
            return companyCd;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
