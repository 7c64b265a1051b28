/*
 * Wraps the customer rows returned by a collection search, each row a flat set of String fields
 * read straight from the JSON. Under Gson's default naming the field names are the JSON keys, so
 * the list field must keep the exact name searchForCollectionList.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getCustomerDetail: customers found for a collection search.
 */
public class CollectionSearchListResponse extends BaseModel {
    /**
     * Null rather than empty when the key is absent; an empty JSON array gives an empty list.
     */
    private ArrayList<CollectionSearchList> searchForCollectionList;

    public ArrayList<CollectionSearchList> getSearchForCollectionList() {
        return searchForCollectionList;
    }

    /**
     * Has getters only, so rows are read-only once parsed.
     */
    public static class CollectionSearchList {
        private String customerCode;
        private String customerName;
        private String customerMobile;
        private String customerPriority;
        private String customerType;
        private String customerAddress1;
        private String customerAddress2;
        private String landmark;
        private String area;
        private String city;
        private String state;
        /**
         * pin and customerMobile are Strings, so they are kept as text exactly as sent and no
         * numeric parsing happens here.
         */
        private String pin;
        private String emailId;

        public String getCustomerCode() {
            return customerCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getCustomerPriority() {
            return customerPriority;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getCustomerAddress1() {
            return customerAddress1;
        }

        public String getCustomerAddress2() {
            return customerAddress2;
        }

        public String getLandmark() {
            return landmark;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getPin() {
            return pin;
        }

        public String getEmailId() {
            return emailId;
        }
    }
}
