/*
 * Holds the parsed app version check: update availability, whether the update is mandatory, a
 * message and an update URL, all as strings.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /verifyAppVersion.
 */
public class VerifyAppVersionResponse extends BaseModel {
    private String isUpdateAvailable;
    private String isUpdateMandatory;
    private String verifyAppVersionMsg;
    private String updateURL;

    /**
     * Returns text, not a boolean.
     */
    public String isUpdateAvailable() {
        return isUpdateAvailable;
    }

    public String isUpdateMandatory() {
        return isUpdateMandatory;
    }

    public String getVerifyAppVersionMsg() {
        return verifyAppVersionMsg;
    }

    public String getUpdateURL() {
        return updateURL;
    }
}
