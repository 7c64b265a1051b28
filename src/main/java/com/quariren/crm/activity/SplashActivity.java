/*
 * Shows the splash screen with the app version, applies the stored language and then decides where
 * to go next. A launch with the "gotologin" extra shows the stored splash image and opens
 * LoginActivity after a delay. Any other launch opens the current company's DAO session if one is
 * stored, checks Google Play services and requests master data from the server. The response, or a
 * failure, leads to RegistrationActivity once a day-end alarm time or a geotracking interval is
 * stored in SharedPreference; otherwise a snackbar is shown and the screen stays. Every delayed
 * navigation goes through splashHandler, which onDestroy clears.
 */
package com.quariren.crm.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.MasterDataResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements AppConts, ServerResponseListener {

    /**
     * Delay in milliseconds (3 seconds) before moveToLogin or moveToRegistration starts the next
     * screen.
     */
    private static final int SPLASH_TIME = 3000;
    /**
     * Posts the delayed exits. Pending posts are removed in onDestroy.
     */
    private final Handler splashHandler = new Handler();
    /**
     * Filled from the package info in onCreate and sent in the global config request; it stays 0
     * if the package lookup throws.
     */
    int versionCode;
    /**
     * Request code for the immediate update flow; onActivityResult reacts only to this code.
     */
    private static final int MY_REQUEST_CODE_IMMEDIATE = 101;
    /**
     * Request code for the flexible update flow; its result is not handled in onActivityResult.
     */
    private static final int MY_REQUEST_CODE_FLEXIBLE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Runs after setContentView, so it changes only resources looked up afterwards, such as
        // the getString calls below.
        setLanguage();
        // The extra defaults to false, so a launch without it takes the master data path.
        boolean isLogin = getIntent().getBooleanExtra("gotologin", false);
        if (isLogin) {
            setIcon();
            moveToLogin();
        } else {
            SharedPreference sharedPreference = new SharedPreference(this);
            // The session is replaced only when a current company database name is stored; with
            // none, whatever session the application already holds is kept.
            if (!TextUtils.isEmpty(sharedPreference.getDbOfCurrentCompany()))
                QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(SplashActivity.this, sharedPreference.getDbOfCurrentCompany(), false));
            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            int status = availability.isGooglePlayServicesAvailable(this);
            TextView textView = (TextView) findViewById(R.id.tv_version);
            textView.setTextColor(ColorUtil.getInstance().getC1());
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
                // With versionName "2.1" and versionCode 14 the label reads "<version string>
                // 2.1(14)".
                textView.setText(getString(R.string.version) + " " + versionName + "(" + String.valueOf(versionCode) + ")");
            }  catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            try {
                // When Play services are unavailable, the error dialog (request code 1) is shown
                // and no download or navigation is started.
                if (status != ConnectionResult.SUCCESS) {
                    GoogleApiAvailability.getInstance().getErrorDialog(SplashActivity.this, status, 1).show();
                } else {
                    downloadGlobalConfig();
                }
            } catch (Exception e) {
                // An exception from the dialog or from starting the download is only logged, so
                // the splash screen stays up.
                Log.e("Error: GooglePlaySvr ", ""+e);
            }
        }
    }

    private void setLanguage() {
        SharedPreference sharedPreference = new SharedPreference(this);
        String language = sharedPreference.getLanguage();
        // An empty stored language leaves the device locale unchanged.
        if (!language.equalsIgnoreCase("")){
            Locale local = new Locale(language);
            Locale.setDefault(local);
            Configuration config = new Configuration();
            config.locale = local;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
    }

    /**
     * Asks Play Core for update info asynchronously. When an update is available, the immediate
     * flow is used if it is allowed, otherwise the flexible flow. If neither type is allowed,
     * nothing happens.
     */
    private void checkForUpdate(){

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    AppUpdateType.IMMEDIATE,
                                    this,
                                    MY_REQUEST_CODE_IMMEDIATE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    AppUpdateType.FLEXIBLE,
                                    this,
                                    MY_REQUEST_CODE_FLEXIBLE);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed immediate update starts the check again, so the immediate flow is
        // offered until it succeeds or the update is no longer available.
        if (requestCode == MY_REQUEST_CODE_IMMEDIATE) {

            // the immediate update was not completed, ask again
            if (resultCode != RESULT_OK) {

                checkForUpdate();
            }
        }
    }

    /**
     * Uses the first row of the icon table, or an empty AppIconTable when the table has no rows.
     * The background colour and splash image change only when getIc133 is non-empty.
     */
    private void setIcon() {
        if (QuarirenApplication.getDaoSession() != null) {
            List<AppIconTable> appIconTableList = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
            AppIconTable appIconTable;
            if (!appIconTableList.isEmpty())
                appIconTable = appIconTableList.get(0);
            else
                appIconTable = new AppIconTable();
            if (!TextUtils.isEmpty(appIconTable.getIc133())) {
                findViewById(R.id.activity_splash).setBackgroundColor(ColorUtil.getInstance().getC3());
                Picasso.with(this).load(appIconTable.getIc133()).into((ImageView) findViewById(R.id.im_splash));
            }
        } else {
            // Without a DAO session no table can be read, so a new AppIconTable is checked in the
            // same way.
            AppIconTable appIconTable = new AppIconTable();
            if (!TextUtils.isEmpty(appIconTable.getIc133())) {
                findViewById(R.id.activity_splash).setBackgroundColor(ColorUtil.getInstance().getC3());
                Picasso.with(this).load(appIconTable.getIc133()).into((ImageView) findViewById(R.id.im_splash));
            }
        }
    }

    private void moveToRegistration() {
        // finish() removes the splash screen from the back stack, so Back from registration does
        // not return here.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, RegistrationActivity.class);
                startActivity(intent);
                finish();
            }
        }, SPLASH_TIME);
    }


    private void moveToLogin() {
        // Same delayed hand-off as moveToRegistration, but to LoginActivity.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending navigation runnable, so a splash screen destroyed within the 3 seconds
        // does not start the next screen later.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * When online, it sends the request as request type 1, which onSuccess(BaseModel, int)
     * handles. A null request body sends nothing and leaves the screen as it is. When offline, it
     * falls back to values stored by an earlier run.
     */
    private void downloadGlobalConfig() {
        if (Utility.getInstance().isNetworkConnected(this)) {
            JSONObject jsonObject = JsonRequests.getGlobalConfigJson(versionCode);
            if (jsonObject != null) {
                new ServerRequest(SplashActivity.this, ServerRequest.backend("http://crm-backend.example/CrmWS/CS/../getMasterData.jsp"), jsonObject, 1, SplashActivity.this, MasterDataResponse.class).executeToServer();
            }
        } else {
            SharedPreference sharedPreference = new SharedPreference(this);
            // A non-empty alarm time or a non-zero geotracking interval counts as earlier
            // configuration. The same test appears in onSuccess, onError and onNetworkError.
            if (!TextUtils.isEmpty(sharedPreference.getAllarmTime()) || sharedPreference.getGeotrckingTime() != 0)
                moveToRegistration();
            else
                Utility.getInstance().showSnackBar(this, findViewById(R.id.activity_splash), getString(R.string.network_error), ContextCompat.getColor(this, R.color.color_11));
        }

    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestType) {
        SharedPreference sharedPreference = new SharedPreference(this);
        // The keys are read only for request type 1 with a non-null model. Other calls go straight
        // to the stored-value test below.
        if (baseModel != null && requestType == 1) {
            List<MasterDataResponse.MaterDataModel> model = ((MasterDataResponse) baseModel).getData();
            int n = 0;
            String allarmTime = "";
            // Every key of every data model is scanned, so when a key appears twice the last match
            // wins.
            for (MasterDataResponse.MaterDataModel dataModel : model) {
                for (MasterDataResponse.MasterDataKeys key : dataModel.getDataList()) {
                    if ("DAY_END_TIME".equalsIgnoreCase(key.getValue())) {
                        String[] strings = key.getDescription().split(":");
                        // split drops trailing empty strings, so "18:30" gives two parts and is
                        // kept, while "::" gives none and is skipped. An empty description gives
                        // one empty part, and the default below then applies.
                        if (strings.length > 0) {
                            allarmTime = key.getDescription();
                        }
                    } else if ("GEOTRACK".equalsIgnoreCase(key.getValue())) {
                        try {
                            // "30" sets n to 30. A description that is not a number leaves n at
                            // its previous value.
                            n = Integer.parseInt(key.getDescription());
                        } catch (Exception e) {
                            // not a number, the default interval is used
                        }
                    }
                }
            }
            // A missing or empty DAY_END_TIME falls back to "23:59".
            if (!TextUtils.isEmpty(allarmTime))
                sharedPreference.setAllarmTime(allarmTime);
            else
                sharedPreference.setAllarmTime("23:59");

            // A value of 0 or -5 and an absent key both store 15. After a type-1 response both
            // values are therefore always set, and the test below leads to registration.
            if (n > 0) {
                sharedPreference.setGeotrckingTime(n);
            } else {
                sharedPreference.setGeotrckingTime(15);
            }
        }
        if (!TextUtils.isEmpty(sharedPreference.getAllarmTime()) || sharedPreference.getGeotrckingTime() != 0)
            moveToRegistration();
        else
            Utility.getInstance().showSnackBar(this, findViewById(R.id.activity_splash), getString(R.string.problem_error_msg), ContextCompat.getColor(this, R.color.color_11));
    }

    @Override
    public void onSuccess(BaseModel baseModel) {

    }

    @Override
    public void onSuccess(BaseModel baseModel, String msg) {

    }

    /**
     * A failed request still proceeds to registration when an earlier run stored configuration;
     * otherwise the general problem message is shown.
     */
    @Override
    public void onError(String msg) {
        SharedPreference sharedPreference = new SharedPreference(this);
        if (!TextUtils.isEmpty(sharedPreference.getAllarmTime()) || sharedPreference.getGeotrckingTime() != 0)
            moveToRegistration();
        else
            Utility.getInstance().showSnackBar(this, findViewById(R.id.activity_splash), getString(R.string.problem_error_msg), ContextCompat.getColor(this, R.color.color_11));
    }

    /**
     * Same fallback as onError, but the snackbar shows the network error text.
     */
    @Override
    public void onNetworkError(String msg, String tag) {
        SharedPreference sharedPreference = new SharedPreference(this);
        if (!TextUtils.isEmpty(sharedPreference.getAllarmTime()) || sharedPreference.getGeotrckingTime() != 0)
            moveToRegistration();
        else
            Utility.getInstance().showSnackBar(this, findViewById(R.id.activity_splash), getString(R.string.network_error), ContextCompat.getColor(this, R.color.color_11));
    }
}
