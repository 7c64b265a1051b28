/*
 * Receives location batches from the LocationService base class and records them for companies
 * whose attendance for today has day status START. For each such company, every location is stored
 * as a geo-tracking row and queued for upload. locationReceived copies the batch, substitutes a
 * placeholder point when the batch is empty, logs provider state, and then does the database and
 * queue work on an AsyncTask. addRequestToQueue turns a saved row into a MiddleLayerDispatcher job
 * whose tag carries the row's id column and value.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.util.Log;

import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.rallenia.locationlib.service.LocationService;

import fenraDor.attandenceLeaveTable;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ServitiumLocationService extends LocationService {

    /**
     * Supplies the notification the base service shows while it runs, on its own location channel
     * with no body text.
     */
    @Override
    protected Notification setNotification() {


        return GlobalMethods.getNotification(this,getString(R.string.app_name),null,false,false,getString(R.string.location),
                "channel_servitium_location",getString(R.string.fetches_location),NotificationManager.IMPORTANCE_DEFAULT,null);
    }

    @Override
    protected boolean locationReceived(ArrayList<Location> locationArrayList) {
        Log.v(getClass().getCanonicalName(),""+locationArrayList);
        // Copies the batch into a CopyOnWriteArrayList so the background task iterates its own
        // list rather than the one passed in.
        final CopyOnWriteArrayList<Location> locationArrayList1 = new CopyOnWriteArrayList<Location>(locationArrayList);
        // An empty batch still yields one record: a placeholder with provider dummy, coordinates
        // -1, -1, accuracy 0 and the current time. Each cycle therefore still produces a point for
        // companies with an open day.
        if(locationArrayList1.size()==0){
            // placeholder location when nothing was received
            Location location5 = new Location("dummy");
            location5.setLatitude((double) -1);
            location5.setLongitude((double) -1);
            try {
                location5.setTime(new Date().getTime());
            } catch (Exception ex){
                location5.setTime(new Date().getTime());
            }

            location5.setAccuracy(0);
            locationArrayList1.add(location5);
        }
        // Logs the time and whether the GPS and network providers are enabled.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Logger.getInstance().LogV("location received",DateFormating.getAttandenceFormat(new Date())+" locationReceived "+lm.isProviderEnabled(LocationManager.GPS_PROVIDER)+" network Provider "+lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER),"Location Service");
        } catch (Exception ex) {
            Logger.getInstance().LogV("location received",DateFormating.getAttandenceFormat(new Date())+" locationReceived "+lm.isProviderEnabled(LocationManager.GPS_PROVIDER)+" network Provider "+lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER),"Location Service");
        }
        // Database inserts and queueing run off the calling thread; the method returns true before
        // this work finishes.
        new AsyncTask<CopyOnWriteArrayList<Location>, Void, Void>() {
            @Override
            protected Void doInBackground(CopyOnWriteArrayList<Location>... locations) {
                try {
                    // Each location is handled in its own try block. An exception stops the
                    // remaining companies for that location, but the next location is still
                    // processed.
                    for (Location location : locations[0]){
                        try {
                            SharedPreference sharedPreference=new SharedPreference(QuarirenApplication.getInstance());
                            // The company list is reread for every location; if getCompanyList
                            // returns null, the exception is caught by the per-location catch.
                            ArrayList<CompanyListModel.CompanyInfo> companyInfoArrayList=sharedPreference.getCompanyList().getCompanyInfoArrayList();
                            for(CompanyListModel.CompanyInfo companyInfo:companyInfoArrayList) {
                                attandenceLeaveTable attandenceLeaveTable = Utility.getInstance().isTodayAttendanceMarked(getApplicationContext(), companyInfo.getDbName());
                                // Only companies whose record for today exists and has day status
                                // START, in any letter case, get the location.
                                if (attandenceLeaveTable != null && "START".equalsIgnoreCase(attandenceLeaveTable.getDayStatus())) {

                                    // The row is saved with distance 0 into the company's
                                    // database, whose name is trimmed of surrounding spaces. The
                                    // row's stored distance and time then feed the JSON.
                                    geoTrackingTable geoTrackingTable1 = SaveValuesInDb.insertValuesInGeoTrackingTable(location, 0, companyInfo.getDbName().trim());
                                    CompanyPreference companyPreference = new CompanyPreference(ServitiumLocationService.this, companyInfo.getDbName());
                                    JSONObject jsonObject = JsonRequests.getJSONforSubmitGeoCode(ServitiumLocationService.this, companyPreference.getUserId(), companyPreference.getAuthToken(), location.getLatitude(), location.getLongitude(), geoTrackingTable1.getDistanceFromLastCoordinate(), DateFormating.getCurrentDateTime(geoTrackingTable1.getDateTime()), null, null);
                                    // When no JSON is built, the row stays saved but is not
                                    // queued.
                                    if (jsonObject != null) {
                                        addRequestToQueue(jsonObject, geoTrackingTable1, companyInfo.getDbName().trim());
                                        Logger.getInstance().LogV("location adding to queue",DateFormating.getAttandenceFormat(new Date())+" "+jsonObject.toString(),companyInfo.getDbName());
                                    }
                                }
                            }
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    try {
                        Logger.getInstance().LogE("error adding queue",DateFormating.getAttandenceFormat(new Date())+" "+ex.getMessage(),"Location Service");
                    } catch (Exception exc) {
                        Logger.getInstance().LogE("error adding queue",DateFormating.getAttandenceFormat(new Date())+" "+ex.getMessage(),"Location Service");
                    }

                }
                return null;
            }
        }.execute(locationArrayList1);

        return true;
    }

    private void addRequestToQueue(JSONObject jsonObject,geoTrackingTable geoTrackingTable,String dbName){


        // The tag ties the job to the saved row: for a row with id 57 it is
        // tb_geoTrackingTable_primarykey_, then the Id column name, then _value_57.
        String tag = "tb_geoTrackingTable_primarykey_" + geoTrackingTableDao.Properties.Id.columnName + "_value_" + geoTrackingTable.getId();
        MiddleLayerDispatcher.getInstance(ServitiumLocationService.this).scheduleJob(jsonObject.toString(),
                tag, Utility.getInstance().getBaseUrl(ServitiumLocationService.this,dbName) + "/submitData?sg", 2,
                null, "geoTrackingTable",dbName);
    }
}
