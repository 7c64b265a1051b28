package com.quariren.crm.gsonModels;

/**
 * Reply of the registration call; carries the company base URL.
 */
public class RegistrationResponse extends BaseModel {
    private String baseURL;

    public String getBaseURL() {
        return baseURL;
    }
}
