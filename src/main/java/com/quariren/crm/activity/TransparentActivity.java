package com.quariren.crm.activity;

import android.os.Bundle;

import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.RequestProcessor;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import org.json.JSONObject;

/**
 * Started by LoginActivity over the dashboard while the current company's device (push) token
 * has not been sent. It has no layout of its own (a translucent theme in the manifest), shows the
 * spinner over the dashboard, sends the token to "/updatePushToken" and closes when the server
 * has answered. The request tag "deviceTokenStatus_db_<db>" makes RequestProcessor store the
 * outcome in the company's IsDeviceTokenSend flag, so a failed send is tried again on the next
 * start. Offline it closes at once and the flag stays unset.
 */
public class TransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Utility.getInstance().isNetworkConnected(this)) {
            finish();
            return;
        }
        sendTokenToServer();
    }

    private void sendTokenToServer() {
        SharedPreference sharedPreference = new SharedPreference(this);
        CompanyPreference companyPreference = new CompanyPreference(this);
        String dbName = sharedPreference.getDbOfCurrentCompany();
        JSONObject jsonObject = JsonRequests.getUpdatePushToken(sharedPreference.getDeviceToken(),
                companyPreference.getAuthToken(), companyPreference.getUserId(), this,
                sharedPreference.getOldVersionCode());
        if (jsonObject == null) {
            finish();
            return;
        }
        startSppiner(false);
        boolean isSent = new RequestProcessor(Utility.getInstance().getBaseUrl() + "/updatePushToken",
                jsonObject.toString(), BaseModel.class.getName(), "deviceTokenStatus_db_" + dbName, this,
                new ServerUpdatedResponseListener() {
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        close();
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel, int requestId) {
                        close();
                    }

                    @Override
                    public void onSuccess(BaseModel baseModel, String requestTag) {
                        close();
                    }

                    @Override
                    public void onError(String error) {
                        close();
                    }

                    @Override
                    public void onError(BaseModel baseModel, String requestTag) {
                        close();
                    }

                    @Override
                    public void onNetworkError(String error, String requestTag) {
                        close();
                    }
                }).processRequest();
        // processRequest returns false when nothing was sent, so no answer will come.
        if (!isSent) {
            close();
        }
    }

    private void close() {
        if (!isFinishing()) {
            stopSppiner();
            finish();
        }
    }
}
