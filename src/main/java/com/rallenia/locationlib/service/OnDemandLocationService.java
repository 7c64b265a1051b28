/*
 * Narrows the base location service to a single fix: the request asks for one update with no
 * interval, incoming locations are not stored, and binding yields no service object, so subclasses
 * must override onLocationChanged to use the fix.
 */
package com.rallenia.locationlib.service;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

/**
 * This Location Service requests a single location update.
 * Extra information passed in the Intent is kept in infoBundle.
 */
public abstract class OnDemandLocationService extends LocationService {

    protected Bundle infoBundle;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Replaced on every start command; null when the extra is absent.
        infoBundle = intent.getBundleExtra("extraInfoCallBack");

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The interval argument is ignored here, unlike the base request, which sets interval and half
     * of it as fastest interval.
     */
    @Override
    public LocationRequest setLocationRequest(long fetchLocationInterval, int priority) {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(priority);
        locationRequest.setNumUpdates(1);
        return locationRequest;
    }

    @Override
    protected boolean locationReceived(ArrayList<Location> locations) {

        // Returning false means the base timer never clears its list.
        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // With no binder, the failure activity cannot call reconnectGoogleApi after a resolution.
        return null;
    }

    /**
     * Updates, last-known fallbacks and failure nulls all end here and are dropped.
     */
    @Override
    public void onLocationChanged(Location location) {
    }
}
