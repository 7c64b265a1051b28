/*
 * Read-only reply model for pushed notifications: a list of PushKeys, each carrying its own list
 * of DataKeys, with every leaf value kept as a String. Nothing in these classes assigns a field,
 * so values only arrive through reflection-based deserialization, and any key absent from the
 * reply leaves its field null.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getPushNotification.
 */
public class PushReceivedResponse extends BaseModel {
    private ArrayList<PushKeys> pushNotification;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this model; check for null before iterating.
     */
    public ArrayList<PushKeys> getPushNotification() {
        return pushNotification;
    }

    public static class PushKeys {
        private String pushType;
        private String message;
        private String appCompanyCode;
        private String appCompanyName;
        /**
         * Kept as raw text; no date parsing or expiry check happens here.
         */
        private String expiryDate;
        private ArrayList<DataKeys> data;

        public String getPushType() {
            return pushType;
        }

        public String getMessage() {
            return message;
        }

        public String getAppCompanyCode() {
            return appCompanyCode;
        }

        public String getAppCompanyName() {
            return appCompanyName;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public ArrayList<DataKeys> getData() {
            return data;
        }
    }

    public static class DataKeys {
        private String callId;
        private String warRoomId;
        private String responseId;
        private String callStage;
        private String pendingReason;
        private String attendanceDate;
        private String masterType;

        public String getCallId() {
            return callId;
        }

        public String getWarRoomId() {
            return warRoomId;
        }

        public String getResponseId() {
            return responseId;
        }

        public String getCallStage() {
            return callStage;
        }

        public String getPendingReason() {
            return pendingReason;
        }

        public String getAttendanceDate() {
            return attendanceDate;
        }

        public String getMasterType() {
            return masterType;
        }
    }
}
