/*
 * Builds the outgoing AMC registration body that Gson writes as JSON: the inherited submit fields
 * plus a submitAMCDetail array whose records nest bathrooms, each with products, and collections,
 * each with payment details. Every class here has setters only, so a caller assembles the tree
 * bottom-up. It fills Product and PaymentDetail objects into lists, sets those lists on BathRoom
 * and Collection, then sets those on SubmitAMCDetail, and finally sets that list on this object
 * before serializing. JSON keys are the field names exactly as written, so renaming a field
 * changes what the server receives.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Body of the submitAMCDetail submit.
 */
public class AMCRegistrationResponse extends BaseSubmitDataRequestModel {
    /**
     * Under Gson's default settings a null list is left out of the JSON entirely rather than sent
     * as an empty array, so this must be set for any record to reach the server.
     */
    private ArrayList<SubmitAMCDetail> submitAMCDetail;

    /**
     * Keeps a reference to the caller's list, not a copy, so records added to that list before
     * serialization are still sent.
     */
    public void setSubmitAMCDetail(ArrayList<SubmitAMCDetail> submitAMCDetail) {
        this.submitAMCDetail = submitAMCDetail;
    }

    /**
     * One registration record. Amounts, tax rates and the discount are Strings and go out as JSON
     * strings, such as "18" rather than 18. Counts and type codes are boxed Integers, and the
     * total is a primitive float.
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
         * Sent under the key isAmcPurchased, which differs in case from the isAMCPurchased key
         * that AmcDetailModel reads back.
         */
        private String isAmcPurchased;
        /**
         * The igst, sgst and cgst pairs each hold an amount and a rate as text; nothing here
         * computes or checks them against discountAmt or totalAMCCost, so the caller has to keep
         * them consistent.
         */
        private String igstAmount;
        private String igstPer;
        private String sgstAmount;
        private String sgstPer;
        private String cgstAmount;
        private String cgstPer;
        private String discountAmt;
        /**
         * numberOfBathroom, amcType and amcCustomerType, like duration, are boxed Integers, so an
         * unset value stays null and, with default Gson settings, is omitted instead of being sent
         * as 0.
         */
        private Integer numberOfBathroom;
        private Integer amcType;
        private Integer amcCustomerType;
        /**
         * Primitive float, so it is always written: a record whose cost was never set goes out
         * with 0.0.
         */
        private float totalAMCCost;
        private String amcStatus;
        private String amcStartDate;
        private String amcEndDate;
        private Integer duration;
        /**
         * Each BathRoom carries its own product list; the key is bathroom in the singular.
         */
        private ArrayList<BathRoom> bathroom;
        /**
         * Collection here resolves to the nested class below, not java.util.Collection, which this
         * file does not import.
         */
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

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public void setIsAmcPurchased(String isAmcPurchased) {
            this.isAmcPurchased = isAmcPurchased;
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

        public void setNumberOfBathroom(Integer numberOfBathroom) {
            this.numberOfBathroom = numberOfBathroom;
        }

        public void setAmcType(Integer amcType) {
            this.amcType = amcType;
        }

        public void setAmcCustomerType(Integer amcCustomerType) {
            this.amcCustomerType = amcCustomerType;
        }

        public void setTotalAMCCost(float totalAMCCost) {
            this.totalAMCCost = totalAMCCost;
        }

        public void setAmcStatus(String amcStatus) {
            this.amcStatus = amcStatus;
        }

        public void setAmcStartDate(String amcStartDate) {
            this.amcStartDate = amcStartDate;
        }

        public void setAmcEndDate(String amcEndDate) {
            this.amcEndDate = amcEndDate;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public void setBathroom(ArrayList<BathRoom> bathroom) {
            this.bathroom = bathroom;
        }

        public void setCollection(ArrayList<Collection> collection) {
            this.collection = collection;
        }

        /**
         * One bathroom under the contract, with its own copy of the three tax pairs; bathroomCost
         * is a boxed Float while amount and contractCost are text.
         */
        public static class BathRoom {
            /**
             * Primitive int, so it is always serialized, and an element whose number was never set
             * goes out as 0, the same as one deliberately numbered 0.
             */
            private int seqNumber;
            private Integer locationId;
            private Integer areaId;
            private Integer area;
            private Integer schemeId;
            /**
             * Boxed, unlike the parent's float totalAMCCost, so it can be left null and omitted.
             */
            private Float bathroomCost;
            private String amount;
            private String contractCost;
            private String igstAmount;
            private String igstPer;
            private String sgstAmount;
            private String sgstPer;
            private String cgstAmount;
            private String cgstPer;
            /**
             * Under default Gson settings a null list drops the product key, while an empty list
             * sends [].
             */
            private ArrayList<Product> product;

            public void setSeqNumber(int seqNumber) {
                this.seqNumber = seqNumber;
            }

            public void setLocationId(Integer locationId) {
                this.locationId = locationId;
            }

            public void setAreaId(Integer areaId) {
                this.areaId = areaId;
            }

            public void setArea(Integer area) {
                this.area = area;
            }

            public void setSchemeId(Integer schemeId) {
                this.schemeId = schemeId;
            }

            public void setBathroomCost(Float bathroomCost) {
                this.bathroomCost = bathroomCost;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setContractCost(String contractCost) {
                this.contractCost = contractCost;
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

            public void setProduct(ArrayList<Product> product) {
                this.product = product;
            }

            /**
             * One item under a bathroom: brand is a numeric code, quantity is sent as a String,
             * and coveredInAMC is free text with no values enforced here.
             */
            public static class Product {
                /**
                 * Primitive, so it is always sent; the Product in AmcDetailModel has no matching
                 * field, so this number is not read back there.
                 */
                private int seqNumber;
                private Integer brand;
                private String segment;
                private String productType;
                private String model;
                private String modelSN;
                private Float modelCostl;
                private String quantity;
                private String coveredInAMC;

                public void setSeqNumber(int seqNumber) {
                    this.seqNumber = seqNumber;
                }

                public void setBrand(Integer brand) {
                    this.brand = brand;
                }

                public void setSegment(String segment) {
                    this.segment = segment;
                }

                public void setProductType(String productType) {
                    this.productType = productType;
                }

                public void setModel(String model) {
                    this.model = model;
                }

                public void setModelSN(String modelSN) {
                    this.modelSN = modelSN;
                }

                public void setModelCostl(Float modelCostl) {
                    this.modelCostl = modelCostl;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                public void setCoveredInAMC(String coveredInAMC) {
                    this.coveredInAMC = coveredInAMC;
                }
            }
        }

        /**
         * One receipt. Nothing here checks that the paymentDetail amounts add up to totalAmount:
         * details of 500 and 250 with a totalAmount of 700 serialize unchanged.
         */
        public static class Collection {
            private String receiptNumber;
            /**
             * receiptSourceId and paymentType are primitive ints, so both are always sent and read
             * 0 when never set.
             */
            private int receiptSourceId;
            private int paymentType;
            private float totalAmount;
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
             * One payment instrument of a receipt; date is passed through as the caller's text
             * with no format applied here.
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
                 * Gson takes the key from the field, eWalletId, so the setter's name has no effect
                 * on the JSON.
                 */
                public void seteWalletId(String eWalletId) {
                    this.eWalletId = eWalletId;
                }

                /**
                 * Primitive float, so an unset amount is sent as 0.0.
                 */
                public void setAmount(float amount) {
                    this.amount = amount;
                }
            }
        }
    }
}
