/*
 * Write-only request body: it has setters but no getters, so its fields are read only by
 * reflection when serialized.
 */
package com.quariren.crm.gsonModels;

/**
 * Body of the submitCallRegByCallId submit. The user id is sent as text here.
 */
public class RegisterCall {
    private String serviceType;
    private String userId;
    private String authToken;
    private String bilateralPacketId;
    private CallRegByCallId submitCallRegByCallId;

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBilateralPacketId(String bilateralPacketId) {
        this.bilateralPacketId = bilateralPacketId;
    }

    /**
     * The void return makes this an ordinary method rather than a constructor despite matching the
     * nested class name; it is the only way to set submitCallRegByCallId.
     */
    public void CallRegByCallId(CallRegByCallId submitCallRegByCallId) {
        this.submitCallRegByCallId = submitCallRegByCallId;
    }

    public static class CallRegByCallId {
        private String callId;

        public void setCallId(String callId) {
            this.callId = callId;
        }
    }
}
