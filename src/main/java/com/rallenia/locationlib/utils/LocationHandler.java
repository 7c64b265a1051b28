/*
 * Starts, updates, stops and checks an Android service class chosen by the caller. Register and
 * update put the two intervals and the priority into an Intent as extras and start the service,
 * using the foreground call from API 26. An update differs only by carrying an action. Stopping
 * sends a plain Intent for the class, and the running check matches class names against the
 * system's running-service list. On-demand fetches start a second service type with a priority and
 * a caller Bundle.
 */
package com.rallenia.locationlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.rallenia.locationlib.service.LocationService;
import com.rallenia.locationlib.service.OnDemandLocationService;

/*
Singleton class for handling Location Update Service
 */
public class LocationHandler implements LocationInterface {

    //Unique instance
    private static LocationInterface mInstance;

    //Private constructor, use getInstance()
    private LocationHandler() {
    }

    /*
    Method for getting instance of the LocationHandler
     */
    public static LocationInterface getInstance() {
        // Created on the first call; every later call returns that same object, which holds no
        // state.
        if (mInstance == null) {
            mInstance = new LocationHandler();
        }
        return mInstance;
    }

    /*
    Method for registering location update service
     */
    @Override
    public void registerLocationUpdate(Context context, long fetch_location_interval, long receive_location_interval, int priority, Class<? extends LocationService> service) {
        Intent intent = new Intent(context, service);
        intent.putExtra("receive_location_interval", receive_location_interval);
        intent.putExtra("fetch_location_interval", fetch_location_interval);
        intent.putExtra("location_priority", priority);
        // With SDK_INT 25 the plain startService path runs. With 26 or higher
        // startForegroundService is used, and the platform then expects the started service to
        // call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(intent);
        else
            context.startService(intent);
    }

    /*
    Method for un-registering location update service
     */
    @Override
    public void unregisterLocationUpdate(Context context, Class<? extends LocationService> service) {
        Intent intent = new Intent(context, service);
        context.stopService(intent);
    }

    /*
    Method for modifying the location update service
     */
    @Override
    public void updateLocationRequest(Context context, long fetch_location_interval, long receive_location_interval, int priority, Class<? extends LocationService> service) {
        Intent intent = new Intent(context, service);
        // The action lets the receiving service tell a changed request from a first start. If the
        // service is already running, starting it again delivers this Intent to it rather than
        // creating a second instance.
        intent.setAction("location_update");
        intent.putExtra("receive_location_interval", receive_location_interval);
        intent.putExtra("fetch_location_interval", fetch_location_interval);
        intent.putExtra("location_priority", priority);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            context.startForegroundService(intent);
        else
            context.startService(intent);
    }

    /*
    Method for checking whether the location update service is already running or not
     */
    @Override
    public boolean isLocationUpdateServiceRunning(Context context, Class<? extends LocationService> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry. The match is on the exact class name, so a
        // subclass of the passed class does not count. From API 26 this list covers only the
        // calling app's own services.
        for (ActivityManager.RunningServiceInfo service_l : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service_l.service.getClassName().equals(service.getName())) {
                return true;
            }
        }
        return false;
    }

    /*
    Method for fetching location on demand
     */
    @Override
    public void getLocationOnDemand(Context context, int priority, Bundle bundle, Class<? extends OnDemandLocationService> service) {
        // The application context is used for both the Intent and the start call, so the request
        // holds no reference to a short-lived caller context such as an Activity.
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, service);
        intent.putExtra("location_priority", priority);
        // The caller's Bundle travels nested under its own key, not merged into the top-level
        // extras.
        intent.putExtra("extraInfoCallBack", bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            appContext.startForegroundService(intent);
        else
            appContext.startService(intent);
    }
}
