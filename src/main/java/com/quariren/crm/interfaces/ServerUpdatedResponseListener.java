package com.quariren.crm.interfaces;

import com.quariren.crm.gsonModels.BaseModel;

/**
 * A server response listener that also receives the parsed reply when the server reports a failure.
 */
public interface ServerUpdatedResponseListener extends ServerResponseListener {
    void onError(BaseModel baseModel, String tag);
}
