/*
 * Write-only request body for an estimate: a list of SubmitEstimate entries, each holding call and
 * repair codes, charge totals, one CustomerDetails, a PartSearch list and an OtherCharge list.
 * Every class has setters only, so values are read out solely by reflection when the body is
 * serialized. The order of setter calls does not matter; only the state at serialization time is
 * sent.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Body of the submitEstimate submit.
 */
public class SubmitEstimateRequest extends BaseSubmitDataRequestModel {
    /**
     * Stays null until setSubmitEstimate is called; the list passed in is stored by reference, not
     * copied.
     */
    private ArrayList<SubmitEstimate> submitEstimate;

    public void setSubmitEstimate(ArrayList<SubmitEstimate> submitEstimate) {
        this.submitEstimate = submitEstimate;
    }

    public static class SubmitEstimate {
        private String callId;
        private String callType;
        private String serviceLevel;
        private String symptomCode;
        private String defectCode;
        private String repairCode;
        /**
         * Kept as text; no flag values are checked here.
         */
        private String mailToBeSent;
        /**
         * A date string passed through unchanged; no format is enforced.
         */
        private String estimationDate;
        /**
         * Primitive doubles start at 0.0, so an unset charge looks the same as a real zero.
         */
        private double totalCharge;
        /**
         * Totals are stored exactly as given; nothing here checks that totalCharge agrees with
         * totalPartCost, serviceCharge, the discounts or the other charges.
         */
        private double totalPartCost;
        private double serviceCharge;
        /**
         * Discount values take any double, including negatives or values above 100; no range check
         * is made here.
         */
        private double discountPerOnPart;
        private double discountPerOnSerChg;
        private String remarks;
        private String brand;
        private String productGroup;
        private String productType;
        private String model;
        /**
         * A single customer object per estimate, stored by reference, so edits to it after
         * setCustomerDetail still reach the body.
         */
        private CustomerDetails customerDetail;
        /**
         * Part and other-charge lists are stored by reference and may be left null or empty.
         */
        private ArrayList<PartSearch> part;
        private ArrayList<OtherCharge> otherCharge;

        public void setCallId(String callId) {
            this.callId = callId;
        }

        public void setCallType(String callType) {
            this.callType = callType;
        }

        public void setServiceLevel(String serviceLevel) {
            this.serviceLevel = serviceLevel;
        }

        public void setSymptomCode(String symptomCode) {
            this.symptomCode = symptomCode;
        }

        public void setDefectCode(String defectCode) {
            this.defectCode = defectCode;
        }

        public void setRepairCode(String repairCode) {
            this.repairCode = repairCode;
        }

        public void setMailToBeSent(String mailToBeSent) {
            this.mailToBeSent = mailToBeSent;
        }

        public void setEstimationDate(String estimationDate) {
            this.estimationDate = estimationDate;
        }

        public void setTotalCharge(double totalCharge) {
            this.totalCharge = totalCharge;
        }

        public void setTotalPartCost(double totalPartCost) {
            this.totalPartCost = totalPartCost;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setDiscountPerOnPart(double discountPerOnPart) {
            this.discountPerOnPart = discountPerOnPart;
        }

        public void setDiscountPerOnSerChg(double discountPerOnSerChg) {
            this.discountPerOnSerChg = discountPerOnSerChg;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setProductGroup(String productGroup) {
            this.productGroup = productGroup;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setCustomerDetail(CustomerDetails customerDetail) {
            this.customerDetail = customerDetail;
        }

        public void setPart(ArrayList<PartSearch> part) {
            this.part = part;
        }

        public void setOtherCharge(ArrayList<OtherCharge> otherCharge) {
            this.otherCharge = otherCharge;
        }

        /**
         * Customer fields are all plain strings; nothing validates phone numbers, email or pincode
         * here.
         */
        public static class CustomerDetails {
            private String customerType;
            private String customerNo;
            private String customerCode;
            private String customerName;
            /**
             * Renaming this field, or any other here, changes the key written under name-based
             * JSON mapping.
             */
            private String customerMobiloeNo;
            private String customerAddress1;
            private String customerAddress2;
            private String customerArea;
            private String customerCity;
            private String customerState;
            private String customerPincode;
            private String alternatePhoneNumber;
            private String emailId;

            public void setCustomerType(String customerType) {
                this.customerType = customerType;
            }

            public void setCustomerNo(String customerNo) {
                this.customerNo = customerNo;
            }

            public void setCustomerCode(String customerCode) {
                this.customerCode = customerCode;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setCustomerMobiloeNo(String customerMobiloeNo) {
                this.customerMobiloeNo = customerMobiloeNo;
            }

            public void setCustomerAddress1(String customerAddress1) {
                this.customerAddress1 = customerAddress1;
            }

            public void setCustomerAddress2(String customerAddress2) {
                this.customerAddress2 = customerAddress2;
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

            public void setAlternatePhoneNumber(String alternatePhoneNumber) {
                this.alternatePhoneNumber = alternatePhoneNumber;
            }

            public void setEmailId(String emailId) {
                this.emailId = emailId;
            }
        }

        /**
         * One part line: quantity is an int starting at 0 and price a double starting at 0.0, so
         * unset values read as zero.
         */
        public static class PartSearch {
            private String partCode;
            private int partQTY;
            /**
             * Nothing multiplies price by quantity here; for 2 parts at 150.0 the line still
             * carries only partQTY 2 and partPrice 150.0, and any total must be set on the
             * estimate.
             */
            private double partPrice;

            public void setPartCode(String partCode) {
                this.partCode = partCode;
            }

            public void setPartQTY(int partQTY) {
                this.partQTY = partQTY;
            }

            public void setPartPrice(double partPrice) {
                this.partPrice = partPrice;
            }
        }

        /**
         * Extra charge line keyed by an int type id; 0 is also the unset default, so forgetting
         * setChargeTypeId sends 0.
         */
        public static class OtherCharge {
            private int chargeTypeId;
            private double amount;

            public void setChargeTypeId(int chargeTypeId) {
                this.chargeTypeId = chargeTypeId;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }
        }
    }
}
