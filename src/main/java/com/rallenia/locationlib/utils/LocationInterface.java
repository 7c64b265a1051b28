package com.rallenia.locationlib.utils;

import android.content.Context;
import android.os.Bundle;

import com.rallenia.locationlib.service.LocationService;
import com.rallenia.locationlib.service.OnDemandLocationService;

/*
Operations of the location library, implemented by LocationHandler
 */
public interface LocationInterface {

    /*
    Starts the given location update service with the fetch and receive intervals and the priority
     */
    void registerLocationUpdate(Context context, long fetch_location_interval, long receive_location_interval, int priority, Class<? extends LocationService> service);

    /*
    Stops the given location update service
     */
    void unregisterLocationUpdate(Context context, Class<? extends LocationService> service);

    /*
    Sends new intervals and priority to the given location update service
     */
    void updateLocationRequest(Context context, long fetch_location_interval, long receive_location_interval, int priority, Class<? extends LocationService> service);

    /*
    Tells whether the given location update service is running
     */
    boolean isLocationUpdateServiceRunning(Context context, Class<? extends LocationService> service);

    /*
    Asks the given on-demand service for one location; the bundle is handed back to it with the result
     */
    void getLocationOnDemand(Context context, int priority, Bundle bundle, Class<? extends OnDemandLocationService> service);
}
