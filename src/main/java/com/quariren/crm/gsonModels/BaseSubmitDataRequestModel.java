/*
 * Holds the fields that submit bodies inherit and that Gson writes next to a subclass's payload;
 * userId, as a primitive int, is sent as 0 when never set.
 */
package com.quariren.crm.gsonModels;

/**
 * Common body of a /submitData request.
 */
public class BaseSubmitDataRequestModel {
    private String serviceType;
    private int userId;
    private String authToken;
    private String bilateralPacketId;

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBilateralPacketId(String bilateralPacketId) {
        this.bilateralPacketId = bilateralPacketId;
    }
}
