/*
 * Holds the parsed part-pending check: one nested detail with an action flag and an alert message,
 * both raw strings.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /validatePartPendingStatus.
 */
public class ValidatePartPendingResponse extends BaseModel {
    /**
     * Null when the reply omits it; check before reading.
     */
    private PartDetail partDetail;

    public PartDetail getPartDetail() {
        return partDetail;
    }

    public static class PartDetail {
        private String actionFlag;
        private String alertMessage;

        public String getActionFlag() {
            return actionFlag;
        }

        public String getAlertMessage() {
            return alertMessage;
        }
    }
}
