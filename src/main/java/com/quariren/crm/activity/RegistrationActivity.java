/*
 * Runs the device registration screen in steps: the user enters a company code and a mobile
 * number, then an OTP, then creates a four-digit PIN, after which a login call, an app-version
 * check and the master-data download service lead on to SplashActivity. The byte field clicks
 * holds the current step (0 registration form, 1 OTP, 2 PIN creation, 3 PIN entry on a registered
 * device), and both the submit button and the back key switch on it. Every server call goes
 * through ServerRequest with a request code from 1 to 5, and its reply comes back to
 * onSuccess(BaseModel, int), which stores the result in SharedPreference or CompanyPreference and
 * moves to the next step. The same two EditText fields serve every step, so
 * setVisibilityCompanyCode, setVisibility and setVisibilityFromSplash each reset their hints,
 * length filters and masking. A local broadcast from MasterDataService, listened for only between
 * onStart and onStop, either finishes the flow or rolls the registration back.
 */
package com.quariren.crm.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.adapters.CompanyListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomTextDialog;
import com.quariren.crm.fragments.LanguageDialogFragment;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.gsonModels.GetNextTokenResponse;
import com.quariren.crm.gsonModels.LoginResponse;
import com.quariren.crm.gsonModels.RegistrationResponse;
import com.quariren.crm.gsonModels.VerifyAppVersionResponse;
import com.quariren.crm.gsonModels.VerifyOtpResponse;
import com.quariren.crm.interfaces.PopupClickListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.services.MasterDataService;
import com.quariren.crm.services.SendDeviceTokenService;
import com.quariren.crm.utilities.AnalyticsUtility;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.PushDataTableDao;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * Acts as the listener for its own server requests and for the registered-company grid, where a
 * tap switches company and a long press offers to delete it.
 */
public class RegistrationActivity extends BaseActivity implements AppConts, ServerResponseListener, CompanyListAdapter.OnCompanySelectListner {

    /**
     * Root view used as the anchor for every snack bar shown on this screen.
     */
    private View parentView;
    private TextView regText, regOtpText, resendText, tvSubmit, tvCbTnC, tvForgetPin;
    /**
     * These two fields change role by step: company code and mobile number at step 0, the OTP in
     * etCompanyCode at step 1, PIN and confirm PIN at step 2, and the PIN alone in etCompanyCode
     * at step 3.
     */
    private EditText etCompanyCode, etMobileNo;
    private String companyCode;
    private String mobileNo;
    /**
     * Current step of the flow; the server success handler advances it, onBackPressed moves it
     * back, and onError and onNetworkError go to SplashActivity only when it is 3.
     */
    private byte clicks = 0;

    /**
     * loginId comes from the OTP reply (request 2) and password from the next-token reply (request
     * 3); getGeneratePin sends both in the login request, so they must be set before step 2 is
     * submitted.
     */
    private String loginId, password;
    /**
     * Global preference object; it is built anew after each database reset below so that later
     * reads go through a fresh instance.
     */
    private SharedPreference prefrence;
    private CheckBox cbTnC;
    private LinearLayout llCbTnC;
    private Boolean fromNotification;
    private PopupMenu popup;
    private ImageView menu;
    /**
     * Preferences of the current company; it is created lazily, and most methods create it if it
     * is still null before reading from it.
     */
    private CompanyPreference companyPreference;
    private CompanyListAdapter companyListAdapter;
    /**
     * Backing list that companyListAdapter also holds; the PIN check at step 3 clears and refills
     * this same list and then notifies the adapter, so the list object must not be replaced.
     */
    private ArrayList<CompanyListModel.CompanyInfo> companyListModel;
    private RecyclerView recyclerView;
    /**
     * True only after setVisibilityCompanyCode(0) (forgot PIN); it skips the duplicate-company
     * check in isInfoValid and stops the next-token reply from logging in by itself.
     */
    private boolean isForgotPinFlow;

