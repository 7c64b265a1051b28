package com.quariren.crm.gsonModels;

/**
 * Reply envelope shared by every server response. Gson binds the JSON keys to these field names.
 */
public class BaseModel {
    private String WSState;
    private String messageCode;
    private String messageDescription;
    private String responseId;
    private String bilateralPacketId;
    private String wsResponseDateTime;

    public BaseModel() {
    }

    public String getWSState() {
        return WSState;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getBilateralPacketId() {
        return bilateralPacketId;
    }

    public String getWsResponseDateTime() {
        return wsResponseDateTime;
    }
}
