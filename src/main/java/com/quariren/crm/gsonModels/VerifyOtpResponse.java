/*
 * Holds the login id carried by the parsed OTP verification reply.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /verifyOTPNum.
 */
public class VerifyOtpResponse extends BaseModel {
    private String loginId;

    public String getLoginId() {
        return loginId;
    }
}
