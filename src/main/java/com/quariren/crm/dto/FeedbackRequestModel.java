/*
 * Collects a call's feedback answers through setters so they can be sent as one request, with the
 * per-question answers held in a nested list of RatingListModel.
 */
package com.quariren.crm.dto;

import java.util.ArrayList;

/**
 * The customer feedback of a call as sent to the server.
 */
public class FeedbackRequestModel {
    private String callId;
    /**
     * The int fields default to 0 when never set, so an unset rating cannot be told apart from a
     * real 0.
     */
    private int smileyID;
    /**
     * Null until setRatingList is called; the setter keeps the caller's list itself, so changes
     * made to that list afterwards show up here.
     */
    private ArrayList<RatingListModel> ratingList;
    private int overAllRating;
    private int specialQuestionRating;
    private String remarks;

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public int getSmileyID() {
        return smileyID;
    }

    public void setSmileyID(int smileyID) {
        this.smileyID = smileyID;
    }

    public ArrayList<RatingListModel> getRatingList() {
        return ratingList;
    }

    public void setRatingList(ArrayList<RatingListModel> ratingList) {
        this.ratingList = ratingList;
    }

    public int getOverAllRating() {
        return overAllRating;
    }

    public void setOverAllRating(int overAllRating) {
        this.overAllRating = overAllRating;
    }

    public int getSpecialQuestionRating() {
        return specialQuestionRating;
    }

    public void setSpecialQuestionRating(int specialQuestionRating) {
        this.specialQuestionRating = specialQuestionRating;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Answer to one feedback question: the question id and its status ("1" not good, "0"
     * otherwise).
     */
    public static class RatingListModel {
        private int questionID;
        /**
         * Status is text, not a number or boolean; an entry never given a status holds null.
         */
        private String status;

        public int getQuestionID() {
            return questionID;
        }

        public void setQuestionID(int questionID) {
            this.questionID = questionID;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
