/*
 * Holds the parsed serial number check: the matched product's brand, category, product and model,
 * plus a part code and a combination message, all strings.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /verifySerialNumber.
 */
public class VerifyResponse extends BaseModel {
    /**
     * Holds one Product, not a list; null when the reply carries none.
     */
    private Product products;
    private String partCode;
    private String combinationMessage;

    public Product getProducts() {
        return products;
    }

    public String getPartCode() {
        return partCode;
    }

    public String getCombinationMessage() {
        return combinationMessage;
    }

    /**
     * Its fields stay null for any key the reply leaves out.
     */
    public static class Product {
        private String brand;
        private String productCategory;
        private String product;
        private String model;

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
    }
}
