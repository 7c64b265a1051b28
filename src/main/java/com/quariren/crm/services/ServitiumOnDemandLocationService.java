/*
 * Handles a single on-demand location fix for one company database and stops itself once the fix
 * is stored and queued. The base OnDemandLocationService supplies infoBundle, whose dbName,
 * locationEvent, callIdData and date_timestamp entries decide how the fix is recorded.
 * onLocationChanged maps the event to a key, works out the distance to store, saves a geo-tracking
 * row through SaveValuesInDb, and builds the submit JSON for addRequestToQueue. getLastLocation
 * supplies today's latest distance-tracked row for the distance step.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.Utility;
import com.rallenia.locationlib.service.OnDemandLocationService;

import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public  class ServitiumOnDemandLocationService extends OnDemandLocationService {

   /**
    * Replaced on every fix with the preference for that fix's dbName before it is read.
    */
   private CompanyPreference companyPreference=null;
    @Override
    protected Notification setNotification() {

        // Notification shown by the base service while the fix is fetched, on a channel separate
        // from the periodic location service.
        return GlobalMethods.getNotification(this,getString(R.string.app_name),null,false,false,getString(R.string.on_demand_location),
                "channel_servitium_ondemand_location",getString(R.string.fetches_location),NotificationManager.IMPORTANCE_DEFAULT,null);
    }

    @Override
    public void onLocationChanged(Location location) {
        // infoBundle comes from the base class; when it is null or lacks a dbName, the fix is
        // logged and then dropped.
        Bundle bundle = infoBundle;
            if (bundle != null) {
                Logger.getInstance().LogV("locationReceived OnDemand", DateFormating.getAttandenceFormat(new Date()) + " " + location, bundle.getString("dbName",""));
            } else {
                Logger.getInstance().LogV("locationReceived OnDemand", DateFormating.getAttandenceFormat(new Date()) + " " + location, "info bundle null");
            }

            if (bundle==null||TextUtils.isEmpty(bundle.getString("dbName",""))) {
                return;
            }
            companyPreference=new CompanyPreference(this,bundle.getString("dbName"));
            // A null fix is replaced by a dummy placeholder at -1, -1 with accuracy 0 and the
            // current time, so the event is still recorded.
            if(location==null){
                location = new Location("dummy");
                location.setLatitude((double) -1);
                location.setLongitude((double) -1);
                location.setTime(new Date().getTime());
                location.setAccuracy(0);
            }
            try {
                String locationEvent="PUSH";
                String callLogId="";
                // Defaults used when the bundle lacks the keys are event PUSH, an empty call id,
                // and the fix's own time as the record time.
                long dateTimeGeoCode=location.getTime();
                if(bundle!=null) {
                    locationEvent = bundle.getString("locationEvent", "PUSH");
                    callLogId = bundle.getString("callIdData", "");
                    dateTimeGeoCode = bundle.getLong("date_timestamp", location.getTime());
                }
                // Maps the event name to a key. The match is case-sensitive, and any unlisted name
                // keeps -1 and is treated like PUSH below.
                int key = -1;
                switch (locationEvent) {
                    case "DAY_END":
                        key = 0;
                        break;

                    case "DAY_START":
                        key = 1;
                        break;
                    case "WORK_START":
                        key = 2;
                        break;
                    case "WORK_END":
                        key = 3;
                        break;
                    case "SAVE_AS_DRAFT":
                        key = 4;
                        break;
                    case "PUSH":
                        key = 5;
                        break;
                }


                // DAY_START stores 0. DAY_END and WORK_START store the distance from today's last
                // tracked point when distance is mandatory (0 if there is no such point), or -2
                // when it is not. All three are flagged for distance tracking. WORK_END and
                // SAVE_AS_DRAFT store -1 untracked, and PUSH or unknown events also store -1 but
                // lose their call id.
                boolean is_distance_to_be_calculated = false;
                long distance = -1;
                switch (key) {
                    case 0:
                    case 1:
                    case 2:
                        geoTrackingTable lastGeoCode =null;
                        is_distance_to_be_calculated = true;
                        distance = 0;
                        // DAY_START is not measured against earlier points, so its distance stays
                        // 0.
                        if(!"DAY_START".equalsIgnoreCase(locationEvent)) {
                            lastGeoCode = getLastLocation(bundle);
                            // Compares with the exact string TRUE, so any other spelling counts as
                            // not mandatory.
                            if (AppConfig.getInstance().getDistanceMandatory().equals("TRUE")) {
                                if (lastGeoCode != null) {
                                    distance = Utility.getDistance(this, lastGeoCode.getLatitude(), lastGeoCode.getLongitude(), location.getLatitude(), location.getLongitude(), bundle.getString("dbName"));
                                }
                            } else {
                                distance = -2;
                            }
                        }
                        break;

                    case 3:
                    case 4:
                        break;
                    default:
                        callLogId = "";
                }


                // The record time is date_timestamp from the bundle when present, which need not
                // equal the fix time.
                geoTrackingTable geoTrackingTable = SaveValuesInDb.insertValuesInGeoTrackingTable(callLogId, location, distance, is_distance_to_be_calculated, dateTimeGeoCode, bundle.getString("dbName", ""));
                JSONObject jsonObject = JsonRequests.getJSONforSubmitGeoCode(this, companyPreference.getUserId(), companyPreference.getAuthToken(), location.getLatitude(), location.getLongitude(), geoTrackingTable.getDistanceFromLastCoordinate(), DateFormating.getCurrentDateTime(geoTrackingTable.getDateTime()), locationEvent, callLogId);
                if(jsonObject != null) {

                    addRequestToQueue(jsonObject, geoTrackingTable,bundle.getString("dbName"));
                    Logger.getInstance().LogV("adding to queue ondemand location", DateFormating.getAttandenceFormat(new Date()) + " " + jsonObject.toString(), bundle.getString("dbName"));
                }
                // Stops the service after one fix whether or not JSON was built; an exception
                // before this line skips stopSelf and is only logged.
                stopSelf();
            }catch(Exception ex){
                ex.printStackTrace();
                Logger.getInstance().LogE("error adding ondemand queue", DateFormating.getAttandenceFormat(new Date()) + " " + ex.getMessage(), bundle.getString("dbName"));
            }

    }

    /**
     * Returns the latest row dated between today's midnight and the next midnight that is flagged
     * for distance calculation. Rows are ordered by DateTime ascending, so the last element is the
     * newest. Returns null when none exist or the query throws.
     */
    private geoTrackingTable getLastLocation(Bundle bundle){
        try {

            List<geoTrackingTable> geoTrackingTableList = QuarirenApplication.getDaoSession(this, bundle.getString("dbName"), true).getGeoTrackingTableDao().queryBuilder().
                    where(geoTrackingTableDao.Properties.IsDistanceToBeCalculated.eq(true),
                            geoTrackingTableDao.Properties.DateTime.between(DateFormating.getTodayDateWithOutTime(), DateFormating.getNextDayMidnightDate())).orderAsc(geoTrackingTableDao.Properties.DateTime).list();
            if (geoTrackingTableList.size() > 0) {
                return geoTrackingTableList.get(geoTrackingTableList.size() - 1);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    private void addRequestToQueue(JSONObject jsonObject,geoTrackingTable geoTrackingTable,String dbName){

        // The tag links the queued job to the saved row's id column and value, e.g. _value_57 for
        // row 57.
        String tag = "tb_geoTrackingTable_primarykey_" + geoTrackingTableDao.Properties.Id.columnName + "_value_" + geoTrackingTable.getId();
        MiddleLayerDispatcher.getInstance(ServitiumOnDemandLocationService.this).scheduleJob(jsonObject.toString(),
                tag, Utility.getInstance().getBaseUrl(ServitiumOnDemandLocationService.this,dbName) + "/submitData?sg", 2,
                null, "geoTrackingTable",dbName);
    }
}
