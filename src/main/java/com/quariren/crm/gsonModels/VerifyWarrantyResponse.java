/*
 * Holds the parsed warranty check: one nested warranty record naming the product, its serial
 * number, warranty status, and start and end dates as text, plus an AMC type whose only content is
 * an id.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /verifyWarranty.
 */
public class VerifyWarrantyResponse extends BaseModel {
    /**
     * Null when the reply carries no warranty; callers reach every other field through it.
     */
    private Warranty warranty;

    public Warranty getWarranty() {
        return warranty;
    }

    public static class Warranty {
        private String brand;
        private String productCategory;
        private String product;
        private String model;
        private String serialNumber;
        private String warrantyStatus;
        /**
         * Dates stay the server's strings; nothing here parses them, so compare or format them
         * only after parsing.
         */
        private String startDate;
        private String endDate;
        private AMCType amcType;

        public String getBrand() {
            return brand;
        }

        public String getProductCategory() {
            return productCategory;
        }

        public String getProduct() {
            return product;
        }

        public String getModel() {
            return model;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getWarrantyStatus() {
            return warrantyStatus;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public AMCType getAmcType() {
            return amcType;
        }
    }

    public static class AMCType {
        private String id;

        public String getId() {
            return id;
        }
    }
}
