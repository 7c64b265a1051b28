package com.quariren.crm.gsonModels;

/**
 * Reply of /getNextToken; the id is used as the login password.
 */
public class GetNextTokenResponse extends BaseModel {
    private String id;

    public String getId() {
        return id;
    }
}
