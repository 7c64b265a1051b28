/*
 * Carries two unrelated lists from one JSON reply: open issues for a dealer program and per-region
 * service figures. Issue rows have setters, so they can be edited after parsing, while region rows
 * are read-only. Both lists are null if their key is absent.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getDealerVisitDetails: open issues and regional performance.
 */
public class DealerVisitResponse extends BaseModel {
    private ArrayList<DealerVisitIssueList> dealerVisitIssueList;
    private ArrayList<DealerVisitRegionList> dealerVisitRegionList;

    public ArrayList<DealerVisitIssueList> getDealerVisitIssueList() {
        return dealerVisitIssueList;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<DealerVisitRegionList> getDealerVisitRegionList() {
        return dealerVisitRegionList;
    }

    public static class DealerVisitIssueList {
        private String dealerProgramId;
        /**
         * dealerProgramIdSeq is text, so ordering by it compares strings, for example "10" before
         * "9", unless it is parsed first.
         */
        private String dealerProgramIdSeq;
        private String issueDesc;
        /**
         * Raw text in whatever format the reply sends; no date parsing happens here.
         */
        private String targetDate;
        private String status;

        public String getDealerProgramId() {
            return dealerProgramId;
        }

        public void setDealerProgramId(String dealerProgramId) {
            this.dealerProgramId = dealerProgramId;
        }

        public String getDealerProgramIdSeq() {
            return dealerProgramIdSeq;
        }

        public void setDealerProgramIdSeq(String dealerProgramIdSeq) {
            this.dealerProgramIdSeq = dealerProgramIdSeq;
        }

        public String getIssueDesc() {
            return issueDesc;
        }

        public void setIssueDesc(String issueDesc) {
            this.issueDesc = issueDesc;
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

    public static class DealerVisitRegionList {
        private String region;
        private String state;
        /**
         * csat and the four response and resolution figures are Strings, so any arithmetic or
         * threshold check needs parsing, and a null or non-numeric value must be handled there.
         */
        private String csat;
        private String responseSameDay;
        private String response24Hour;
        private String resolutionSameDay;
        private String resolution24Hour;

        public String getRegion() {
            return region;
        }

        public String getState() {
            return state;
        }

        public String getCsat() {
            return csat;
        }

        public String getResponseSameDay() {
            return responseSameDay;
        }

        public String getResponse24Hour() {
            return response24Hour;
        }

        public String getResolutionSameDay() {
            return resolutionSameDay;
        }

        public String getResolution24Hour() {
            return resolution24Hour;
        }
    }
}
