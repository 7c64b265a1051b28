/*
 * Holds only a new auth token string, which stays null until filled from outside.
 */
package com.quariren.crm.gsonModels;

/**
 * Reply of /getToken.
 */
public class NewTokenResponse extends BaseModel {
    private String authToken;

    public String getAuthToken() {
        return authToken;
    }
}
