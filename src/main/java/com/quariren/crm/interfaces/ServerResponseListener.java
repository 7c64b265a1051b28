package com.quariren.crm.interfaces;

import com.quariren.crm.gsonModels.BaseModel;

/**
 * Receives the outcome of a server request: the parsed reply, an error message, or a network failure.
 */
public interface ServerResponseListener {
    void onSuccess(BaseModel baseModel);

    void onSuccess(BaseModel baseModel, int requestId);

    void onSuccess(BaseModel baseModel, String tag);

    void onError(String message);

    void onNetworkError(String message, String tag);
}
