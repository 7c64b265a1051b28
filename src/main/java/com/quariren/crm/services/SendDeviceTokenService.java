/*
 * Sends the device's push token to the server for one company database or, when dbName is ALL, for
 * each company in the stored company list one after another. onHandleIntent seeds the walk, and
 * sendTokenToServer posts one request through RequestProcessor. Each success or error callback
 * then calls sendTokenToServer again with the next name from getNextCompanyDBName. The fields
 * companyInfoArrayList and index hold the walk's position across those calls, and a null or empty
 * name ends the chain. Successes are announced by a local broadcast, while failures clear that
 * company's token-sent flag.
 */
package com.quariren.crm.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quariren.crm.R;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.RequestProcessor;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import java.util.ArrayList;

import org.json.JSONObject;

public class SendDeviceTokenService extends IntentService {


    /**
     * Local broadcast action sent after each successful token upload; the intent's dbName extra
     * names the company it was for.
     */
    public static final String ACTION_TOKEN_SEND = "com.quariren.crm.services.SendDeviceTokenService.TokenSend";

    @Override
    public void onCreate() {
        super.onCreate();
        // Puts the service in the foreground with its own notification id before any intent is
        // handled.
        Notification notification = GlobalMethods.getNotification(this,getString(R.string.send_token),getString(R.string.Syn_data_mssg),
                true,false,getString(R.string.sync_device_token),
                "channel_servitium_device_token",getString(R.string.syncing_ongoing_alert),
                NotificationManager.IMPORTANCE_DEFAULT,null);
        startForeground(NOTIFCATION_ID,notification);
    }

    private static final int NOTIFCATION_ID = 299;

    public SendDeviceTokenService() {
        super("SendDeviceTokenService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent != null && intent.getExtras() != null)
        {
            // Intents without a dbName extra are ignored.
            if(intent.getExtras().containsKey("dbName"))
            {
                String dbName = intent.getStringExtra("dbName");
                // ALL matches in any letter case and starts the walk over all companies; any other
                // value is sent as a single database name.
                if("ALL".equalsIgnoreCase(dbName))
                {
                    SharedPreference sharedPreference = new SharedPreference(this);
                    // Nothing is sent when the stored company list or its info list is missing or
                    // empty.
                    if(sharedPreference.getCompanyList() != null && sharedPreference.getCompanyList().getCompanyInfoArrayList() != null && sharedPreference.getCompanyList().getCompanyInfoArrayList().size() > 0)
                    {
                        // Resetting index to -1 makes the first getNextCompanyDBName call return
                        // entry 0.
                        index = -1;
                        companyInfoArrayList = sharedPreference.getCompanyList().getCompanyInfoArrayList();
                        sendTokenToServer(getNextCompanyDBName());
                    }

                }else {
                    // After this single send, the callback asks for the next name; if no company
                    // list has been loaded, the answer is null and the chain ends there.
                    sendTokenToServer(dbName);
                }
            }
        }
    }

    private ArrayList<CompanyListModel.CompanyInfo> companyInfoArrayList;
    private int index = -1;

    /**
     * Advances index and returns that company's dbName, or null once the list is exhausted; with
     * three companies the calls return entries 0, 1, 2 and then null. Null also comes back when no
     * list is set or when reading an entry throws.
     */
    private String getNextCompanyDBName()
    {
        if(companyInfoArrayList == null)
        {
            return null;
        }
        try
        {
            index++;
            if(index >= companyInfoArrayList.size())
            {
                return null;
            }

            return companyInfoArrayList.get(index).getDbName();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private void sendTokenToServer(final String dbName)
    {
        // A null or empty name is the stop signal for the chain started in onHandleIntent.
        if(TextUtils.isEmpty(dbName))
        {
            return;
        }
        CompanyPreference companyPreference = new CompanyPreference(this,dbName);
        SharedPreference sharedPreference = new SharedPreference(this);
        // The request combines the device-wide token and old version code from SharedPreference
        // with this company's auth token and user id. If no JSON is returned, no callback runs, so
        // the chain stops here.
        JSONObject jsonObject = JsonRequests.getUpdatePushToken(sharedPreference.getDeviceToken(), companyPreference.getAuthToken(), companyPreference.getUserId(),this,sharedPreference.getOldVersionCode());
        if(jsonObject != null)
        {
            // The tag names the database, e.g. deviceTokenStatus_db_sales for a database called
            // sales.
            String tag = "deviceTokenStatus_db_"+dbName;

            new RequestProcessor(Utility.getInstance().getBaseUrl(this,dbName)+"/updatePushToken", jsonObject.toString(), BaseModel.class.getName(), tag, this, new ServerUpdatedResponseListener() {
                // All three success variants behave the same: they broadcast ACTION_TOKEN_SEND for
                // this dbName, then move on to the next company.
                @Override
                public void onSuccess(BaseModel baseModel) {
                    LocalBroadcastManager.getInstance(SendDeviceTokenService.this).sendBroadcast(new Intent(ACTION_TOKEN_SEND).putExtra("dbName",dbName));
                    sendTokenToServer(getNextCompanyDBName());
                }

                @Override
                public void onSuccess(BaseModel baseModel, String message) {
                    LocalBroadcastManager.getInstance(SendDeviceTokenService.this).sendBroadcast(new Intent(ACTION_TOKEN_SEND).putExtra("dbName",dbName));
                    sendTokenToServer(getNextCompanyDBName());
                }

                @Override
                public void onSuccess(BaseModel model, int responseCode) {
                    LocalBroadcastManager.getInstance(SendDeviceTokenService.this).sendBroadcast(new Intent(ACTION_TOKEN_SEND).putExtra("dbName",dbName));
                    sendTokenToServer(getNextCompanyDBName());
                }

                // All three failure variants mark this company's token as not sent and still move
                // on, so one failing company does not stop the rest.
                @Override
                public void onError(String error) {
                    new CompanyPreference(SendDeviceTokenService.this.getApplicationContext(),dbName).setIsDeviceTokenSend(false);
                    sendTokenToServer(getNextCompanyDBName());
                }

                @Override
                public void onError(BaseModel baseModel, String apiName) {
                    new CompanyPreference(SendDeviceTokenService.this.getApplicationContext(),dbName).setIsDeviceTokenSend(false);
                    sendTokenToServer(getNextCompanyDBName());
                }

                @Override
                public void onNetworkError(String error, String tagName) {
                    new CompanyPreference(SendDeviceTokenService.this.getApplicationContext(),dbName).setIsDeviceTokenSend(false);
                    sendTokenToServer(getNextCompanyDBName());
                }
            }).processRequest();
        }
    }

}
