/*
 * Carries one visit from a single JSON reply: one detail object plus two lists, issues and
 * ratings. Issue and rating rows each have their own auditId field, separate from the one in the
 * detail, and nothing here checks that they agree. Issue and rating rows have setters for every
 * field, and the detail has one for customerRemark, so values can change after parsing. Because
 * the getters return the live objects, those changes are seen by every holder of the response.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getCustomerVisitDetails: the visit detail, its issues and its ratings.
 */
public class CustomerVisitResponse extends BaseModel {
    /**
     * The key is spelled customerVisitdetail with a lower-case d; under Gson's default naming the
     * field name must match it exactly, so correcting the casing would leave this null.
     */
    private CustomerVisitDetail customerVisitdetail;
    private ArrayList<CustomerVisitIssueList> customerVisitIssueList;
    /**
     * The same holds for customerVisitratingList: its lower-case r is the JSON key, unlike
     * customerVisitIssueList beside it.
     */
    private ArrayList<CustomerVisitRatingList> customerVisitratingList;

    public CustomerVisitDetail getCustomerVisitdetail() {
        return customerVisitdetail;
    }

    public ArrayList<CustomerVisitIssueList> getCustomerVisitIssueList() {
        return customerVisitIssueList;
    }

    /**
     * Returns the live list, so adding or removing rows changes the response itself.
     */
    public ArrayList<CustomerVisitRatingList> getCustomerVisitratingList() {
        return customerVisitratingList;
    }

    /**
     * A single object, not a list; null if the reply has no detail, so callers check before
     * reading it.
     */
    public static class CustomerVisitDetail {
        private String callId;
        private String auditId;
        private String auditNo;
        private String customerName;
        private String customerAddress1;
        private String area;
        private String city;
        private String state;
        private String pin;
        private String customerMobileNumber;
        private String technicianCode;
        private String technicianName;
        /**
         * customerNumber and customerMobileNumber are separate fields, each filled only from its
         * own key.
         */
        private String customerNumber;
        private String customerRemark;

        public String getCallId() {
            return callId;
        }

        public String getAuditId() {
            return auditId;
        }

        public String getAuditNo() {
            return auditNo;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerAddress1() {
            return customerAddress1;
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

        public String getCustomerMobileNumber() {
            return customerMobileNumber;
        }

        public String getTechnicianCode() {
            return technicianCode;
        }

        public String getTechnicianName() {
            return technicianName;
        }

        public String getCustomerNumber() {
            return customerNumber;
        }

        public String getCustomerRemark() {
            return customerRemark;
        }

        /**
         * The only setter in this class, so customerRemark is the one detail field that can be
         * changed after parsing.
         */
        public void setCustomerRemark(String customerRemark) {
            this.customerRemark = customerRemark;
        }
    }

    /**
     * lineSeqNo is a String, so ordering rows by it is textual unless it is parsed first: "10"
     * sorts before "9".
     */
    public static class CustomerVisitIssueList {
        private String auditId;
        private String lineSeqNo;
        private String customerRemarks;
        private String modelCode;
        private String product;
        private String problemReported;
        private String remark;
        /**
         * targetDate is raw text in whatever format the reply sends; no parsing happens here.
         */
        private String targetDate;
        private String status;

        public String getAuditId() {
            return auditId;
        }

        public void setAuditId(String auditId) {
            this.auditId = auditId;
        }

        public String getLineSeqNo() {
            return lineSeqNo;
        }

        public void setLineSeqNo(String lineSeqNo) {
            this.lineSeqNo = lineSeqNo;
        }

        public String getCustomerRemarks() {
            return customerRemarks;
        }

        public void setCustomerRemarks(String customerRemarks) {
            this.customerRemarks = customerRemarks;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getProblemReported() {
            return problemReported;
        }

        public void setProblemReported(String problemReported) {
            this.problemReported = problemReported;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTargetDate() {
            return targetDate;
        }

        public void setTargetDate(String targetDate) {
            this.targetDate = targetDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * rating is a String too, so any numeric use, such as averaging, needs parsing, and a missing
     * key leaves it null rather than 0.
     */
    public static class CustomerVisitRatingList {
        private String auditId;
        private String auditSeq;
        private String feedbackId;
        private String feedbackDesc;
        private String rating;

        public String getAuditId() {
            return auditId;
        }

        public void setAuditId(String auditId) {
            this.auditId = auditId;
        }

        public String getAuditSeq() {
            return auditSeq;
        }

        public void setAuditSeq(String auditSeq) {
            this.auditSeq = auditSeq;
        }

        public String getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(String feedbackId) {
            this.feedbackId = feedbackId;
        }

        public String getFeedbackDesc() {
            return feedbackDesc;
        }

        public void setFeedbackDesc(String feedbackDesc) {
            this.feedbackDesc = feedbackDesc;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }
    }
}
