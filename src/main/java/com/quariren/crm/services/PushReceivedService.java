/*
 * Runs as a short-lived foreground service that, given a database name in its start intent, asks
 * the server for pending push data for that company. onStartCommand reads the dbName extra and
 * checks that a DAO session opens for it. It then reads the stored SYNC last-modified date and the
 * company's user id and auth token, and hands a JSON request to MiddleLayerDispatcher as a
 * scheduled job. Every path through onStartCommand ends in stopSelf.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.PushReceivedResponse;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.Utility;

import fenraDor.masterLastModifiedTableDao;

import java.util.Date;

import org.json.JSONObject;

public class PushReceivedService extends Service{

    /**
     * The returned intent carries no dbName extra, so onStartCommand stops at once unless one is
     * added before the service is started.
     */
    public static Intent getStartIntent(Context context)
    {
        Intent intent = new Intent(context,PushReceivedService.class);
        return intent;
    }

    /**
     * Binding is not supported; the service is driven only by start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Posts the foreground notification as soon as the service is created. onStartCommand
        // posts it again with the same id 1111, which replaces the notification rather than adding
        // a second one.
        Notification notification = GlobalMethods.getNotification(this,getString(R.string.title_push_receive),
                getString(R.string.you_have_a_push),
                true,false,getString(R.string.channelname_push),
                "channel_servitium_pushReceived",getString(R.string.push_received),
                NotificationManager.IMPORTANCE_DEFAULT,null);
        startForeground(1111,notification);
        Logger.getInstance().LogV("PushReceivedService","OnCreate","");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = GlobalMethods.getNotification(this,getString(R.string.title_push_receive),
                getString(R.string.you_have_a_push),
                true,false,getString(R.string.channelname_push),
                "channel_servitium_pushReceived",getString(R.string.push_received),
                NotificationManager.IMPORTANCE_DEFAULT,null);
        startForeground(1111,notification);
        String dbName;
        // A null intent, missing extras, or a null or empty dbName each end the service with no
        // work done and START_NOT_STICKY, so the system does not restart it.
        if(intent != null && intent.getExtras() != null
                && !TextUtils.isEmpty(intent.getExtras().getString("dbName")))
        {
            dbName = intent.getExtras().getString("dbName");
        }else
        {
            Logger.getInstance().LogV("PushReceivedService","onStartCommand - no db found stopself","");
            stopSelf();
            return START_NOT_STICKY;
        }
        Logger.getInstance().LogV("PushReceivedService","onStartCommand",dbName);
        // With no DAO session for this database there is nothing to query, so the service stops.
        if(QuarirenApplication.getDaoSession(this,dbName,true) == null)
        {
            stopSelf();
            return START_NOT_STICKY;
        }
        CompanyPreference companyPreference = new CompanyPreference(this,dbName);
        // Defaults to now and is replaced by the stored date only when the query finds a row whose
        // MasterType is SYNC.
        Date lastModifiedDate=new Date();
        fenraDor.masterLastModifiedTable masterLastModifiedTable = QuarirenApplication.getDaoSession(this,dbName,true)
                .getMasterLastModifiedTableDao().queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq("SYNC")).unique();
        if(masterLastModifiedTable != null)
        {
            lastModifiedDate = masterLastModifiedTable.getLastModifiedDate();
        }

        // Both user id and auth token must be non-empty; otherwise no request is built and the
        // service just stops.
        if(!TextUtils.isEmpty(companyPreference.getUserId()) && !TextUtils.isEmpty(companyPreference.getAuthToken())) {
            JSONObject jsonObject = JsonRequests.getJsonForUpdatePush(companyPreference.getUserId(), companyPreference.getAuthToken(),
                    lastModifiedDate);
            long strSting = System.currentTimeMillis();
            if (jsonObject != null) {
                // The tag embeds the current time in milliseconds twice, so calls made in
                // different milliseconds get different tags; with a clock value of 42 it reads
                // tb_pushDataTable_primarykey_42_value_42.
                String tag = "tb_pushDataTable_primarykey_" + strSting + "_value_" + strSting;
                // Hands the dispatcher the request body, the tag, the company base URL plus
                // /getPushNotification, the PushReceivedResponse class name and the pushDataTable
                // name, all for this database.
                MiddleLayerDispatcher.getInstance(this).scheduleJob(jsonObject.toString(), tag, Utility.getInstance().getBaseUrl(this,dbName) + "/getPushNotification", PushReceivedResponse.class.getName(), "pushDataTable",dbName);
            }
            stopSelf();
            return START_STICKY;
        }
        else{
            stopSelf();
            return START_NOT_STICKY;
        }
    }
}