    /**
     * Listens for the master data service's result; it is created in onCreate and registered only
     * while the activity is started.
     */
    private BroadcastReceiver receiver;
    /**
     * Installed version code; handleLogFile and onCompanySelect set it, and
     * validateAppVersionFromServer sends it, so it stays 0 until one of them has run.
     */
    private int versionCode;
    /**
     * Queue of permissions still denied; they are requested one at a time, and each grant in
     * onRequestPermissionsResult requests the next one.
     */
    private ArrayList<String> permissionArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration);
        prefrence = new SharedPreference(this);

        // When a database for the current company is recorded, give its device-token flag a
        // non-null false value so that later reads get a value.
        if (!TextUtils.isEmpty(prefrence.getDbOfCurrentCompany())) {
            companyPreference = new CompanyPreference(this);
            if (companyPreference.getIsDeviceTokenSend() == null)
                companyPreference.setIsDeviceTokenSend(false);
        }
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        // Shows the version as name followed by code in brackets, for example 2.4(31).
        tvVersion.setText(Utility.getInstance().getVersionName(RegistrationActivity.this) + "(" + Utility.getInstance().getVersionCode(RegistrationActivity.this) + ")");

        // findViews has to run first because handleClicks attaches listeners to the views and to
        // the popup menu that findViews creates.
        findViews();
        handleClicks();

        // A moveToLogin extra set to true means the master data finished loading, so the flow goes
        // on to SplashActivity; any other broadcast is taken as a failed load and undoes the
        // registration.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stopSppiner();
                if (intent.getBooleanExtra("moveToLogin", false))
                    startLoginActivity();
                else {
                    //case : when master data load fail
                    Utility.getInstance().resetDBAndDeleteDocFolder(RegistrationActivity.this);
                    Utility.getInstance().showSnackBar(getApplicationContext(), parentView, intent.getStringExtra("errorMessage"), getResources().getColor(R.color.color_11));
                    //Init preference
                    if (TextUtils.isEmpty(prefrence.getCurrentCompany())) {
                        prefrence = new SharedPreference(RegistrationActivity.this);
                        setVisibilityCompanyCode(2);
                    } else {
                        prefrence = new SharedPreference(RegistrationActivity.this);
                        setVisibility(getString(R.string.enter_generate_pin), false);
                    }
                }
            }
        };
    }

    /**
     * Starts SendDeviceTokenService for the given company database; from Android O on, a service
     * started this way must be started as a foreground service.
     */
    private void sendTokenToServer(String dbName) {
        Intent intent = new Intent(RegistrationActivity.this, SendDeviceTokenService.class);
        intent.putExtra("dbName", dbName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While the activity is stopped the broadcast is not received here; on return, setScreen
        // reads MasterDataService.isServiceRunning and the stored flags instead.
        LocalBroadcastManager.getInstance(RegistrationActivity.this).registerReceiver(receiver, new IntentFilter("com.quariren.MasterService.REQUEST_PROCESSED"));
        // Permissions are checked again on every start, so a permission withdrawn in system
        // settings is requested again.
        checkPermissions();
    }

    @Override
    protected void onStop() {
        // Mirrors the registration made in onStart, and the spinner is stopped so that it does not
        // stay on screen once the activity is hidden.
        LocalBroadcastManager.getInstance(RegistrationActivity.this).unregisterReceiver(receiver);
        stopSppiner();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is chosen from the stored state on every resume, not from the step reached
        // before the pause.
        setScreen();
    }

    /**
     * Chooses the screen from the stored state: a download in progress, a company that is fully
     * registered, a registration left half done, or no company yet.
     */
    private void setScreen() {
        try {
            // While the download service runs, the PIN layout is shown with filler text and the
            // download spinner is started; the broadcast receiver will stop the spinner.
            if (MasterDataService.isServiceRunning) {
                setVisibility(getString(R.string.enter_pin), true);
                startSppiner(null, getString(R.string.downloading_master_data_mssg), false);
            } else {
                // A current company whose master data is loaded means a registered device, so the
                // screen asks for the PIN and the step becomes 3.
                if (!TextUtils.isEmpty(prefrence.getCurrentCompany()) && new CompanyPreference(this).getIsMasterDataLoaded()) {
                    clicks = 3;
                    setVisibilityFromSplash(getString(R.string.enter_pin));
                    QuarirenApplication.isMasterDataLoaded = true;
                } else if (!TextUtils.isEmpty(prefrence.getCurrentCompany())) {
                    //Registration in progress, so reset com if any
                    Log.d("onResume", "!TextUtils.isEmpty(prefrence.getCurrentCompany()) - " + prefrence.getCurrentCompany());
                    // A current company without loaded master data means the registration was cut
                    // off; the data is reset and the recursive call decides again on a fresh
                    // preference, on the expectation that the reset clears the current company so
                    // the last branch runs.
                    Utility.getInstance().resetDBAndDeleteDocFolder(RegistrationActivity.this);
                    prefrence = new SharedPreference(this);
                    setScreen();
                } else {
                    prefrence = new SharedPreference(RegistrationActivity.this);
                    setVisibilityCompanyCode(2);
                }
                if (getIntent().getExtras() != null)
                    fromNotification = getIntent().getExtras().getBoolean("fromNotification");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects every denied permission, requests the first one with request code 58 and leaves the
     * rest in permissionArrayList; for example, with camera and location denied, camera is asked
     * first and location only after camera is granted.
     */
    private void checkPermissions() {
        final int storageCode = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final int readsStorageCode = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        final int cameraCode = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        final int locationCode = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        final int callingCode = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        final int readPhoneStateCode = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        // Before Android Q there is no background location permission, and 0 equals
        // PERMISSION_GRANTED, so it is never added to the queue.
        final int accessBackgroundLocationCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) : 0;

        permissionArrayList = new ArrayList<>();

        if (storageCode == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // The log file is handled at once only when write storage is already granted;
            // otherwise onRequestPermissionsResult handles it once storage is granted.
            handleLogFile();
        }
        if (readsStorageCode == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (cameraCode == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(Manifest.permission.CAMERA);
        }

        if (locationCode == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (callingCode == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(Manifest.permission.CALL_PHONE);
        }
        if (readPhoneStateCode == PackageManager.PERMISSION_DENIED) {
            permissionArrayList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (accessBackgroundLocationCode == PackageManager.PERMISSION_DENIED) {
                permissionArrayList.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
            }
        }

        // Only one permission per request, so that onRequestPermissionsResult can read the result
        // from the first entry of the arrays alone.
        if (permissionArrayList.size() > 0) {
            ActivityCompat.requestPermissions(this, new String[]{permissionArrayList.get(0)}, 58);
            permissionArrayList.remove(0);
        }
    }

    /**
     * Shown when a permission is denied and the system gives no rationale; the dialog cannot be
     * cancelled, so the user either opens the general settings screen or closes the screen.
     */
    private void showPermissionDialog() {

        new AlertDialog.Builder(RegistrationActivity.this)
                .setTitle(getString(R.string.alert))
                .setCancelable(false)
                .setMessage(getString(R.string.permissions))
                .setPositiveButton(getString(R.string.grand_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent();
                        i.setAction(android.provider.Settings.ACTION_SETTINGS);
                        startActivity(i);
                    }
                })
                .setNegativeButton(getString(R.string.close_app), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Asks again for one permission after a plain denial; Yes sends the same request code again,
     * so the answer comes back to onRequestPermissionsResult.
     */
    private void showRetryPermissionDialog(final String permission, final int requestCode, String permissionName) {

        new AlertDialog.Builder(RegistrationActivity.this)
                .setTitle(getString(R.string.alert))
                .setCancelable(false)
                .setMessage(String.format(getString(R.string.permission_requirment), permissionName))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(RegistrationActivity.this, new String[]{permission}, requestCode);
                    }
                })
                .setNegativeButton(getString(R.string.close_app), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    private void handleClicks() {

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utility.getInstance().hideKeyBoard(RegistrationActivity.this);
                // The submit button does different work at each step; clicks only advances in the
                // server success handler, so a failed request leaves the user on the same step to
                // retry.
                switch (clicks) {
                    case 0:
                        if (isInfoValid()) {
                            String mobile = etMobileNo.getText().toString().trim();
                            String company = etCompanyCode.getText().toString().trim();
                            // Values are trimmed before sending, while isInfoValid checks the
                            // untrimmed text.
                            sendDataToServer(mobile, company);
                        }
                        break;
                    case 1:
                        // At step 1 etCompanyCode holds the OTP, which verifyOtp reads and checks
                        // for length.
                        verifyOtp();
                        break;
                    case 2:
                        // isPinValidate saves the PIN to the preference before the login request
                        // is made.
                        if (isPinValidate()) {
                            getGeneratePin();
                        }
                        break;
                    case 3:
                        // Checks the PIN against the stored PIN only, with no server call; on a
                        // match the grid of registered companies is filled from the preference
                        // list.
                        if (etCompanyCode.getText().toString().trim().equals(prefrence.getPin())) {
                            findViewById(R.id.ll_1).setVisibility(View.GONE);
                            findViewById(R.id.ll_companyList).setVisibility(View.VISIBLE);
                            //load Company List
                            companyListModel.clear();
                            companyListModel.addAll(prefrence.getCompanyList().getCompanyInfoArrayList());
                            companyListAdapter.setcompanyListAndNotifyDataSetChanged(companyListModel);

                        } else {
                            Utility.getInstance().showSnackBar(getApplicationContext(), parentView, getString(R.string.generate_pin_error), getResources().getColor(R.color.color_11));
                        }
                        break;
                }
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MenuPopupHelper is used in place of popup.show() so that menu icons are shown;
                // the popup menu is cast to MenuBuilder for this.
                MenuPopupHelper menuHelper = new MenuPopupHelper(RegistrationActivity.this, (MenuBuilder) popup.getMenu(), menu);
                menuHelper.setForceShowIcon(true);
                menuHelper.show();
            }
        });

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.send_log:
                        confirmDialogBox();
                        return true;
                    case R.id.menu_about:
                        showAboutUsDialog();
                        return true;

                    case R.id.menu_language:
                        showLanguagePopup();
                        return true;
                    default:
                        return false;
                }
            }
        });

        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (companyPreference == null) companyPreference = new CompanyPreference(RegistrationActivity.this);
                // The fields hold the OTP at this point, so the stored mobile number and company
                // code are sent again; onSuccess case 1 then keeps the stored company because
                // clicks is 1.
                sendDataToServer(companyPreference.getMobileNo(), companyPreference.getCompanyCode());
            }
        });

        tvForgetPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 0 fills in and locks both fields with the stored values so the registration
                // can be sent again for the same company and number.
                setVisibilityCompanyCode(0);
            }
        });


        findViewById(R.id.add_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.ll_companyList).setVisibility(View.GONE);
                findViewById(R.id.ll_1).setVisibility(View.VISIBLE);
                // Step 1 keeps the stored mobile number locked and leaves the company code blank
                // for a new company.
                setVisibilityCompanyCode(1);
            }
        });

        tvCbTnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermAndCondition();
            }
        });
    }

    private void showLanguagePopup() {
        DialogFragment langDialog = new LanguageDialogFragment();
        langDialog.show(getSupportFragmentManager(), "LanguageDialog");
    }

    /**
     * Rebuilds the screen by finishing this activity and starting it again with its own intent.
     */
    public void setValues() {
        finish();
        Intent intent = getIntent();
        startActivity(intent);
    }

    /**
     * Builds an intent that carries only a message extra and names no component.
     */
    public static Intent newIntent(String data) {
        Intent intent = new Intent();
        intent.putExtra("message", data);
        return intent;
    }

    /**
     * Opens the terms page in WebviewActivity, passing the address, the title and the
     * isFromActionLog flag through a bundle.
     */
    private void showTermAndCondition() {
        Intent intent = new Intent(RegistrationActivity.this, WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://www.vendor.example/privacy-policy.html");
        bundle.putString("title", getString(R.string.term_cond));
        bundle.putBoolean("isFromActionLog", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void showAboutUsDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.about_us, null);
        TextView tvVersion = (TextView) dialogView.findViewById(R.id.tv_version);
        // Same name(code) format as the label set in onCreate, with a text prefix.
        tvVersion.setText("Version: " + String.format("%s(%s)", Utility.getInstance().getVersionName(RegistrationActivity.this), Utility.getInstance().getVersionCode(RegistrationActivity.this)));

        dialogBuilder.setView(dialogView);
        dialogBuilder.show();

    }

    /**
     * On Yes, asks for write storage if it is missing (request code 58, so the result also
     * continues the permission queue), otherwise emails the log of the current company's database
     * when a network is available.
     */
    private void confirmDialogBox() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RegistrationActivity.this);
        alertDialog.setTitle(getString(R.string.alert));
        alertDialog.setCancelable(false);
        alertDialog.setMessage(R.string.wanna_send_logs)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final int storageCode = ContextCompat.checkSelfPermission(RegistrationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (storageCode == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(RegistrationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 58);
                        } else if (Utility.getInstance().isNetworkConnected(RegistrationActivity.this)) {
                            GlobalMethods.sendEmailOfLog(RegistrationActivity.this, prefrence.getDbOfCurrentCompany());
                            Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.log_message), ColorUtil.getInstance().getC10());
                        } else {
                            Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .show();
    }

    /**
     * Resets both fields to the registration form (company code at most 7 digits, mobile at most
     * 12, both unmasked), sets clicks to 0, unlocks the fields and clears the forgot-PIN flag; the
     * step argument only takes effect when a current company with loaded master data exists.
     */
    private void setVisibilityCompanyCode(int step) {
        findViewById(R.id.ll_companyList).setVisibility(View.GONE);
        findViewById(R.id.ll_1).setVisibility(View.VISIBLE);
        regOtpText.setVisibility(View.GONE);
        resendText.setVisibility(View.GONE);
        etCompanyCode.setVisibility(View.VISIBLE);
        etCompanyCode.setText("");
        etCompanyCode.setHint(getString(R.string.company_code));
        etMobileNo.setVisibility(View.VISIBLE);
        etMobileNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        etMobileNo.setText("");
        etMobileNo.setHint(getString(R.string.mobile_number));
        regText.setVisibility(View.VISIBLE);
        etCompanyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        etCompanyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCompanyCode.setTransformationMethod(null);
        etMobileNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        etMobileNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        etMobileNo.setTransformationMethod(null);
        regText.setText(getString(R.string.registration_text));
        tvForgetPin.setVisibility(View.GONE);
        clicks = 0;
        etCompanyCode.setEnabled(true);
        etMobileNo.setEnabled(true);
        isForgotPinFlow = false;
        if (!TextUtils.isEmpty(prefrence.getCurrentCompany())) {
            if (companyPreference == null) companyPreference = new CompanyPreference(this);
            if (companyPreference.getIsMasterDataLoaded()) {
                // 0 is forgot PIN (both fields filled and locked, terms row hidden), 1 adds a
                // company under the same mobile number, and any other value such as 2 leaves the
                // blank form.
                switch (step) {
                    case 0:
                        //To send pin to admin
                        etCompanyCode.setText(companyPreference.getCompanyCode());
                        etMobileNo.setText(companyPreference.getMobileNo());
                        etCompanyCode.setEnabled(false);
                        etMobileNo.setEnabled(false);
                        llCbTnC.setVisibility(View.GONE);
                        isForgotPinFlow = true;
                        break;

                    case 1:
                        //Registration many company
                        etCompanyCode.setText("");
                        etMobileNo.setText(companyPreference.getMobileNo());
                        etCompanyCode.setEnabled(true);
                        etMobileNo.setEnabled(false);
                        break;

                    default:
                        //Full Registration
                        break;

                }
            }
        }


    }

    /**
     * Both PIN fields must match and the first must be exactly 4 characters: "1234" and "1234"
     * saves the PIN and returns true, "123" shows the length error, and "1234" with "1243" shows
     * the mismatch error.
     */
    private boolean isPinValidate() {
        String generatePin = etCompanyCode.getText().toString().trim();
        if (etCompanyCode != null && generatePin.length() > 0) {
            if (generatePin.length() == 4) {
                String confirmPin = etMobileNo.getText().toString().trim();
                if (etMobileNo != null && confirmPin.length() > 0) {
                    if (generatePin.equals(confirmPin)) {
                        prefrence.setPin(confirmPin);
                        return true;
                    } else {
                        Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.generate_pin_error), getResources().getColor(R.color.color_11));
                        return false;
                    }
                } else {
                    Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.confirm_pin_mssg), getResources().getColor(R.color.color_11));
                    return false;
                }
            } else {
                Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.generate_pin_lenght_error), getResources().getColor(R.color.color_11));
                return false;
            }
        } else {
            Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.generate_pin_mssg), getResources().getColor(R.color.color_11));
            return false;
        }
    }

    /**
     * Requires a non-empty company code and a mobile number of at least 10 characters (the filter
     * allows up to 12); outside the forgot-PIN flow a code already in the stored company list is
     * rejected, compared without regard to case.
     */
    private boolean isInfoValid() {

        if (etCompanyCode != null && etCompanyCode.getText().toString().length() != 0) {
            if (etMobileNo != null && etMobileNo.getText().toString().length() >= 10) {
                if (!isForgotPinFlow) {
                    SharedPreference sharedPreference = new SharedPreference(RegistrationActivity.this);
                    if (sharedPreference.getCompanyList() != null && sharedPreference.getCompanyList().getCompanyInfoArrayList() != null && sharedPreference.getCompanyList().getCompanyInfoArrayList().size() > 0) {
                        for (CompanyListModel.CompanyInfo companyInfo : sharedPreference.getCompanyList().getCompanyInfoArrayList()) {
                            if (etCompanyCode.getText().toString().equalsIgnoreCase(companyInfo.getCompanyCode())) {
                                Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.comp_already_exist), getResources().getColor(R.color.color_11));
                                return false;
                            }
                        }
                    }
                }
                return true;
            } else {
                Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.enter_moblie_no), getResources().getColor(R.color.color_11));
                return false;
            }
        } else {
            Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.enter_comp_code), getResources().getColor(R.color.color_11));
            return false;
        }
    }

    /**
     * Sends the registration request with request code 1 to a fixed endpoint, since no company
     * base URL exists yet; the reply goes to onSuccess case 1.
     */
    protected void sendDataToServer(String mobo, String comp) {
        Utility.getInstance().hideKeyBoard(RegistrationActivity.this);
        if (Utility.getInstance().isNetworkConnected(RegistrationActivity.this)) {
            startSppiner();
            JSONObject params = JsonRequests.getRegistrationJson(mobo, comp);
            if (params != null) {
                new ServerRequest(RegistrationActivity.this, ServerRequest.backend("https://crm-backend.example/CrmWS/CS/registration"), params, 1, RegistrationActivity.this,
                        RegistrationResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.error_mssg), getResources().getColor(R.color.color_11));
            }
        } else {
            Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getResources().getString(R.string.network_error), getResources().getColor(R.color.color_11));
        }
    }

    private void findViews() {

        // Two-column grid of registered companies; the adapter gets companyListModel itself, so
        // later changes to that list show up after a notify.
        recyclerView = findViewById(R.id.rv_list_company);
        companyListModel = new ArrayList<>();
        GridLayoutManager mLayoutManager = new GridLayoutManager(RegistrationActivity.this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        companyListAdapter = new CompanyListAdapter(RegistrationActivity.this, RegistrationActivity.this, companyListModel);
        recyclerView.setAdapter(companyListAdapter);
        parentView = findViewById(R.id.activity_registration);
        regText = (TextView) findViewById(R.id.reg_text);
        tvForgetPin = (TextView) findViewById(R.id.forget_pin);
        regOtpText = (TextView) findViewById(R.id.otp_text);
        etCompanyCode = (EditText) findViewById(R.id.et_company_code);
        etMobileNo = (EditText) findViewById(R.id.et_mobile_no);
        cbTnC = (CheckBox) findViewById(R.id.cb_tnc);
        llCbTnC = (LinearLayout) findViewById(R.id.ll_cb_tnc);
        tvCbTnC = (TextView) findViewById(R.id.tv_cb_tnc);
        resendText = (TextView) findViewById(R.id.resend_text);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        menu = (ImageView) findViewById(R.id.sendLog);
        // The popup menu is anchored to the menu icon and filled from action_menu; its item
        // handler is set in handleClicks.
        popup = new PopupMenu(RegistrationActivity.this, menu);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.action_menu, popup.getMenu());
    }


    /**
     * Replies without a request code only stop the spinner.
     */
    @Override
    public void onSuccess(BaseModel model) {
        stopSppiner();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Central handler of the five request codes; a null model is ignored after the spinner is
     * stopped, and each step runs only when getWSState() is "1", except token and login replies,
     * which are used as they come.
     */
    @Override
    public void onSuccess(BaseModel model, int requestCode) {
        stopSppiner();
        if (model != null) {
            switch (requestCode) {
                case 1: // registration
                    if (model.getWSState().equals("1")) {
                        // A resend (step 1) has the OTP in etCompanyCode: its company is the stored one.
                        String code = clicks == 1 ? companyPreference.getCompanyCode() : etCompanyCode.getText().toString().trim();
                        // The code is made current before anything else, so the database lookup
                        // just below refers to this company.
                        prefrence.setTempCompany();
                        prefrence.setCurrentCompany(this, code);

                        // A company without a recorded database gets a new name built from the
                        // current time in milliseconds and the code, for example
                        // "db_1000_1234567", and is appended to the stored company list, which is
                        // created when null.
                        if (TextUtils.isEmpty(prefrence.getDbOfCurrentCompany())) {
                            String dbName = "db_" + System.currentTimeMillis() + "_" + code;
                            CompanyListModel.CompanyInfo companyInfo = new CompanyListModel.CompanyInfo();
                            companyInfo.setCompanyCode(code);
                            companyInfo.setDbName(dbName);
                            companyInfo.setCompanyName("");
                            ArrayList<CompanyListModel.CompanyInfo> companyListModel = prefrence.getCompanyList().getCompanyInfoArrayList();
                            if (companyListModel == null) {
                                companyListModel = new ArrayList<>();
                            }
                            companyListModel.add(companyInfo);
                            CompanyListModel companyListm = prefrence.getCompanyList();
                            companyListm.setCompanyInfoArrayList(companyListModel);
                            prefrence.setCompanyList(companyListm);

                            File docFolderMain = new File(GlobalMethods.getServitiumDocumentStoragePath());
                            File logFolderMain = new File(GlobalMethods.getExternalStoragePath());
                            // mkdir creates only the last folder of each path and does nothing
                            // when the folder exists.
                            docFolderMain.mkdir();
                            logFolderMain.mkdir();
                        }
                        // The DAO session is switched to the current company's database before
                        // CompanyPreference is built for that company.
                        QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(this, prefrence.getDbOfCurrentCompany(), false));
                        companyPreference = new CompanyPreference(RegistrationActivity.this);

                        // Stored values take priority over what is typed, so a resend keeps the
                        // mobile number and company code of the first request.
                        if (TextUtils.isEmpty(companyPreference.getMobileNo()))
                            mobileNo = etMobileNo.getText().toString().trim();
                        else
                            mobileNo = companyPreference.getMobileNo();

                        if (TextUtils.isEmpty(companyPreference.getCompanyCode()))
                            companyCode = code;
                        else
                            companyCode = companyPreference.getCompanyCode();
                        Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, model.getMessageDescription(), getResources().getColor(R.color.color_10));
                        // The base URL returned by registration is stored for this company, and
                        // validateAppVersionFromServer later builds its address from it.
                        companyPreference.setBaseUrl(((RegistrationResponse) model).getBaseURL());
                        companyPreference.setCompanyCode(companyCode);
                        companyPreference.setMobileNo(mobileNo);
                        // Switches the fields to the OTP layout; the step becomes 1 only after the
                        // request succeeded.
                        setVisibility();
                        clicks = 1;
                    } else {
                        Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, model.getMessageDescription(), getResources().getColor(R.color.color_11));
                    }
                    break;

                case 2: // OTP verification
                    if (model.getWSState().equals("1")) {
                        // After the OTP is accepted, the PIN creation layout is shown and the next
                        // token is requested at once, so the password is ready for the login
                        // request.
                        clicks = 2;
                        loginId = ((VerifyOtpResponse) model).getLoginId();
                        companyPreference.setLoginId(loginId);
                        setVisibility(getString(R.string.enter_generate_pin), false);
                        getNextToken(loginId);
                    } else {
                        new CustomTextDialog(this, getString(R.string.error), model.getMessageDescription()).show();
                    }
                    break;

                case 3: // next token
                    password = ((GetNextTokenResponse) model).getId();
                    companyPreference.setPassword(password);
                    // When a PIN is already stored and this is not the forgot-PIN flow, the login
                    // follows at once without waiting for the user to submit the PIN step.
                    if (!isForgotPinFlow && !TextUtils.isEmpty(prefrence.getPin())) getGeneratePin();
                    break;

                case 4: // login
                    companyPreference.setAuthToken(((LoginResponse) model).getAuthToken());
                    // The user id and company name are read from the first profile of the reply.
                    companyPreference.setUserId(((LoginResponse) model).getUserProfile().get(0).getUserId());
                    CompanyListModel companyListModel = prefrence.getCompanyList();
                    for (int i = 0; i < companyListModel.getCompanyInfoArrayList().size(); i++) {
                        // Finds the list entry of the current company by its code and fills in the
                        // name that case 1 left empty.
                        if (companyListModel.getCompanyInfoArrayList().get(i).getCompanyCode().equals(prefrence.getCurrentCompany())) {
                            companyListModel.getCompanyInfoArrayList().get(i).setCompanyName((((LoginResponse) model).getUserProfile().get(0).getAppCompanyName()));
                            break;
                        }
                    }
                    prefrence.setCompanyList(companyListModel);
                    // A company that already has master data goes straight to SplashActivity;
                    // otherwise the app version is checked before the download.
                    if (companyPreference.getIsMasterDataLoaded())
                        startLoginActivity();
                    else
                        validateAppVersionFromServer();
                    break;
                case 5: // app version check
                    // Any other state leaves the screen as it is with the spinner already stopped.
                    if (model.getWSState().equals("1")) {
                        final VerifyAppVersionResponse responseModel = ((VerifyAppVersionResponse) model);
                        if ("TRUE".equalsIgnoreCase(responseModel.isUpdateAvailable())) {
                            // mandatory update: only the store is offered; otherwise the user may go on with the current version
                            if ("TRUE".equalsIgnoreCase(responseModel.isUpdateMandatory())) {
                                Utility.getInstance().showCustomDialog(this, responseModel.getVerifyAppVersionMsg(), false, new PopupClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        if (!TextUtils.isEmpty(responseModel.getUpdateURL())) {
                                            GlobalMethods.openGooglePlayStore(responseModel, RegistrationActivity.this);
                                        } else {
                                            Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.play_store_error), ContextCompat.getColor(RegistrationActivity.this, R.color.color_11));
                                        }
                                    }

                                    @Override
                                    public void onClickNO(Dialog dialog) {

                                    }
                                });
                            } else {
                                Utility.getInstance().showCustomDialogWithOption(this, responseModel.getVerifyAppVersionMsg(), false, new PopupClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        if (!TextUtils.isEmpty(responseModel.getUpdateURL())) {
                                            GlobalMethods.openGooglePlayStore(responseModel, RegistrationActivity.this);
                                        } else {
                                            Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.play_store_error), ContextCompat.getColor(RegistrationActivity.this, R.color.color_11));
                                        }
                                    }

                                    @Override
                                    public void onClickNO(Dialog dialog) {
                                        dialog.dismiss();
                                        startLoginActvtyOrMasterDataDownloadingSvr();
                                    }
                                });
                            }
                        } else {
                            startLoginActvtyOrMasterDataDownloadingSvr();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Downloads master data when it is missing and records the registration in analytics,
     * otherwise goes to SplashActivity.
     */
    private void startLoginActvtyOrMasterDataDownloadingSvr() {
        // If master data is not downloaded yet, download it; else start the login activity
        if (companyPreference == null) companyPreference = new CompanyPreference(this);
        if (companyPreference.getIsMasterDataLoaded()) {
            startLoginActivity();
        } else {
            startMasterDataDownloadingService();

            if (companyPreference != null) {
                // The list size stays -1 when no company list is stored, and the available flag is
                // true only for a size above 0; two stored companies give (code, true, 2).
                int companyListsize = -1;
                boolean isListAvailable = false;
                CompanyListModel companyListModel = new SharedPreference(getApplicationContext()).getCompanyList();
                if (companyListModel != null && companyListModel.getCompanyInfoArrayList() != null) {
                    companyListsize = companyListModel.getCompanyInfoArrayList().size();
                }
                isListAvailable = companyListsize > 0 ? true : false;
                AnalyticsUtility.getInstance().setUserProperty(companyPreference.getCompanyCode(), isListAvailable, companyListsize);
                AnalyticsUtility.getInstance().logCompanyRegister(companyPreference.getCompanyCode(), companyPreference.getUserId(), companyPreference.getMobileNo());
            }
        }
    }

    /**
     * SplashActivity gets the gotologin flag, and this activity finishes so that back does not
     * return to it.
     */
    private void startLoginActivity() {
        Intent intent = new Intent(RegistrationActivity.this, SplashActivity.class);
        intent.putExtra("gotologin", true);
        startActivity(intent);
        finish();
    }

    /**
     * The spinner started here is stopped by the broadcast receiver when the service reports its
     * result.
     */
    private void startMasterDataDownloadingService() {
        startSppiner(null, getString(R.string.downloading_master_data_mssg), false);
        Intent masterDataServiceIntent = new Intent(RegistrationActivity.this, MasterDataService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(masterDataServiceIntent);
        } else {
            startService(masterDataServiceIntent);
        }
    }

    /**
     * Sends the user id, auth token and version code with request code 5 to the base URL stored at
     * registration.
     */
    private void validateAppVersionFromServer() {
        if (Utility.getInstance().isNetworkConnected(this)) {
            startSppiner();
            if (companyPreference == null) companyPreference = new CompanyPreference(this);
            JSONObject params = JsonRequests.getUpdateAppVersionJson(companyPreference.getUserId(), companyPreference.getAuthToken(), versionCode);
            if (params != null) {
                new ServerRequest(RegistrationActivity.this, companyPreference.getBaseUrl() + "/verifyAppVersion", params, 5, RegistrationActivity.this,
                        VerifyAppVersionResponse.class).executeToServer();
            }
        } else {
            Utility.getInstance().showSnackBar(this, parentView, getString(R.string.network_error), ContextCompat.getColor(this, R.color.color_11));
        }
    }

    @Override
    public void onSuccess(BaseModel model, String msg) {

    }

    /**
     * The spinner is hidden and the message shown; at steps 0 to 2 the screen stays so the user
     * can submit again.
     */
    @Override
    public void onError(String mssg) {
        stopSppiner();
        Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, mssg, getResources().getColor(R.color.color_11));
        if (clicks == 3) {
            //Handel, when verify app version failed from server.
            startLoginActivity();
        }
    }


    /**
     * Same handling as onError, for failures reported as network errors.
     */
    @Override
    public void onNetworkError(String errorMsg, String tag) {
        stopSppiner();
        Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, errorMsg, getResources().getColor(R.color.color_11));

        if (clicks == 3) {
            //Handel, when verify app version failed from server.
            startLoginActivity();
        }
    }

    /**
     * Requests a token with request code 3 for the stored mobile number and company code and the
     * login id from the OTP reply.
     */
    private void getNextToken(String loginId) {

        Utility.getInstance().hideKeyBoard(RegistrationActivity.this);

        if (Utility.getInstance().isNetworkConnected(RegistrationActivity.this)) {
            startSppiner();
            if (companyPreference == null) companyPreference = new CompanyPreference(RegistrationActivity.this);
            JSONObject params = JsonRequests.getNextToken(companyPreference.getMobileNo(), companyPreference.getCompanyCode(), loginId);
            if (params != null) {
                new ServerRequest(RegistrationActivity.this, Utility.getInstance().getBaseUrl() + "/getNextToken", params, 3, RegistrationActivity.this,
                        GetNextTokenResponse.class).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.error_mssg), getResources().getColor(R.color.color_11));
            }
        } else {
            Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.network_error), getResources().getColor(R.color.color_11));
        }
    }

    /**
     * Sends the login request (request code 4) with the login id and the password from the earlier
     * replies; unlike the other helpers it also stops the spinner when no parameters could be
     * built.
     */
    private void getGeneratePin() {

        if (Utility.getInstance().isNetworkConnected(RegistrationActivity.this)) {
            startSppiner();
            if (companyPreference == null) companyPreference = new CompanyPreference(RegistrationActivity.this);
            JSONObject params = JsonRequests.getLoginJson(loginId, password, companyPreference.getCompanyCode());
            if (params != null) {
                // This ServerRequest form also takes the mobile number, password, login id and
                // current company database after the reply class.
                new ServerRequest(RegistrationActivity.this, Utility.getInstance().getBaseUrl() + "/login", params, 4, RegistrationActivity.this, true,
                        LoginResponse.class, companyPreference.getMobileNo(), password, loginId, prefrence.getDbOfCurrentCompany()).executeToServer();
            } else {
                Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.error_mssg), getResources().getColor(R.color.color_11));
                stopSppiner();
            }
        } else {
            Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.network_error), getResources().getColor(R.color.color_11));
        }
    }

    /**
     * PIN creation layout: both fields take exactly up to 4 digits and are masked; with enterMask
     * they get fixed filler text, otherwise the stored PIN or an empty value.
     */
    private void setVisibility(String str, boolean enterMask) {
        regOtpText.setVisibility(View.GONE);
        regText.setVisibility(View.VISIBLE);
        regText.setText(str);
        resendText.setVisibility(View.GONE);

        if (enterMask) {
            etCompanyCode.setText("@@@@@@");
        } else if (!TextUtils.isEmpty(prefrence.getPin())) {
            etCompanyCode.setText(prefrence.getPin());
        } else {
            etCompanyCode.setText("");
        }
        etCompanyCode.setHint(getString(R.string.generated_pin));
        etMobileNo.setVisibility(View.VISIBLE);
        if (enterMask) {
            etMobileNo.setText("#####");
        } else if (!TextUtils.isEmpty(prefrence.getPin())) {
            etMobileNo.setText(prefrence.getPin());
        } else {
            etMobileNo.setText("");
        }
        etMobileNo.setHint(getString(R.string.confirm_pin));

        // The filters are set after the text, so text placed above is not cut back by them.
        etMobileNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        etCompanyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        etMobileNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        etMobileNo.setTransformationMethod(PasswordTransformationMethod.getInstance());

        etCompanyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCompanyCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * PIN entry layout for a registered device: only etCompanyCode is shown, masked and limited to
     * 4 digits, with the forgot-PIN link visible; callers set clicks to 3 themselves.
     */
    private void setVisibilityFromSplash(String str) {
        regOtpText.setVisibility(View.GONE);
        regText.setVisibility(View.VISIBLE);
        regText.setText(str);
        resendText.setVisibility(View.GONE);
        etCompanyCode.setText("");
        etCompanyCode.setHint(getString(R.string.enter_pin));
        tvForgetPin.setVisibility(View.VISIBLE);
        etMobileNo.setVisibility(View.GONE);
        etCompanyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        etCompanyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCompanyCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etCompanyCode.setEnabled(true);
        findViewById(R.id.ll_1).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_companyList).setVisibility(View.GONE);
    }


    /**
     * The OTP must be exactly 6 characters after trimming, for example "123456"; "12345" shows the
     * enter-OTP message and nothing is sent.
     */
    private void verifyOtp() {

        if (etCompanyCode.getText().toString().trim().length() == 6) {
            Utility.getInstance().hideKeyBoard(RegistrationActivity.this);
            if (Utility.getInstance().isNetworkConnected(RegistrationActivity.this)) {
                startSppiner();
                if (companyPreference == null) companyPreference = new CompanyPreference(RegistrationActivity.this);
                // The stored mobile number and company code are sent, not the fields, which at
                // this step hold the OTP.
                JSONObject params = JsonRequests.getOtpJson(companyPreference.getMobileNo(), companyPreference.getCompanyCode(), etCompanyCode.getText().toString().trim());
                if (params != null) {
                    new ServerRequest(RegistrationActivity.this, Utility.getInstance().getBaseUrl() + "/verifyOTPNum", params, 2, RegistrationActivity.this, VerifyOtpResponse.class).executeToServer();
                } else {
                    Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.error_mssg), getResources().getColor(R.color.color_11));
                }
            } else {
                Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getResources().getString(R.string.network_error), getResources().getColor(R.color.color_11));
            }
        } else {
            Utility.getInstance().showSnackBar(RegistrationActivity.this, parentView, getString(R.string.enter_otp), getResources().getColor(R.color.color_11));
        }
    }


    /**
     * OTP layout: only etCompanyCode stays visible for the OTP, the resend link appears, and the
     * current length filter of the field is left unchanged.
     */
    private void setVisibility() {

        etCompanyCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCompanyCode.setText("");
        etCompanyCode.setHint(R.string.otp);
        regText.setVisibility(View.GONE);
        tvForgetPin.setVisibility(View.GONE);
        regOtpText.setVisibility(View.VISIBLE);
        resendText.setVisibility(View.VISIBLE);
        etMobileNo.setVisibility(View.GONE);
        etMobileNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvForgetPin.setVisibility(View.GONE);
        etCompanyCode.setEnabled(true);
        etMobileNo.setEnabled(true);
    }

    /**
     * Each request carries one permission, so only the first entry is read. A grant of write
     * storage handles the log file and every grant requests the next queued permission; a denial
     * shows a retry dialog when the system gives a rationale, otherwise the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int grantResults[]) {
        int permissionCode = -1;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionCode = 0;
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    permissionCode = 1;
                    break;
                case Manifest.permission.CAMERA:
                    permissionCode = 2;
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    permissionCode = 3;
                    break;
                case Manifest.permission.CALL_PHONE:
                    permissionCode = 4;
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    permissionCode = 5;
                    break;
            }
            // Write storage is the only grant that needs follow-up work here.
            if (permissionCode == 0) {
                handleLogFile();
            }

            // The queue moves on only after a grant; after a denial the retry dialog asks for the
            // same permission again.
            if (permissionArrayList.size() > 0) {
                ActivityCompat.requestPermissions(this, new String[]{permissionArrayList.get(0)}, 58);
                permissionArrayList.remove(0);
            }
        } else {
            // A permission outside this switch, such as background location, keeps code -1 and
            // gives an empty name in the retry message.
            if (permissions.length > 0) {
                switch (permissions[0]) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        permissionCode = 0;
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        permissionCode = 1;
                        break;
                    case Manifest.permission.CAMERA:
                        permissionCode = 2;
                        break;
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        permissionCode = 3;
                        break;
                    case Manifest.permission.CALL_PHONE:
                        permissionCode = 4;
                        break;
                    case Manifest.permission.READ_PHONE_STATE:
                        permissionCode = 5;
                        break;
                }
                String permissionName = "";
                switch (permissionCode) {
                    case 0:
                        permissionName = getString(R.string.storage);
                        break;
                    case 1:
                        permissionName = getString(R.string.storage);
                        break;
                    case 2:
                        permissionName = getString(R.string.camera);
                        break;
                    case 3:
                        permissionName = getString(R.string.location);
                        break;
                    case 4:
                        permissionName = getString(R.string.permissions_phone);
                        break;
                    case 5:
                        permissionName = getString(R.string.read_phone_state);
                        break;
                }

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    showRetryPermissionDialog(permissions[0], requestCode, permissionName);
                } else {
                    showPermissionDialog();
                }
            }
        }
    }

    /**
     * The log path is built from the stored (previous) version code; the file is deleted when the
     * app was upgraded or the file is over 15,000,000 bytes, for example stored 11 and installed
     * 12.
     */
    private void handleLogFile() {
        try {
            versionCode = Utility.getInstance().getVersionCode(RegistrationActivity.this);

            File logFile = new File(GlobalMethods.getServitiumLogFilePath(RegistrationActivity.this, prefrence.getVersionCode(), true));

            if (logFile.exists()) {
                if (prefrence.getVersionCode() < versionCode || FileUtils.sizeOf(logFile) > 15000000L) {
                    FileUtils.deleteQuietly(logFile);
                }
            }

            if (!TextUtils.isEmpty(prefrence.getCurrentCompany())) {
                if (companyPreference == null) companyPreference = new CompanyPreference(this);
                // After an upgrade the device-token flag of the current company is cleared so that
                // the token is sent again.
                if (prefrence.getVersionCode() < versionCode)
                    companyPreference.setIsDeviceTokenSend(false);
            }


            // The previous code is stored before the new one, so the upgrade check above is true
            // only on the first run after an update.
            prefrence.setOldVersionCode(prefrence.getVersionCode());
            prefrence.setVersionCode(versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the steps only when master data is loaded: 0 goes to PIN entry, 1
        // back to the form, 2 back to the OTP layout, and 3 leaves the screen.
        if (companyPreference != null && companyPreference.getIsMasterDataLoaded()) {
            if (clicks == 0) {
                clicks = 3;
                setVisibilityFromSplash(getString(R.string.enter_pin));
            } else if (clicks == 1) {
                setVisibilityCompanyCode(2);
                clicks = 0;
            } else if (clicks == 2) {
                clicks = 1;
                setVisibility();
                // The OTP layout keeps the field's current filter, so the 7-character limit of the
                // registration form is set again here.
                etCompanyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCompanyLongClick(final CompanyListModel.CompanyInfo companyInfo) {
        new AlertDialog.Builder(RegistrationActivity.this)
                .setTitle(getString(R.string.alert))
                .setCancelable(false)
                .setMessage(String.format(getString(R.string.confirm_company_delete), companyInfo.getCompanyName()))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the chosen company's database and documents, then setScreen
                        // chooses the screen again from what remains.
                        Utility.getInstance().resetDBAndDeleteDocFolder(RegistrationActivity.this, companyInfo.getDbName());
                        setScreen();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public void onCompanySelect(CompanyListModel.CompanyInfo company) {
        //change current company, update DAO session
        final SharedPreference sharedPreference = new SharedPreference(RegistrationActivity.this);
        // Logs the switch under the database of the company being left, read before the current
        // company changes.
        Logger.getInstance().LogV("Change Company to " + company.getDbName(), "from company " + sharedPreference.getDbOfCurrentCompany(), sharedPreference.getDbOfCurrentCompany());
        sharedPreference.setCurrentCompany(this, company.getCompanyCode().trim());
        // The current company and DAO session are set first, so that AppConfig, CompanyPreference
        // and the pending-push query below all use the chosen company's database.
        QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(this, company.getDbName(), false));
        AppConfig.createNewInstance();
        //Send Deivce Token
        if (!TextUtils.isEmpty(sharedPreference.getCurrentCompany())) {
            companyPreference = new CompanyPreference(this);
            versionCode = Utility.getInstance().getVersionCode(RegistrationActivity.this);
            // The new version code is compared with the stored one but not saved here.
            if (sharedPreference.getVersionCode() < versionCode)
                companyPreference.setIsDeviceTokenSend(false);
        }
        if (GlobalMethods.isSendDeviceToken(RegistrationActivity.this,company.getDbName())) {
            sendTokenToServer(company.getDbName());
        }
        //Trigger Get push
        if (QuarirenApplication.getDaoSession() != null) {
            // Only rows whose IsUpdated is false are counted; one or more triggers a push fetch
            // for this database.
            if (QuarirenApplication.getDaoSession().getPushDataTableDao().queryBuilder()
                    .where(PushDataTableDao.Properties.IsUpdated.eq(false))
                    .count() > 0
            )
                GlobalMethods.triggerGetPushAPI(getApplicationContext(), company.getDbName());
        }
        //Validate App version
        if (Utility.getInstance().isNetworkConnected(this)) {
            // The version check runs with clicks at 3, so a failed check still leads to
            // SplashActivity through onError or onNetworkError; offline, SplashActivity is opened
            // directly.
            validateAppVersionFromServer();
        } else {
            startLoginActivity();
        }
    }
}
