package com.rallenia.locationlib.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.rallenia.locationlib.service.LocationService;

/**
 * This activity binds to the service whose class name is passed in the Intent
 * to get the LocationService instance.
 */
public abstract class GoogleApiConnectionResolver extends AppCompatActivity {

    /**
     * This caches the bound LocationService. The cast holds only when the bound service's onBind
     * returns a LocationService.ServiceBinder.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The on-demand service binds no LocationService (its onBind gives null).
            mLocationService = service instanceof LocationService.ServiceBinder ? ((LocationService.ServiceBinder) service).getService() : null;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mLocationService = null;
        }
    };

    private LocationService mLocationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // To bind with Service, we should explicitly give a specific service class name
        Intent intent = getIntent();
        if (intent!=null) {
            // GoogleApiClientService.onConnectionFailed sets this to the concrete service's class
            // name, which is the class that gets bound.
            String classname = intent.getStringExtra("class_name");
            try {
                // BIND_AUTO_CREATE creates the service if it is not running. If the class is not
                // found, nothing is bound and getService() stays null.
                bindService(new Intent(this, Class.forName(classname)),
                        mServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public LocationService getService() {
        return mLocationService;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(mServiceConnection);
    }
}
