/*
 * Request body holding an auth token and a user id, filled only through setters and never read
 * back by this class.
 */
package com.quariren.crm.gsonModels;

/**
 * Body of /getToken and /getAppTheme.
 */
public class GetTokenRequest {
    private String authToken;
    private String userId;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
