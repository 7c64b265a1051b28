/*
 * Builds an outgoing sale record as a list of sale details. Each detail holds customer contact and
 * address fields, tax amounts and rates, a discount, totals, invoice data, a list of sold products
 * and a list of collections, and each collection has its own list of payment details. Every object
 * is filled only through setters, and nothing here reads values back or checks them. Tax and
 * discount values are free text, while totals, counts and ids use float or int, so unset numbers
 * default to 0 rather than null.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Body of the submitSalesDetail submit.
 */
public class PartSalesRegistrationResponse extends BaseSubmitDataRequestModel {
    /**
     * Stored by reference, so items added to the caller's list after this setter runs still end up
     * in the body.
     */
    private ArrayList<SubmitSalesDetail> submitSalesDetail;

    public void setSubmitSalesDetail(ArrayList<SubmitSalesDetail> submitSalesDetail) {
        this.submitSalesDetail = submitSalesDetail;
    }

    /**
     * One sale tied to a call id and a customer; each String field stays null until its setter
     * runs.
     */
    public static class SubmitSalesDetail {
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
        private String emailId;
        private String customerGSTNo;
        private String isPurchased;
        /**
         * Igst, sgst and cgst each come as an amount and a rate held in separate Strings; nothing
         * here derives an amount from a rate, so the caller must keep each pair consistent.
         */
        private String igstAmount;
        private String igstPer;
        private String sgstAmount;
        private String sgstPer;
        private String cgstAmount;
        private String cgstPer;
        private String discountAmt;
        /**
         * A float keeps about seven significant digits, so 123456.78f is held as 123456.78125; a
         * total that is never set stays 0.0.
         */
        private float totalAmount;
        private float totalSalesCost;
        private String invoiceDate;
        private String spdInvoiceNo;
        /**
         * Products and collections are independent lists, and nothing links a collection to
         * particular products.
         */
        private ArrayList<Product> product;
        private ArrayList<Collection> collection;

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public void setCustomerCode(String customerCode) {
            this.customerCode = customerCode;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public void setCustomerAddress1(String customerAddress1) {
            this.customerAddress1 = customerAddress1;
        }

        public void setCustomerAddress2(String customerAddress2) {
            this.customerAddress2 = customerAddress2;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public void setCustomerArea(String customerArea) {
            this.customerArea = customerArea;
        }

        public void setCustomerCity(String customerCity) {
            this.customerCity = customerCity;
        }

        public void setCustomerState(String customerState) {
            this.customerState = customerState;
        }

        public void setCustomerPincode(String customerPincode) {
            this.customerPincode = customerPincode;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setCustomerGSTNo(String customerGSTNo) {
            this.customerGSTNo = customerGSTNo;
        }

        public void setIsPurchased(String isPurchased) {
            this.isPurchased = isPurchased;
        }

        public void setIgstAmount(String igstAmount) {
            this.igstAmount = igstAmount;
        }

        public void setIgstPer(String igstPer) {
            this.igstPer = igstPer;
        }

        public void setSgstAmount(String sgstAmount) {
            this.sgstAmount = sgstAmount;
        }

        public void setSgstPer(String sgstPer) {
            this.sgstPer = sgstPer;
        }

        public void setCgstAmount(String cgstAmount) {
            this.cgstAmount = cgstAmount;
        }

        public void setCgstPer(String cgstPer) {
            this.cgstPer = cgstPer;
        }

        public void setDiscountAmt(String discountAmt) {
            this.discountAmt = discountAmt;
        }

        /**
         * Overwrites any earlier total, and no check ties it to the product or collection amounts.
         */
        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalSalesCost(float totalSalesCost) {
            this.totalSalesCost = totalSalesCost;
        }

        public void setInvoiceDate(String invoiceDate) {
            this.invoiceDate = invoiceDate;
        }

        public void setSpdInvoiceNo(String spdInvoiceNo) {
            this.spdInvoiceNo = spdInvoiceNo;
        }

        public void setProduct(ArrayList<Product> product) {
            this.product = product;
        }

        public void setCollection(ArrayList<Collection> collection) {
            this.collection = collection;
        }

        /**
         * One sold part line; seqNumber and quantity are primitives and default to 0 when never
         * set, while brand is an Integer and can stay null.
         */
        public static class Product {
            private int seqNumber;
            /**
             * Boxed, so a brand that is never set stays null rather than 0.
             */
            private Integer brand;
            private String partCode;
            private String partSN;
            /**
             * Cost and unit price are text while quantity is an int, so the caller must parse
             * before computing a line total, for example "250.00" times 2 gives 500.0.
             */
            private String partCost;
            private String partUnitPrice;
            private int quantity;
            /**
             * Carries the same flag name as the sale itself, but each line holds its own copy.
             */
            private String isPurchased;

            public void setSeqNumber(int seqNumber) {
                this.seqNumber = seqNumber;
            }

            public void setBrand(Integer brand) {
                this.brand = brand;
            }

            public void setPartCode(String partCode) {
                this.partCode = partCode;
            }

            public void setPartSN(String partSN) {
                this.partSN = partSN;
            }

            public void setPartCost(String partCost) {
                this.partCost = partCost;
            }

            public void setPartUnitPrice(String partUnitPrice) {
                this.partUnitPrice = partUnitPrice;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setIsPurchased(String isPurchased) {
                this.isPurchased = isPurchased;
            }
        }

        /**
         * Inside this file the name Collection means this nested class and hides
         * java.util.Collection, which would need its full name here.
         */
        public static class Collection {
            private String receiptNumber;
            /**
             * Source id and payment type are int codes, and each stays 0 when never set.
             */
            private int receiptSourceId;
            private int paymentType;
            /**
             * Shares its name with the sale's totalAmount but is a separate field, one per
             * collection.
             */
            private float totalAmount;
            /**
             * Several payment details can make up one collection, and nothing here checks that
             * their amounts add up to totalAmount.
             */
            private ArrayList<PaymentDetail> paymentDetail;

            public void setReceiptNumber(String receiptNumber) {
                this.receiptNumber = receiptNumber;
            }

            public void setReceiptSourceId(int receiptSourceId) {
                this.receiptSourceId = receiptSourceId;
            }

            public void setPaymentType(int paymentType) {
                this.paymentType = paymentType;
            }

            public void setTotalAmount(float totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setPaymentDetail(ArrayList<PaymentDetail> paymentDetail) {
                this.paymentDetail = paymentDetail;
            }

            /**
             * One payment piece, with a cheque number, date, bank name or e-wallet id and an
             * amount; nothing here requires any particular mix of these fields.
             */
            public static class PaymentDetail {
                private String chequeNumber;
                private String date;
                private String bankName;
                private String eWalletId;
                private float amount;

                public void setChequeNumber(String chequeNumber) {
                    this.chequeNumber = chequeNumber;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setBankName(String bankName) {
                    this.bankName = bankName;
                }

                /**
                 * The setter name follows the field eWalletId, keeping its lower-case e after
                 * "set".
                 */
                public void seteWalletId(String eWalletId) {
                    this.eWalletId = eWalletId;
                }

                /**
                 * A float like the other totals, with the same rounding, so 0.1f is held as about
                 * 0.100000001.
                 */
                public void setAmount(float amount) {
                    this.amount = amount;
                }
            }
        }
    }
}
