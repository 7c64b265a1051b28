/*
 * Maps a stored AMC registration as the server returns it. Gson fills every field by name through
 * reflection, and callers only read it back through getters. The shape mirrors the submit body in
 * AMCRegistrationResponse, but Bathroom, Product, Collection and PaymentDetails are all direct
 * nested classes of this one rather than nested inside each other. Several types also differ:
 * totalAMCCost and the collection amounts are Strings, while counts, ids and codes are primitive
 * ints. Gson ignores JSON keys with no matching field, so any seqNumber the reply carries is
 * dropped.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getAMCDetails: a stored AMC registration.
 */
public class AmcDetailModel extends BaseModel {
    /**
     * Null when the reply has no submitAMCDetail key; an empty JSON array gives an empty list.
     */
    private ArrayList<SubmitAMCDetail> submitAMCDetail;

    /**
     * Returns the parsed list itself, so changes a caller makes to it change this model.
     */
    public ArrayList<SubmitAMCDetail> getSubmitAMCDetail() {
        return submitAMCDetail;
    }

    /**
     * The primitive int fields read a missing or JSON null value as 0, so an absent amcType or
     * duration cannot be told apart from a real 0.
     */
    public static class SubmitAMCDetail {
        private String callId;
        private String customerCode;
        private String customerName;
        private String customerMobile;
        private String customerAddress1;
        private String customerAddress2;
        private String landmark;
        private String customerArea;
        private String customerCity;
        private String customerState;
        private String customerPincode;
        private String customerType;
        private String emailId;
        /**
         * Read from the key isAMCPurchased; Gson matches keys case-sensitively by default, so an
         * isAmcPurchased key would not fill it.
         */
        private String isAMCPurchased;
        private String igstAmount;
        private String igstPer;
        private String sgstAmount;
        private String sgstPer;
        private String cgstAmount;
        private String cgstPer;
        private String discountAmt;
        private int numberOfBathroom;
        private int amcType;
        private int amcCustomerType;
        /**
         * A String here, so Gson accepts a JSON number or string and keeps its text, e.g. 1500.5
         * reads as "1500.5". Callers parse it before any arithmetic.
         */
        private String totalAMCCost;
        private String amcStatus;
        private String amcStartDate;
        private String amcEndDate;
        /**
         * Gson still parses a numeric string such as "12" into this int, but a non-numeric string
         * makes the whole reply fail to parse.
         */
        private int duration;
        private ArrayList<Bathroom> bathroom;
        private ArrayList<Collection> collection;

        public String getCallId() {
            return callId;
        }

        public String getCustomerCode() {
            return customerCode;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerMobile() {
            return customerMobile;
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

        public String getCustomerArea() {
            return customerArea;
        }

        public String getCustomerCity() {
            return customerCity;
        }

        public String getCustomerState() {
            return customerState;
        }

        public String getCustomerPincode() {
            return customerPincode;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getIsAMCPurchased() {
            return isAMCPurchased;
        }

        public String getIgstAmount() {
            return igstAmount;
        }

        public String getIgstPer() {
            return igstPer;
        }

        public String getSgstAmount() {
            return sgstAmount;
        }

        public String getSgstPer() {
            return sgstPer;
        }

        public String getCgstAmount() {
            return cgstAmount;
        }

        public String getCgstPer() {
            return cgstPer;
        }

        public String getDiscountAmt() {
            return discountAmt;
        }

        public int getNumberOfBathroom() {
            return numberOfBathroom;
        }

        public int getAmcType() {
            return amcType;
        }

        public int getAmcCustomerType() {
            return amcCustomerType;
        }

        public String getTotalAMCCost() {
            return totalAMCCost;
        }

        public String getAmcStatus() {
            return amcStatus;
        }

        public String getAmcStartDate() {
            return amcStartDate;
        }

        public String getAmcEndDate() {
            return amcEndDate;
        }

        public int getDuration() {
            return duration;
        }

        public ArrayList<Bathroom> getBathroom() {
            return bathroom;
        }

        public ArrayList<Collection> getCollection() {
            return collection;
        }
    }

    /**
     * Unlike the submit-side BathRoom, it has no seqNumber, and its ids are primitive ints that
     * read 0 when missing.
     */
    public static class Bathroom {
        private int locationId;
        private int areaId;
        private int area;
        private int schemeId;
        /**
         * Primitive float, so a missing cost reads as 0.0, while amount and contractCost stay null
         * when missing.
         */
        private float bathroomCost;
        private String amount;
        private String contractCost;
        private String igstAmount;
        private String igstPer;
        private String sgstAmount;
        private String sgstPer;
        private String cgstAmount;
        private String cgstPer;
        private ArrayList<Product> product;

        public int getLocationId() {
            return locationId;
        }

        public int getAreaId() {
            return areaId;
        }

        public int getArea() {
            return area;
        }

        public int getSchemeId() {
            return schemeId;
        }

        public float getBathroomCost() {
            return bathroomCost;
        }

        public String getAmount() {
            return amount;
        }

        public String getContractCost() {
            return contractCost;
        }

        public String getIgstAmount() {
            return igstAmount;
        }

        public String getIgstPer() {
            return igstPer;
        }

        public String getSgstAmount() {
            return sgstAmount;
        }

        public String getSgstPer() {
            return sgstPer;
        }

        public String getCgstAmount() {
            return cgstAmount;
        }

        public String getCgstPer() {
            return cgstPer;
        }

        public ArrayList<Product> getProduct() {
            return product;
        }
    }

    /**
     * quantity is an int here, though the submit body sends a String: "2" still parses, but an
     * empty string makes Gson throw and the reply fails.
     */
    public static class Product {
        private int brand;
        private String segment;
        private String productType;
        private String model;
        private String modelSN;
        private float modelCostl;
        private int quantity;
        private String coveredInAMC;

        public int getBrand() {
            return brand;
        }

        public String getSegment() {
            return segment;
        }

        public String getProductType() {
            return productType;
        }

        public String getModel() {
            return model;
        }

        public String getModelSN() {
            return modelSN;
        }

        public float getModelCostl() {
            return modelCostl;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getCoveredInAMC() {
            return coveredInAMC;
        }
    }

    /**
     * All scalar fields are Strings here, while the submit side sends receiptSourceId and
     * paymentType as ints and totalAmount as a float. Numbers arrive as their JSON text, e.g.
     * 250.0 reads as "250.0".
     */
    public static class Collection {
        private String receiptNumber;
        private String receiptSourceId;
        private String paymentType;
        private String totalAmount;
        /**
         * Read from the key paymentDetail, matching the field name rather than the PaymentDetails
         * class name.
         */
        private ArrayList<PaymentDetails> paymentDetail;

        public String getReceiptNumber() {
            return receiptNumber;
        }

        public String getReceiptSourceId() {
            return receiptSourceId;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public ArrayList<PaymentDetails> getPaymentDetail() {
            return paymentDetail;
        }
    }

    /**
     * amount is a String here, so callers summing payments must parse each value and handle nulls.
     */
    public static class PaymentDetails {
        private String chequeNumber;
        private String date;
        private String bankName;
        private String eWalletId;
        private String amount;

        public String getChequeNumber() {
            return chequeNumber;
        }

        public String getDate() {
            return date;
        }

        public String getBankName() {
            return bankName;
        }

        /**
         * Parsing fills eWalletId by field name; this getter's name plays no part in it.
         */
        public String geteWalletId() {
            return eWalletId;
        }

        public String getAmount() {
            return amount;
        }
    }
}
