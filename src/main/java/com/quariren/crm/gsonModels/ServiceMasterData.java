/*
 * Reply model listing service charge rows; every field is a String filled by reflection-based
 * deserialization, and only serviceCharge can be changed afterwards.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getServiceChargeMaster.
 */
public class ServiceMasterData extends BaseModel {
    private ArrayList<ServiceMasterKeys> serviceChargeMasterData;

    public ArrayList<ServiceMasterKeys> getServiceChargeMasterData() {
        return serviceChargeMasterData;
    }

    /**
     * No lookup or de-duplication happens here; rows are kept in the order and number the reply
     * gives.
     */
    public static class ServiceMasterKeys {
        private String brand;
        private String modelCode;
        private String productCode;
        private String callType;
        private String createUser;
        private String createDate;
        private String serviceLevel;
        /**
         * serviceCharge, iwCharge and amcCharge are separate text values; nothing here chooses
         * between them or converts them to numbers.
         */
        private String serviceCharge;
        private String iwCharge;
        private String amcCharge;
        private String productGroup;

        public String getBrand() {
            return brand;
        }

        public String getModelCode() {
            return modelCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getCallType() {
            return callType;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getServiceLevel() {
            return serviceLevel;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        /**
         * The only setter: it replaces the value in the shared object, so any other holder of this
         * row sees the change, and nothing stops null or non-numeric text.
         */
        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getIwCharge() {
            return iwCharge;
        }

        public String getAmcCharge() {
            return amcCharge;
        }

        public String getProductGroup() {
            return productGroup;
        }
    }
}
