package com.rallenia.locationlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.rallenia.locationlib.activity.GoogleApiConnectionFailedActivity;

/**
 * This service is the Runnable GoogleApiClient to connect with the Google Play
 * services APIs
 *
 * component for accessing Google Play services including the Google services APIs
 *
 */
public abstract class GoogleApiClientService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private GoogleApiClient mGoogleApiClient;


    @Override
    public void onCreate() {
        super.onCreate();
        // addApi runs here, so subclasses add their APIs before onStartCommand connects the
        // client.
        buildGoogleApiClient();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Connect to Google Api if not already connected
        if (mGoogleApiClient!=null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }

        // START_STICKY asks the system to recreate the service after it is killed. LocationService
        // returns its own mode instead.
        return START_STICKY;

    }

    /**
     * Builds a GoogleApiClient. Uses {@code #addApi} to add the required APIs.
     */
    private void buildGoogleApiClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        addApi(builder);
        // The service itself receives both the connection callbacks and the connection failures.
        mGoogleApiClient = builder.addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public GoogleApiClient getGoogleApiClient(){
        return mGoogleApiClient;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    /*
     *  Called by Google Play services if the connection to GoogleApiClient drops again for
     * exception going offline or due to a network issue
     */
    @Override
    public void onConnectionSuspended(int i) {
        if (mGoogleApiClient != null) {
            // The client disconnects first and reconnects after 1000 ms, on the looper of the
            // thread that called this method.
            mGoogleApiClient.disconnect();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //Reconnect to Google Api After 1 Second
                    mGoogleApiClient.connect();
                }
            }, 1000);
        }
    }

    /**
     * Runs when a GoogleApiClient object fails to connect to the Google Play services
     * provider. This can be due to network connectivity issues or other problems. The
     * failure may be resolvable.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Refer to the javadoc for ConnectionResult to see what error codes might 
        // be returned in onConnectionFailed.
        
        //Start the activity to resolve the connection failed error
        Intent intent = new Intent(this, GoogleApiConnectionFailedActivity.class);
        // ConnectionResult is Parcelable, so it can travel in the Intent. The activity reads it
        // under the same key.
        intent.putExtra("connection_result", result);
        // getClass() gives the concrete subclass, which the resolver activity binds to so it can
        // call reconnectGoogleApi.
        intent.putExtra("class_name", getClass().getName());
        // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered at this level. LocationService overrides this method.
        return null;
    }

    /**
     * This is called from onCreate before the client is built, so every API the client needs must
     * be added here.
     */
    public abstract void addApi(GoogleApiClient.Builder builder);


}
