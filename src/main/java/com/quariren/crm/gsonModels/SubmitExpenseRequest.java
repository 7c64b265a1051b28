/*
 * Write-only request body for an expense claim: one SubmitExpense holding a per-day list and a
 * summary list. Each DayWiseExpenseDetail carries its own list of ExpnDetails lines, while
 * ExpnSummaryDetail rows stand apart with three extra remark fields. All values, amounts included,
 * are Strings with setters only, so they are read out solely by reflection when serialized.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Body of the expense claim submit.
 */
public class SubmitExpenseRequest extends BaseSubmitDataRequestModel {
    /**
     * A single object, not a list; it stays null until setSubmitExpense is called and is stored by
     * reference.
     */
    private SubmitExpense submitExpense;

    public void setSubmitExpense(SubmitExpense submitExpense) {
        this.submitExpense = submitExpense;
    }

    public static class SubmitExpense {
        private ArrayList<DayWiseExpenseDetail> dayWiseExpenseDetail;
        private ArrayList<ExpnSummaryDetail> expnSummaryDetail;

        /**
         * Both lists are stored by reference, so entries added to them after these setters still
         * appear when the body is serialized.
         */
        public void setDayWiseExpenseDetail(ArrayList<DayWiseExpenseDetail> dayWiseExpenseDetail) {
            this.dayWiseExpenseDetail = dayWiseExpenseDetail;
        }

        public void setExpnSummaryDetail(ArrayList<ExpnSummaryDetail> expnSummaryDetail) {
            this.expnSummaryDetail = expnSummaryDetail;
        }

        public static class DayWiseExpenseDetail {
            /**
             * Dates are plain text and no format is enforced; nothing here stops two entries from
             * having the same expnDate.
             */
            private String expnDate;
            /**
             * geoDistance and actualDistance are separate strings; nothing here compares them or
             * derives travelAmount from either.
             */
            private String geoDistance;
            private String travelMode;
            private String actualDistance;
            private String travelAmount;
            /**
             * totalAmount is stored as given; nothing here sums travelAmount, fixedAmount,
             * serviceCharges, trainingAllowance or the detail lines into it.
             */
            private String totalAmount;
            private String fixedAmount;
            private String serviceCharges;
            private String trainingAllowance;
            private String remarks;
            /**
             * Status text is passed through unchanged; no allowed values are checked.
             */
            private String status;
            private String expnSummaryDate;
            private String expnSummaryBy;
            /**
             * Per-day lines; may be left null or empty, and their amounts are not checked against
             * the day totals.
             */
            private ArrayList<ExpnDetails> expnDetails;

            public void setExpnDate(String expnDate) {
                this.expnDate = expnDate;
            }

            public void setGeoDistance(String geoDistance) {
                this.geoDistance = geoDistance;
            }

            public void setTravelMode(String travelMode) {
                this.travelMode = travelMode;
            }

            public void setActualDistance(String actualDistance) {
                this.actualDistance = actualDistance;
            }

            public void setTravelAmount(String travelAmount) {
                this.travelAmount = travelAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setFixedAmount(String fixedAmount) {
                this.fixedAmount = fixedAmount;
            }

            public void setServiceCharges(String serviceCharges) {
                this.serviceCharges = serviceCharges;
            }

            public void setTrainingAllowance(String trainingAllowance) {
                this.trainingAllowance = trainingAllowance;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setExpnSummaryDate(String expnSummaryDate) {
                this.expnSummaryDate = expnSummaryDate;
            }

            public void setExpnSummaryBy(String expnSummaryBy) {
                this.expnSummaryBy = expnSummaryBy;
            }

            public void setExpnDetails(ArrayList<ExpnDetails> expnDetails) {
                this.expnDetails = expnDetails;
            }

            /**
             * Static nested class, so instances are created without a DayWiseExpenseDetail, as new
             * SubmitExpense.DayWiseExpenseDetail.ExpnDetails().
             */
            public static class ExpnDetails {
                private String expnType;
                private String expnHeadId;
                private String expnHeadDesc;
                /**
                 * Amount as text; callers must format it, and no numeric check happens here.
                 */
                private String expnAmount;

                public void setExpnType(String expnType) {
                    this.expnType = expnType;
                }

                public void setExpnHeadId(String expnHeadId) {
                    this.expnHeadId = expnHeadId;
                }

                public void setExpnHeadDesc(String expnHeadDesc) {
                    this.expnHeadDesc = expnHeadDesc;
                }

                public void setExpnAmount(String expnAmount) {
                    this.expnAmount = expnAmount;
                }
            }
        }

        /**
         * Shares four field names with ExpnDetails but is a separate type with no common parent,
         * so one cannot stand in for the other.
         */
        public static class ExpnSummaryDetail {
            private String expnType;
            private String expnHeadId;
            private String expnHeadDesc;
            private String expnAmount;
            /**
             * Three remark fields per summary row, each set independently and null if never set.
             */
            private String branchRemarks;
            private String engineerRemarks;
            private String financialApproverRemarks;

            public void setExpnType(String expnType) {
                this.expnType = expnType;
            }

            public void setExpnHeadId(String expnHeadId) {
                this.expnHeadId = expnHeadId;
            }

            public void setExpnHeadDesc(String expnHeadDesc) {
                this.expnHeadDesc = expnHeadDesc;
            }

            public void setExpnAmount(String expnAmount) {
                this.expnAmount = expnAmount;
            }

            public void setBranchRemarks(String branchRemarks) {
                this.branchRemarks = branchRemarks;
            }

            public void setEngineerRemarks(String engineerRemarks) {
                this.engineerRemarks = engineerRemarks;
            }

            public void setFinancialApproverRemarks(String financialApproverRemarks) {
                this.financialApproverRemarks = financialApproverRemarks;
            }
        }
    }
}
