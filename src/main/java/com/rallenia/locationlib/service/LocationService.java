package com.rallenia.locationlib.service;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * This service requests location updates with the given update interval, fastest interval
 * and priority.
 * Once this is connected to Google Api, it checks the location settings and starts
 * location updates with a LocationCallback.
 * When location is not available, it uses the last known location.
 * All the received locations are put in an Array List.
 * After every mReceiveLocationInterval, all the received locations are sent to the implementing class.
 */
public abstract class LocationService extends GoogleApiClientService{

    private static final String TAG = LocationService.class.getName();

    private Handler mHandler;
    private LocationCallback locationCallback;
    private LocationRequest mLocationRequest;
    private long mReceiveLocationInterval;
    private ArrayList<Location> mLocations;
    private boolean mServiceStartReporting = false;
    private PowerManager.WakeLock mWakeLock;


    /**
     * onBind returns this binder, so a client bound in the same process gets this service instance
     * directly.
     */
    public class ServiceBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    /**
     * Returning null keeps the service out of the foreground.
     */
    protected abstract Notification setNotification();

    @Override
    public void addApi(GoogleApiClient.Builder builder) {
        builder.addApi(LocationServices.API);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (setNotification() != null) {
            // setNotification() is called once for the check and again for the call, so it should
            // give the same result both times.
            startForeground(1001, setNotification()); // id should be > 0.
        }


        mHandler = new Handler();
        mLocations = new ArrayList<>();
        // Both callbacks feed onLocationChanged. A null entry in the list marks an attempt that
        // produced no location.
        locationCallback = new LocationCallback(){
            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
                Log.e("locationavail",""+locationAvailability.isLocationAvailable());

                // When updates report that location is unavailable, the last known location is
                // fetched instead.
                if(!locationAvailability.isLocationAvailable()){
                    sendLastLocation();
                }
            }

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult == null) {
                    onLocationChanged(null);
                    return;
                }
                onLocationChanged(locationResult.getLastLocation());
            }
        };

        //Start The Wake Lock
        createWakeLock();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The default is 5 minutes (300000 ms) when the extra is absent. The intent is read
        // directly, so the service must be started with a non-null Intent.
        mReceiveLocationInterval = (intent.getLongExtra("receive_location_interval",
                DateUtils.MINUTE_IN_MILLIS * 5));

        //Set location request based on Fetch Location Interval and Location Priority
        mLocationRequest = setLocationRequest(intent.getLongExtra("fetch_location_interval",
                DateUtils.MINUTE_IN_MILLIS * 5), intent.getIntExtra("location_priority",
                LocationRequest.PRIORITY_HIGH_ACCURACY));

        super.onStartCommand(intent, flags, startId);

        String action = intent.getAction();
        // Only the "location_update" action replaces a running request. Otherwise a new request
        // takes effect on the next connection.
        if(!TextUtils.isEmpty(action) && action.equals("location_update")){
            updateLocationSettings();
        }

        //This ensures that the service keeps on sending the Records after the interval,
        // when the service re-started after from internally.
        if (!mServiceStartReporting) {
            // The flag keeps each later start command from posting another periodic send.
            mServiceStartReporting = true;
            startSendLocationTimer();
        }

        // START_REDELIVER_INTENT replaces the parent's START_STICKY, so a restarted service gets
        // the last intent and its intervals again.
        return Service.START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }

    private void createWakeLock() {
        PowerManager powerManager = (PowerManager) getSystemService(Service.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "location_wake_lock");
        // The wake lock is acquired without a timeout and released only in onDestroy.
        mWakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }


    public void startSendLocationTimer() {
        if (mHandler != null) {
            mHandler.postDelayed(mSendLocationRunnable, mReceiveLocationInterval);
        }
    }

    public void stopSendLocationTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mSendLocationRunnable);
        }
    }

    //Runnable for calling the location received
    private Runnable mSendLocationRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reschedules itself before delivering, so sends stay one interval apart.
            // The list is cleared only when the subclass returns true, and otherwise its entries
            // carry into the next batch.
            startSendLocationTimer();
            if(locationReceived(mLocations)){
                mLocations.clear();
            }

        }
    };

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        super.onConnected(bundle);
        enableLocationService();
    }

    /**
     * Check if the location settings allow accessing the user's location
     * and start location updates if they do.
     */
    private void enableLocationService() {

        SettingsClient client = LocationServices.getSettingsClient(this);
        // The settings are checked against the current mLocationRequest, and updates start only
        // when the check passes.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(getLocationSettingsRequestBuilder().build());

        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // getResult throws ApiException when the settings are not satisfied. The
                    // response itself is not used.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    startLocationUpdate();

                } catch (ApiException exception) {
                    // A service can't show the resolution dialog, so both failures record a null
                    // location. Other status codes record nothing.
                    switch (exception.getStatusCode()) {
                        case CommonStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied
                            //cant prompt user to on GPS from the service
                            onLocationChanged(null);
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings can't be changed
                            onLocationChanged(null);

                            break;
                    }
                }
            }
        });
    }


    private LocationSettingsRequest.Builder getLocationSettingsRequestBuilder() {
        return new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest)
                .setAlwaysShow(true);
    }

    @Override
    public void onDestroy() {
        LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
        super.onDestroy();
        releaseWakeLock();
        // Passing true also removes the notification shown by startForeground in onCreate.
        stopForeground(true);
        // This stops future sends. Locations still in the list are not delivered.
        stopSendLocationTimer();
    }

    /**
     * Check for permissions and request location updates with the current Location Request
     */
    public void startLocationUpdate() {
        //Check if the Google Api has been build
        if(getGoogleApiClient()==null){
            onLocationChanged(null);
            return;
        }

        //Check whether GPS Permission has been granted for the service , If not return
        if (ActivityCompat.checkSelfPermission(this, Manifest.
                permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.
                checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Either fine or coarse permission is enough. With neither, a null entry is recorded
            // instead of a request being made.
            onLocationChanged(null);
            return;
        }
        //Start to location with the Requester Location Request
        if (getGoogleApiClient().isConnected()) {
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // A null Looper delivers the callbacks on the calling thread's looper.
            fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null /* Looper */);
        }else{
            // Every path that can't start updates records null, so the subclass sees the failed
            // attempt in its next batch.
            onLocationChanged(null);
        }

    }

    /**
     * This uses the same guards as startLocationUpdate but asks once for the last known location
     * instead of starting updates.
     */
    private void sendLastLocation(){
        //Check if the Google Api has been build
        if(getGoogleApiClient()==null){
            onLocationChanged(null);

            return;
        }

        //Check whether GPS Permission has been granted for the service , If not return
        if (ActivityCompat.checkSelfPermission(this, Manifest.
                permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.
                checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            onLocationChanged(null);

            return;
        }
        //Get the last known location
        if (getGoogleApiClient().isConnected()) {
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // getLastLocation can succeed with a null location, which is recorded
                            // the same way as a failure.
                            if (location != null) {
                                onLocationChanged(location);
                                Log.e("location", location.getLatitude()+","+location.getLongitude());
                            }else{
                                onLocationChanged(null);
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    onLocationChanged(null);

                }
            });
        }else{
            onLocationChanged(null);
        }

    }

    /**
     * This should be triggered when the new location update is created
     */
    public void onLocationChanged(Location location) {
        // mLocations is null until onCreate runs. Null locations are kept as entries.
        if (mLocations != null) {
            mLocations.add(location);
        }

    }

    /**
     * This will remove the old request and updates location request, mainly used when location request change
     * Change to either change the Update Interval, Fastest Update Interval, Priority of request
     */
    private void updateLocationSettings() {
        // When the client is not connected nothing happens here, and onConnected applies
        // mLocationRequest later.
        if (getGoogleApiClient() != null && getGoogleApiClient().isConnected()) {
            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // This removes the updates registered with this callback before requesting again with
            // the new mLocationRequest.
            fusedLocationClient.removeLocationUpdates(locationCallback);
            startLocationUpdate();
        }

    }

    /**
     * Reconnects to Google Api, e.g. after a successful resolution of a connection failure.
     */
    public void reconnectGoogleApi() {
        if (getGoogleApiClient() != null) {
            // Disconnecting and then connecting makes onConnected run again, which rechecks the
            // settings and restarts updates.
            getGoogleApiClient().disconnect();
            getGoogleApiClient().connect();
        }

    }

    public LocationRequest setLocationRequest(long fetchLocationInterval, int priority) {
        LocationRequest locationRequest = new LocationRequest();
        // The fastest interval is half the fetch interval, so 300000 ms gives 150000 ms.
        locationRequest.setFastestInterval(fetchLocationInterval / 2);
        locationRequest.setInterval(fetchLocationInterval);
        locationRequest.setPriority(priority);

        return locationRequest;
    }

    /**
     * once location are received, the rule or pattern to send information should be,
     * this criteria should be set from the Service Implemented
     */
    protected abstract boolean locationReceived(ArrayList<Location> locations);

}
