/*
 * Read-only reply model holding a list of quotation entries whose fields are all Strings and are
 * set only by reflection-based deserialization.
 */
package com.quariren.crm.gsonModels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of /fetchQuotations.
 */
public class QuotationListModel extends BaseModel {
    /**
     * The field shares its name with the nested type; Java keeps variable and type names apart, so
     * this compiles, and a name-matched JSON key would be spelled exactly AMCQuotationList.
     */
    private ArrayList<AMCQuotationList> AMCQuotationList;

    public ArrayList<AMCQuotationList> getAMCQuotationList() {
        return AMCQuotationList;
    }

    public static class AMCQuotationList implements Serializable {
        private String customerCode;
        private String amcId;
        private String isAmcPurchased;
        private String contractNumber;
        private String amcStartDate;
        private String amcEndDate;

        public String getCustomerCode() {
            return customerCode;
        }

        public String getAmcId() {
            return amcId;
        }

        public String getIsAmcPurchased() {
            return isAmcPurchased;
        }

        public String getContractNumber() {
            return contractNumber;
        }

        public String getAmcStartDate() {
            return amcStartDate;
        }

        public String getAmcEndDate() {
            return amcEndDate;
        }
    }
}
