package com.rallenia.locationlib.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.ErrorDialogFragment;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * This activity is started when GoogleApiClient.OnConnectionFailedListener
 * is triggered. It starts the resolution of the connection result if it has one,
 * otherwise it shows the Google Play services error dialog.
 */
public class GoogleApiConnectionFailedActivity extends GoogleApiConnectionResolver {

    private static final String TAG = GoogleApiConnectionFailedActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the extra set in GoogleApiClientService.onConnectionFailed.
        ConnectionResult  connectionResult = getIntent().getParcelableExtra("connection_result");

        if (connectionResult != null) {
            if (connectionResult.hasResolution()) {
                try {
                    Log.i(TAG, "Starting error resolution...");
                    // Request code 102 is the code onActivityResult checks, and the error dialog
                    // below uses the same code.
                    connectionResult.startResolutionForResult(this, 102);
                } catch (IntentSender.SendIntentException e) {
                    Log.w(TAG, "onActivityResult(): Resolution failed :-" + e.toString());
                    finish();
                }
            } else {
                // Get the error dialog from Google Play services to be displayed to
                // the user.
                Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(
                        this, connectionResult.getErrorCode(), 102);
                DialogFragment errorFragment = ErrorDialogFragment.newInstance(errorDialog);
                errorFragment.show(getFragmentManager(), "error dialog");
            }
        } else {
            Log.w(TAG, "onActivityResult(): Resolution failed");
            // Without a connection result there is nothing to resolve, so the activity closes at
            // once.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 102 is handled here. Other request codes leave the activity open.
        if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                Log.i(TAG, "onActivityResult(): Connection problem resolved");
                // After Successful resolution, calling this to reconnect and set the
                // location request again in the service.
                if (getService() != null) {
                    // getService() stays null until the binding started in the parent's onCreate
                    // completes, and in that case the reconnect is skipped.
                    getService().reconnectGoogleApi();
                }
            } else {
                Log.w(TAG, "onActivityResult(): Resolution cancelled");
            }
            // The activity finishes whether the resolution succeeded or was cancelled.
            finish();
        }
    }
}
