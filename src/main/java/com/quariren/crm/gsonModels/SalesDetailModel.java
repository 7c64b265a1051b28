/*
 * Read-only reply model for a stored part sale: each SubmitSalesDetail carries customer, tax and
 * invoice fields plus a Product list and a Collection list, and each Collection holds its own
 * PaymentDetails list. No class here sets a field, so data arrives only through reflection-based
 * deserialization and absent keys stay null. All amounts, rates and quantities are Strings, so
 * callers must parse them and handle null or non-numeric text before doing arithmetic.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getSalesDetails: a stored part sale.
 */
public class SalesDetailModel extends BaseModel {
    /**
     * Getters return the stored lists themselves, so changes made by a caller show up in this
     * model.
     */
    private ArrayList<SubmitSalesDetail> submitSalesDetail;

    public ArrayList<SubmitSalesDetail> getSubmitSalesDetail() {
        return submitSalesDetail;
    }

    public static class SubmitSalesDetail {
        private String callId;
        private String customerCode;
        private String customerName;
        private String customerMobile;
        /**
         * Address parts stay separate strings; nothing here joins or validates them.
         */
        private String customerAddress1;
        private String customerAddress2;
        private String landmark;
        private String customerArea;
        private String customerCity;
        private String customerState;
        private String customerPincode;
        private String emailId;
        private String customerGSTNo;
        /**
         * Sale-level flag, separate from the per-product isPurchased; the two are not kept in step
         * here.
         */
        private String isPurchased;
        /**
         * Tax amounts and rates come as given; nothing checks that an amount matches its rate or
         * that they add up to totalSalesCost.
         */
        private String igstAmount;
        private String igstPer;
        private String sgstAmount;
        private String sgstPer;
        private String cgstAmount;
        private String cgstPer;
        private String discountAmt;
        private String totalSalesCost;
        private String invoiceDate;
        /**
         * Invoice number and date are plain text and are not checked against each other.
         */
        private String spdInvoiceNo;
        /**
         * Either list may be null or empty; nothing ties the product sum to the collection totals.
         */
        private ArrayList<Product> product;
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

        public String getEmailId() {
            return emailId;
        }

        public String getCustomerGSTNo() {
            return customerGSTNo;
        }

        public String getIsPurchased() {
            return isPurchased;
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

        public String getTotalSalesCost() {
            return totalSalesCost;
        }

        public String getInvoiceDate() {
            return invoiceDate;
        }

        public String getSpdInvoiceNo() {
            return spdInvoiceNo;
        }

        public ArrayList<Product> getProduct() {
            return product;
        }

        public ArrayList<Collection> getCollection() {
            return collection;
        }
    }

    /**
     * One sold line; partCost and partUnitPrice are both kept as given, and nothing here checks
     * that cost equals unit price times quantity.
     */
    public static class Product {
        private String seqNumber;
        private String brand;
        private String partCode;
        private String partCost;
        private String partUnitPrice;
        private String quantity;
        /**
         * Per-line flag, read independently of the sale-level isPurchased.
         */
        private String isPurchased;

        public String getSeqNumber() {
            return seqNumber;
        }

        public String getBrand() {
            return brand;
        }

        public String getPartCode() {
            return partCode;
        }

        public String getPartCost() {
            return partCost;
        }

        public String getPartUnitPrice() {
            return partUnitPrice;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getIsPurchased() {
            return isPurchased;
        }
    }

    /**
     * Inside this class the simple name Collection means this nested type, so java.util.Collection
     * would have to be written fully qualified here.
     */
    public static class Collection {
        private String receiptNumber;
        private String receiptSourceId;
        private String paymentType;
        private String totalAmount;
        /**
         * One receipt can list several payment lines; nothing checks that their amounts add up to
         * totalAmount.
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
     * One payment line; which of chequeNumber, bankName or eWalletId is filled is not enforced
     * here, so unused ones may be null.
     */
    public static class PaymentDetails {
        private String chequeNumber;
        /**
         * Held as text; no date format is enforced here.
         */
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

        public String geteWalletId() {
            return eWalletId;
        }

        public String getAmount() {
            return amount;
        }
    }
}
