package com.quariren.crm.activity;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. It owns the one progress spinner of the screen; fragments reach it by
 * casting their activity.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * At most one spinner per screen: a start while it shows only updates it, and one stop hides it.
     */
    private ProgressDialog progressDialog;

    /**
     * Spinner without text. Back cancels it.
     */
    public void startSppiner() {
        startSppiner(null, null, true);
    }

    /**
     * Spinner without text. With cancelable false, Back does not hide it; only stopSppiner does.
     */
    public void startSppiner(boolean cancelable) {
        startSppiner(null, null, cancelable);
    }

    /**
     * Spinner with an optional title and message (null for none). Touches outside never hide it.
     * Nothing is shown once the screen is finishing.
     */
    public void startSppiner(String title, String message, boolean cancelable) {
        if (isFinishing())
            return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Hides the spinner if it shows; otherwise does nothing.
     */
    public void stopSppiner() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The spinner goes with the screen, so its window does not outlive it.
     */
    @Override
    protected void onDestroy() {
        stopSppiner();
        super.onDestroy();
    }
}
