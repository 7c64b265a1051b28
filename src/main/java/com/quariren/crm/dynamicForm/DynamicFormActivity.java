/*
 * Runs a multi-section checklist form for one call. The sections come from
 * GlobalMethods.getSectionList(callId) and are turned into an id list, and currentPosition picks
 * the section whose questions ListAdapter shows. Answers for the shown section sit in
 * checkListAnsMap, keyed by row index. The buttons validate those answers, write them to the
 * answer table, then step currentPosition and reload the next section's questions in a background
 * task. Submit re-checks every section and then either closes the screen or auto-closes the call;
 * back and the menu icon can mark the call pending by scheduling an update-call JSON through
 * MiddleLayerDispatcher. A fused-location client supplies the latitude and longitude stamped onto
 * captured or picked images, and isNxtBtnClicked keeps button taps from overlapping while a save
 * or reload is running.
 */
package com.quariren.crm.dynamicForm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;
import com.quariren.crm.utilities.ViewUtil;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.FaultPartTable;
import fenraDor.SectionListTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Besides the form screen, it is the toolbar menu-icon click listener, the image-removal callback
 * that forwards to the adapter, the location client's connection and update listener, and the
 * requester for camera and storage permissions.
 */
public class DynamicFormActivity extends BaseActivity implements AppConts , View
        .OnClickListener,RemoveImageListner,GoogleApiClient
        .ConnectionCallbacks
        , GoogleApiClient.OnConnectionFailedListener, LocationListener, PermissionListener {
    /**
     * tvSkip is shown or hidden per section by isSkipedAllowed, depending on that section's skip
     * flag.
     */
    private TextView title, btn_next, btn_previous, btn_submit,tvSkip;
    /**
     * Index into both sectionList and sectionIdList, which always stay aligned because one is a
     * transformed view of the other.
     */
    private int currentPosition = 0;
    private RecyclerView rv_list;
    private RelativeLayout rl_parent;
    private List<SectionListTable> sectionList;
    private ListAdapter adapter;
    /**
     * Live view over sectionList built with Lists.transform, so index i here is the id of
     * sectionList.get(i).
     */
    private List<Integer> sectionIdList;
    /**
     * Questions of the current section, sorted by question id; the index of each row is also its
     * key in checkListAnsMap.
     */
    private List<CheckListFormTable> finalCheckListFormTables;

    /**
     * Keyed by row position in finalCheckListFormTables, not by question id; it is cleared and
     * rebuilt on every section change.
     */
    private HashMap<Integer, CheckListAnsModel> checkListAnsMap;
    private List<CheckListFormTable> checkListFormTables;
    private AppIconTable appIconTable;
    /**
     * After onCreate these strings hold "label: value" text, which createNewImageWdData draws onto
     * images.
     */
    private String callId = "";
    private String printCallId = "";
    private String customerName = "";
    private String registrationDate = "";
    private String currentDate = "";
    /**
     * Set true when a button handler starts. It is cleared on validation failure, after a section
     * reload, or when scheduling fails, and while it is true every button tap is ignored.
     */
    private boolean isNxtBtnClicked;
    /**
     * Rows for this call, loaded once in onCreate; backPressedClicked updates callDetailTb and
     * sends all of them in the update JSON.
     */
    private callListTable callistTb;
    private callDetailTable callDetailTb;
    private productDetailTable prodDetailTb;
    private customerDetailTable custDetailTb;
    private CompanyPreference preference;
    private int width;
    private int height;


    /**
     * The text "0.0" means no live fix has arrived yet; onActivityResult then falls back to the
     * newest geo-tracking row.
     */
    private String currentLatitude = "0.0";
    private String currentLongitude = "0.0";
    private GoogleApiClient mGoogleApiClient;
    /**
     * One minute in milliseconds, the longest the startup spinner stays up if the location client
     * never connects.
     */
    private static final int SPINNER_TIME = 60000;
    /**
     * Built in createGoogleApiConnection and used by onConnected when no last known location
     * exists.
     */
    private LocationRequest mLocationRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_form_activity);
        // The spinner is also stopped by onConnected, so it usually goes away once the location
        // client connects; the delayed stop is only a fallback.
        startSppiner();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSppiner();
            }
        }, SPINNER_TIME);
        // The client must exist before onResume and onPause run, since both call it without a null
        // check.
        createGoogleApiConnection();

        callId = getIntent().getStringExtra("1");
        currentDate = getIntent().getStringExtra("date");
        registrationDate = getIntent().getStringExtra("Call Registration date");
        customerName = getIntent().getStringExtra("customerName");
        getIntent().getDoubleExtra("latitude", 0);
        getIntent().getDoubleExtra("longitude", 0);
        // Each extra is turned into a labelled line; for example, a call id of C42 becomes the
        // call id label followed by ": C42".
        customerName = getString(R.string.cust_name)+": "+customerName;
                printCallId = getString(R.string.call_id)+": "+callId;
        registrationDate = getString(R.string.registration_date_time)+": "+registrationDate;
        currentDate = getString(R.string.current_time)+": "+currentDate;
        // Supplies the company code, auth token and user id for the update-call JSON.
        preference = new CompanyPreference(this);
        // Must run before the button visibility logic below, because it binds btn_next,
        // btn_previous and btn_submit.
        initializeViews();
        checkListAnsMap = new HashMap<>();
        // unique() gives one row or null; it throws if several rows share this call id.
        callistTb = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq(callId)).unique();
        prodDetailTb = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder().where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
        callDetailTb = QuarirenApplication.getDaoSession().getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
        custDetailTb = QuarirenApplication.getDaoSession().getCustomerDetailTableDao().queryBuilder().where(customerDetailTableDao.Properties.CallId.eq(callId)).unique();
        // The order of this list sets the order in which sections are walked through.
        sectionList = GlobalMethods.getSectionList(callId);

        // Screen size in pixels, stored in the width and height fields.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        height = outMetrics.heightPixels;
        width = outMetrics.widthPixels;
        height = Math.round(((float) height / width) * width);
        Function<SectionListTable, Integer> function = new Function<SectionListTable, Integer>() {
            @Override
            public Integer apply(SectionListTable table) {
                return table.getSectionId();
            }
        };
        // Lists.transform returns a lazy view backed by sectionList rather than a copy, so each
        // get applies the function again.
        sectionIdList = Lists.transform(sectionList, function);
        // Questions load only when at least one section exists; otherwise finalCheckListFormTables
        // stays null and the else branch further down closes the screen.
        if (sectionIdList != null && sectionIdList.size() > currentPosition) {

            // Ascending question id order fixes row positions, and so the answer-map keys that
            // validateValues relies on.
            finalCheckListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.eq(sectionIdList.get(currentPosition))).orderAsc(CheckListFormTableDao.Properties.Question_id).list();

        }
        // With a single section the user starts on the last page, so submit replaces next; with
        // two or more sections navigation starts with next.
        if (sectionIdList.size() == 1) {
            btn_next.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        } else if (sectionIdList.size() == 2) {
            btn_next.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
        } else {
            btn_next.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
        }
        // currentPosition is still 0 here, so previous is hidden on the first page.
        if (currentPosition == 0) {
            btn_previous.setVisibility(View.GONE);
        } else {
            btn_previous.setVisibility(View.VISIBLE);
        }
        // The form needs at least one question; the toolbar title is taken from the first
        // question's section name.
        if(finalCheckListFormTables!=null && finalCheckListFormTables.size() > 0){
            title.setText(finalCheckListFormTables.get(0).getSection_name());
            startSppiner();
            // Prefilled answers must be in the map before the adapter is built, because the
            // adapter receives the map in its constructor.
            createCheckAnsMap();
            adapter = new ListAdapter(this, this, finalCheckListFormTables, QuarirenApplication.getDaoSession(), callId, checkListAnsMap);
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rv_list.setLayoutManager(llm);
            rv_list.setAdapter(adapter);

            // Stamps the call with the checklist master's last-modified date as its checklist
            // version, but only when both rows exist.
            callListTable callListTb = QuarirenApplication.getDaoSession().getCallListTableDao().queryBuilder()
                    .where(callListTableDao.Properties.CallId.eq(callId)).unique();
            masterLastModifiedTable lastModifiedTb = QuarirenApplication.getDaoSession().getMasterLastModifiedTableDao().queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq("checkListMaster")).unique();

            if(lastModifiedTb!=null && callListTb!=null) {
                callListTb.setCheckListVersion(lastModifiedTb.getLastModifiedDate());
                QuarirenApplication.getDaoSession().getCallListTableDao().update(callListTb);
            }
            // Sets skip visibility from the first section's flag, overriding the unconditional
            // VISIBLE set in initializeViews.
            isSkipedAllowed();
            stopSppiner();
        }else{
            // The error text is formatted with the brand name; finishActivity shows it and closes
            // the screen after 2 seconds.
            String text = String.format(getString(R.string.form_error), AppConfig.getInstance().getBrand());
            Utility.getInstance().showSnackBar(this,rl_parent,text, ColorUtil.getInstance().getC11());
            finishActivity(text, ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Builds the location client with this activity as both connection callback and failure
     * listener. The request asks for high accuracy with a 10 s interval and 1 s fastest interval,
     * but setNumUpdates(1) means at most one fix is delivered.
     */
    private void createGoogleApiConnection() {

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000) // 10 seconds, in milliseconds
                .setFastestInterval(1 * 1000) // 1 second, in milliseconds
                .setNumUpdates(1);
    }

    /**
     * For every question index i, it builds a model prefilled with the answer and remarks already
     * saved for the same call, section and question, plus the label, section name and length
     * limits. It runs on the UI thread from onCreate and on a worker thread from
     * inflateNextSection.
     */
    private void createCheckAnsMap() {
        CheckListAnsModel checkListAnsModel = null;
        for (int i = 0; i < finalCheckListFormTables.size(); i++) {
            checkListAnsModel = new CheckListAnsModel();
            CheckListFormTable checkListFormTable = finalCheckListFormTables.get(i);
            CheckListAnswer checkListAnswer = null;
            try {
                // It counts matches first and only then calls unique(). If more than one row
                // matches, unique() throws, the exception is logged, and the question starts
                // empty.
                if (QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId), CheckListAnswerDao.Properties.Question_id.eq(checkListFormTable.getQuestion_id()), CheckListAnswerDao.Properties.Section_id.eq(checkListFormTable.getSection_id())).list().size() > 0) {
                    checkListAnswer = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId), CheckListAnswerDao.Properties.Question_id.eq(checkListFormTable.getQuestion_id()), CheckListAnswerDao.Properties.Section_id.eq(checkListFormTable.getSection_id())).unique();

                }
            } catch (Exception e) {
                e.printStackTrace();
                GlobalMethods.logNonFatalError(e);
            }
            // A saved answer that is blank or only spaces, such as "  ", is treated as missing and
            // stored in the model as "".
            if (checkListAnswer != null && !TextUtils.isEmpty(checkListAnswer.getAnswer()) && !TextUtils.isEmpty(checkListAnswer.getAnswer().trim())) {
                checkListAnsModel.setAnswer(checkListAnswer.getAnswer());
            } else {
                checkListAnsModel.setAnswer("");
            }
            if (checkListAnswer != null && !TextUtils.isEmpty(checkListAnswer.getRemarks()) && !TextUtils.isEmpty(checkListAnswer.getRemarks().trim())) {
                checkListAnsModel.setRemarks(checkListAnswer.getRemarks());
            } else {
                checkListAnsModel.setRemarks("");
            }
            checkListAnsModel.setSection_id(checkListFormTable.getSection_id());
            checkListAnsModel.setQuestion_id(checkListFormTable.getQuestion_id());
            checkListAnsModel.setCall_id(callId);
            checkListAnsModel.setFieldName(checkListFormTable.getField_label());
            checkListAnsModel.setSectionName(checkListFormTable.getSection_name());
            checkListAnsModel.setMaxLength(checkListFormTable.getMax_length());
            checkListAnsModel.setMinLength(checkListFormTable.getMin_length());
            // Key i lines up with finalCheckListFormTables.get(i), which is how validateValues
            // pairs each question with its answer.
            checkListAnsMap.put(i, checkListAnsModel);
        }
    }

    /**
     * Asks for fine location if it is denied; otherwise it connects the client. A grant is handled
     * in onRequestPermissionsResult, which connects then.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 9000);
        } else {
            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Disconnecting on pause means every resume reconnects, and onConnected then reads a fresh
        // location.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Reacts only when the first requested permission is fine location. Results for the camera and
     * storage requests from onPermissionRequest pass through without action here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (permissions.length > 0 && permissions[0].equals(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!mGoogleApiClient.isConnected()) {
                    mGoogleApiClient.connect();
                }
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside. The positive button opens the general
     * system settings screen, and the negative button closes this activity.
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.alert))
                .setCancelable(false)
                .setMessage(getString(R.string.permissions))
                .setPositiveButton(getString(R.string.grand_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent my_callIntent = new Intent();
                        my_callIntent.setAction(Settings.ACTION_SETTINGS);
                        startActivity(my_callIntent);

                    }
                }).setNegativeButton(getString(R.string.close_app), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1111 takes the camera file at GlobalMethods.absolutePath, which is why null is
        // passed instead of the result intent.
        if(requestCode==1111 && resultCode==Activity.RESULT_OK) {
            Uri newUri=null;
            // If no live fix has arrived yet, the newest geo-tracking row supplies coordinates for
            // the stamp; if that table is empty, "0.0" stays.
            if(currentLatitude.equalsIgnoreCase("0.0") || currentLongitude.equalsIgnoreCase("0.0")){
              getLastLocationFromTable();
            }
            newUri = createNewImageWdData(null);



            // The stamped image's Uri goes to the adapter, which records it against the question
            // that started the capture.
            if(newUri!=null && adapter!=null){
                adapter.insertOrUpdatePhotoPath(newUri.toString());
            }else{
                // The toast tells a missing adapter apart from a failed image, and both cases are
                // logged with the request code, result code and camera path.
                if(adapter==null) {
                    Toast.makeText(DynamicFormActivity.this, getString(R.string.error_mssg_image_common), Toast.LENGTH_SHORT).show();
                }else if(newUri==null){
                    Toast.makeText(DynamicFormActivity.this, getString(R.string.error_mssg_image), Toast.LENGTH_SHORT).show();
                }
                Logger.getInstance().LogE("DynamicFormActivity", "onActivityResult " + requestCode + " resultcode " + resultCode, new SharedPreference(DynamicFormActivity.this).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(new Exception("DynamincForm" + " - requestCode - " + requestCode + " -- resultCode - " + resultCode + " -- path - " + GlobalMethods.absolutePath + " -- newuri - " + newUri));
            }
        }else if (requestCode == 2222 && resultCode == Activity.RESULT_OK){
            // Request 2222 handles content picked through the intent's data Uri.
            try{
                if(data.getData()!=null){
                    // Keeps only the read grant from the returned flags so read access to the
                    // picked Uri persists. A failure here is logged and processing carries on.
                    int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(data.getData(), takeFlags);
                }
            }catch(Exception e){
                Logger.getInstance().LogE("onactivityresult", Log.getStackTraceString(e), new SharedPreference(this).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(e);
            }

            if(currentLatitude.equalsIgnoreCase("0.0") || currentLongitude.equalsIgnoreCase("0.0")){
                getLastLocationFromTable();
            }
            // Picked content is stamped and re-saved like a photo; the mime type of the resulting
            // Uri decides whether the size check applies.
            Uri newUri = createNewImageWdData(data);
            boolean isDocumentSelectedSupported = GlobalMethods.isFileValid(GlobalMethods.getMimeTypeFromUri(this, newUri));
            GlobalMethods.getExtension(this, newUri).contains(".");

            // The size check runs only for supported types; checkFileSize returns a message when
            // the file is rejected, and the image is then dropped without reaching the adapter.
            if (isDocumentSelectedSupported ) {
                final String realPathName = GlobalMethods.getPath(this, newUri);
                final File selectedFileSize = new File(realPathName);
                final String message = GlobalMethods.checkFileSize(this, selectedFileSize);
                if (message != null) {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if(newUri!=null && adapter!=null){
                adapter.insertOrUpdatePhotoPath(newUri.toString());
            }else{
                if(adapter==null) {
                    Toast.makeText(DynamicFormActivity.this, getString(R.string.error_mssg_image_common), Toast.LENGTH_SHORT).show();
                }else if(newUri==null){
                    Toast.makeText(DynamicFormActivity.this, getString(R.string.error_mssg_image), Toast.LENGTH_SHORT).show();
                }
                Logger.getInstance().LogE("DynamicFormActivity", "onActivityResult " + requestCode + " resultcode " + resultCode, new SharedPreference(DynamicFormActivity.this).getDbOfCurrentCompany());
                GlobalMethods.logNonFatalError(new Exception("DynamincForm" + " - requestCode - " + requestCode + " -- resultCode - " + resultCode + " -- path - " + GlobalMethods.absolutePath + " -- newuri - " + newUri));
            }

        }
    }

    /**
     * Picks the newest geo-tracking row by DateTime; limit(1) keeps unique() from throwing when
     * many rows exist. Without a row the coordinates stay unchanged.
     */
    private void getLastLocationFromTable() {
        geoTrackingTable geoTb = QuarirenApplication.getDaoSession().getGeoTrackingTableDao().queryBuilder().orderDesc(geoTrackingTableDao.Properties.DateTime).limit(1).unique();
        if(geoTb!=null){
            currentLatitude = String.valueOf(geoTb.getLatitude());
            currentLongitude = String.valueOf(geoTb.getLongitude());
        }
    }

    /**
     * With null data it decodes the camera file, sampled against 640 by 480 bounds; otherwise it
     * reads the bitmap from the picked Uri. GlobalMethods.getNewBitmap then draws the customer,
     * call id, registration and current dates and the coordinates onto it, and getImageUriV2 saves
     * it. Any exception is logged and null is returned, which callers show as an image error
     * toast.
     */
    private Uri createNewImageWdData(Intent data){
        try {
            Uri selectedImage = null;
            Bitmap myBitmap1 = null;
            String currentLat = getString(R.string.lat)+": "+currentLatitude;
            String currentLong = getString(R.string.long_)+": "+currentLongitude;
            if (data == null) {
                selectedImage = Uri.parse(GlobalMethods.absolutePath);
                myBitmap1 = GlobalMethods.decodeSampledBitmapFromUri(GlobalMethods.absolutePath, 640, 480, this);
            } else {
                selectedImage = data.getData();
                myBitmap1 = Utility.getInstance().getBitmapMapFromUri(this, selectedImage);
            }
            Bitmap newbitmap = GlobalMethods.getNewBitmap(this, myBitmap1, selectedImage, customerName, printCallId, registrationDate, currentDate, currentLat, currentLong);
            Uri uri = Utility.getInstance().getImageUriV2(this, newbitmap);
            Logger.getInstance().LogV("DynamicFormActivity", "createNewImageWdData " + GlobalMethods.absolutePath + " ---uri" + selectedImage + " --data " + myBitmap1 + " --newbitmap " + newbitmap + " --returnURi " + uri, new SharedPreference(this).getDbOfCurrentCompany());
            return uri;
        }catch (Exception e){
            e.printStackTrace();
            GlobalMethods.logNonFatalError(e);
        }
        return null;
    }

    private void initializeViews() {

        //**********************************************Static Views************************************************
        List<AppIconTable> list = QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
        // The first icon row supplies icon URLs; with an empty table a blank AppIconTable keeps
        // the getter calls below possible.
        if (!list.isEmpty()) {
            appIconTable = list.get(0);
        } else {
            appIconTable = new AppIconTable();
        }
        rl_parent = (RelativeLayout) findViewById(R.id.rl_parent);
        btn_next = (TextView) findViewById(R.id.btn_next);
        btn_previous = (TextView) findViewById(R.id.btn_previous);
        btn_submit = (TextView) findViewById(R.id.btn_submit);

        rv_list = (RecyclerView) findViewById(R.id.rv_list);

        Toolbar toolBar = findViewById(R.id.tool_bar);
        title = toolBar.findViewById(R.id.toolbar_title);
        tvSkip = toolBar.findViewById(R.id.tv_skip);

        ImageView imlogo = toolBar.findViewById(R.id.im_logo);
        ImageView ivSorting = toolBar.findViewById(R.id.iv_sorting);
        ImageView imFilter = toolBar.findViewById(R.id.im_filter);
        ImageView ivMenu = toolBar.findViewById(R.id.iv_menu);
        View ivViews = toolBar.findViewById(R.id.im_view);


        //******************************************Toolbar Setup**********************************************

        ivMenu.setOnClickListener(this);

        // The menu icon acts as a back button through onClick in this class.
        Picasso.with(this).load(appIconTable.getIc108()).placeholder(R.drawable.user_icon).into(ivMenu);
        // Hides the filter, sorting, logo and view icons passed in.
        setVisibilityOfViews(imFilter, ivSorting, imlogo, ivViews);
        tvSkip.setVisibility(View.VISIBLE);
        Picasso.with(this).load(appIconTable.getIc125()).placeholder(R.drawable.user_icon).into(imlogo);
        ViewUtil.makeMarquee(title);


        //********************************************Static Listener***********************************************

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.getInstance().hideKeyBoard(DynamicFormActivity.this);
                if(!isNxtBtnClicked) {
                    isNxtBtnClicked=true;
                    if(adapter!=null){
                        HashMap<Integer, CheckListAnsModel> map = adapter.getAnsList();
                        saveVaulesInDb(map,true);
                        if (currentPosition < sectionIdList.size() - 1) {
                            inflateNextSection(true);
                        } else {
                            isNxtBtnClicked = false;
                        }
                    }
                }
            }
        });


        // Next saves and moves forward only when every mandatory row passes validateValues; the
        // tap flag is released in the reload's onPostExecute.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getInstance().hideKeyBoard(DynamicFormActivity.this);
                if(!isNxtBtnClicked) {
                    isNxtBtnClicked=true;
                    HashMap<Integer, CheckListAnsModel> map = adapter.getAnsList();
                    if (validateValues(map)) {
                        saveVaulesInDb(map,false);
                        inflateNextSection(true);
                    }else{
                        isNxtBtnClicked = false;
                    }
                }
            }
        });
        // Previous neither validates nor saves, so answers changed on the current section are not
        // written before leaving it.
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getInstance().hideKeyBoard(DynamicFormActivity.this);
                if(!isNxtBtnClicked) {
                    isNxtBtnClicked=true;
                    if(currentPosition == 0){
                        return;
                    }
                    inflateNextSection(false);

                }
            }
        });
        // Submit validates and saves the current section, then re-checks every section of the call
        // with isAllValidationOfCheckListPassed, which returns error text or null when all pass.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.getInstance().hideKeyBoard(DynamicFormActivity.this);
                if(!isNxtBtnClicked) {
                    Log.e("btn_submit"," Button Clicked");
                    isNxtBtnClicked=true;
                    HashMap<Integer, CheckListAnsModel> map = adapter.getAnsList();
                    // Refreshes the skip link for the current section before validation runs.
                    isSkipedAllowed();
                    if (validateValues(map)) {
                        saveVaulesInDb(map,false);

                        List<Integer> list= GlobalMethods.getSectionIdsList(callId);
                        List<CheckListFormTable>checkListFormTables=QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.in(list)).list();
                        String text=GlobalMethods.isAllValidationOfCheckListPassed(checkListFormTables,DynamicFormActivity.this,callId,false);

                        if(text!=null){
                            Utility.getInstance().showSnackBar(DynamicFormActivity.this,rl_parent,text, R.color.color_11);
                            // Releases the tap flag so the user can correct the answers and submit
                            // again.
                            isNxtBtnClicked=false;
                        }else{
                            // If the call's form is not editable, it shows a message and closes
                            // without changing the call status.
                            if(!GlobalMethods.isFormEditable(callId)){
                                String mssg = getString(R.string.submit_form_error);
                                finishActivity(mssg, ColorUtil.getInstance().getC11());
                                return;
                            }

                            // Auto-close needs both the auto-close setting set to TRUE and
                            // non-empty default symptom, defect and repair codes;
                            // backPressedClicked(2) then also records a fault part.
                            String defectPartAction = AppConfig.getInstance().getDefaultSDRForCloseCall();
                            if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getAutoClose()) && !TextUtils.isEmpty(defectPartAction)) {
                                backPressedClicked(2);
                            } else {
                                String mssg = getString(R.string.call_updated_success);
                                finishActivity(mssg, ColorUtil.getInstance().getC10());
                            }
                        }
                    }else{
                        isNxtBtnClicked=false;
                    }
                }
            }
        });

    }

    /**
     * Moves currentPosition one step forward or back, updates the buttons, empties the current
     * list and map, then loads the new section off the UI thread. For example, with three
     * sections, going from index 1 to 2 hides next and shows submit.
     */
    private void inflateNextSection(boolean isNextClicked){
        if(isNextClicked) {
            currentPosition++;
        }else {
            currentPosition--;
        }
        if (currentPosition == 0) {
            btn_previous.setVisibility(View.GONE);
        } else {
            btn_previous.setVisibility(View.VISIBLE);
        }
        // Submit appears only on the last index; every other page shows next.
        if (currentPosition == sectionIdList.size() - 1) {
            btn_next.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        } else {
            btn_next.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.GONE);
        }
        isSkipedAllowed();
        checkListAnsMap.clear();
        finalCheckListFormTables.clear();

        // Only the upper bound is checked; going below 0 is prevented by hiding previous on the
        // first page.
        if(currentPosition <= sectionIdList.size() - 1){
            new AsyncTask<Void,Void,Void>(){
                @Override
                protected void onPreExecute() {
                    startSppiner();
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // Reassigns the question list before createCheckAnsMap runs, because that
                    // method reads finalCheckListFormTables to refill the map.
                    finalCheckListFormTables = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder().where(CheckListFormTableDao.Properties.Section_id.eq(sectionIdList.get(currentPosition))).orderAsc(CheckListFormTableDao.Properties.Question_id).list();
                    createCheckAnsMap();
                    return null;
                }

                @Override
                protected void onPostExecute(Void v) {
                    stopSppiner();
                    // Reading get(0) requires the new section to have at least one question.
                    title.setText(finalCheckListFormTables.get(0).getSection_name());
                    LinearLayoutManager llr = (LinearLayoutManager) rv_list.getLayoutManager();
                    // Scrolls back to the top so the new section starts at its first question.
                    llr.scrollToPositionWithOffset(0, 0);
                    // Hands the new list and answer map to the adapter, then releases the tap flag
                    // so buttons work again.
                    adapter.updateData(finalCheckListFormTables, checkListAnsMap);
                    isNxtBtnClicked=false;
                }
            }.execute();

        }else{
            // No section left to load, so the spinner and the tap flag are released without
            // reloading.
            stopSppiner();
            isNxtBtnClicked=false;
        }

    }


    /**
     * The skip link shows only when the current section's flag equals "Y", in any case; a null
     * flag hides it, because equalsIgnoreCase(null) returns false.
     */
    private void isSkipedAllowed() {
        if("Y".equalsIgnoreCase(sectionList.get(currentPosition).getSkipAllowed())){
            tvSkip.setVisibility(View.VISIBLE);
        }else {
            tvSkip.setVisibility(View.GONE);
        }
    }

    /**
     * The snackbar appears at once and the activity finishes 2000 ms later, giving the message
     * time to be seen.
     */
    public void finishActivity(String mssg, int color) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
        Utility.getInstance().showSnackBar(this, rl_parent, mssg, color);
    }


    /**
     * For each answer model it looks up the saved row by call, question and section. Existing rows
     * are updated, and missing rows are inserted only outside skip mode. If a lookup throws, it
     * shows an error and stops, so entries handled before that stay written.
     */
    private void saveVaulesInDb(HashMap<Integer, CheckListAnsModel> map, boolean isSaveAllowedOnlySkip) {
        Iterator<Integer> iter = map.keySet().iterator();
        while (iter.hasNext()) {
            Object Key = iter.next();
            CheckListAnsModel model = map.get(Key);
            CheckListAnswer answerTb;
            try {
                answerTb = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId), CheckListAnswerDao.Properties.Question_id.eq(model.getQuestion_id()), CheckListAnswerDao.Properties.Section_id.eq(model.getSection_id())).unique();
            } catch (Exception e) {
                e.printStackTrace();
                GlobalMethods.logNonFatalError(e);
                Utility.getInstance().showSnackBar(DynamicFormActivity.this, rl_parent, getString(R.string.error_data), ColorUtil.getInstance().getC11());
                return;
            }
            if (answerTb != null) {
                setValueObject(model, answerTb,isSaveAllowedOnlySkip);
                QuarirenApplication.getDaoSession().getCheckListAnswerDao().update(answerTb);
            } else if (!isSaveAllowedOnlySkip){
                CheckListAnswer answer = new CheckListAnswer();
                setValueObject(model, answer,isSaveAllowedOnlySkip);
                QuarirenApplication.getDaoSession().getCheckListAnswerDao().insert(answer);
            }
        }
    }

    /**
     * Copies the identifying ids, label and section name onto the row; in skip mode the answer is
     * written as an empty string instead of the model's answer.
     */
    private void setValueObject(CheckListAnsModel model, CheckListAnswer answer,boolean isSaveAllowedOnlySkip) {
        answer.setCall_id(callId);
        answer.setSection_id(model.getSection_id());
        answer.setQuestion_id(model.getQuestion_id());
        if(isSaveAllowedOnlySkip){
            answer.setAnswer("");
            answer.setRemarks("");
        }else {
            answer.setAnswer(model.getAnswer());
            answer.setRemarks(model.getRemarks());
        }
        answer.setRemarks(model.getRemarks());
        answer.setSection_name(model.getSectionName());
        answer.setField_label(model.getFieldName());
    }


    private void setVisibilityOfViews(ImageView imFilter, ImageView ivSorting, ImageView imlogo, View ivViews) {
        imFilter.setVisibility(View.GONE);
        ivSorting.setVisibility(View.GONE);
        imlogo.setVisibility(View.GONE);
        ivViews.setVisibility(View.GONE);
    }

    /**
     * Checks only mandatory rows, pairing question i with map key i, and stops at the first
     * failure with a toast. Length limits are read with Integer.parseInt, so a non-numeric limit
     * throws NumberFormatException.
     */
    private boolean validateValues(HashMap<Integer, CheckListAnsModel> map) {

        CheckListAnsModel model;
        CheckListFormTable checkListFormTable;
        for (int i = 0; i < finalCheckListFormTables.size(); i++) {
            if (!finalCheckListFormTables.get(i).getIs_mandatory()) {
                continue;
            }
            model = map.get(i);
            checkListFormTable = finalCheckListFormTables.get(i);
            // Text and numeric rows must be non-blank with a trimmed length inside the limits that
            // are above 0; for example, a minimum of "3" with the answer " ab " fails, since the
            // trimmed length is 2.
            if ("v".equalsIgnoreCase(checkListFormTable.getInput_type()) || "n".equalsIgnoreCase(checkListFormTable.getInput_type())) {
                if (model == null || TextUtils.isEmpty(model.getAnswer()) || TextUtils.isEmpty(model.getAnswer().trim())) {
                    showToast(checkListFormTable.getField_label() + " " + getString(R.string.textfield_mandate));
                    return false;
                }else if (!TextUtils.isEmpty(checkListFormTable.getMin_length()) && Integer.parseInt(checkListFormTable.getMin_length().trim()) > 0 &&
                        TextUtils.getTrimmedLength(model.getAnswer()) < Integer.parseInt(checkListFormTable.getMin_length().trim())) {
                    showToast(checkListFormTable.getField_label() + " " + getString(R.string.minimum_length) + " " + checkListFormTable.getMin_length());
                    return false;
                } else if (!TextUtils.isEmpty(checkListFormTable.getMax_length()) && Integer.parseInt(checkListFormTable.getMax_length().trim()) > 0 &&
                        TextUtils.getTrimmedLength(model.getAnswer()) > Integer.parseInt(checkListFormTable.getMax_length().trim())) {
                    showToast(checkListFormTable.getField_label() + " " + getString(R.string.maximum_length) + " " + checkListFormTable.getMax_length());
                    return false;
                }
            } else if ("p".equalsIgnoreCase(checkListFormTable.getInput_type())) {

                //in case of photo length the split needs to put on "," character
                if (model == null || TextUtils.isEmpty(model.getAnswer()) || TextUtils.isEmpty(model.getAnswer().trim())) {
                    showToast(checkListFormTable.getField_label() + " " + getString(R.string.photo_mandate));
                    return false;
                }else {
                    // "u1,u2,u3" splits into 3 entries, so a maximum of 2 fails; "u1" has no
                    // comma, leaves photoLength null and fails only when the minimum is above 1;
                    // "u1," splits into 1 entry because trailing empty strings are dropped.
                    String[] photoLength=null;
                    if(model.getAnswer().contains(",")){
                        photoLength = model.getAnswer().trim().split(",");
                    }
                    if (photoLength!=null && !TextUtils.isEmpty(checkListFormTable.getMin_length()) && Integer.parseInt(checkListFormTable.getMin_length().trim()) > 0 &&
                            photoLength.length < Integer.parseInt(checkListFormTable.getMin_length().trim())) {
                        showToast(checkListFormTable.getField_label() + " " + getString(R.string.minimum_length) + " " + checkListFormTable.getMin_length());
                        return false;
                    } else if (photoLength!=null && !TextUtils.isEmpty(checkListFormTable.getMax_length()) && Integer.parseInt(checkListFormTable.getMax_length().trim()) > 0 &&
                            photoLength.length > Integer.parseInt(checkListFormTable.getMax_length().trim())) {
                        showToast(checkListFormTable.getField_label() + " " + getString(R.string.maximum_length) + " " + checkListFormTable.getMax_length());
                        return false;
                    } else if (photoLength == null && !TextUtils.isEmpty(checkListFormTable.getMin_length()) && Integer.parseInt(checkListFormTable.getMin_length())>1){
                        showToast(checkListFormTable.getField_label() + " " + getString(R.string.minimum_length) + " " + checkListFormTable.getMin_length());
                        return false;
                    }
                }

            } else if ("s".equalsIgnoreCase(checkListFormTable.getInput_type())) {
                if (model == null || TextUtils.isEmpty(model.getAnswer()) || TextUtils.isEmpty(model.getAnswer().trim())) {
                    showToast(checkListFormTable.getField_label() + " " + getString(R.string.signature_mandate));
                    return false;
                }
            } else if ("c".equalsIgnoreCase(checkListFormTable.getInput_type()) ) {
                if (model == null || TextUtils.isEmpty(model.getAnswer()) || TextUtils.isEmpty(model.getAnswer().trim())) {
                    showToast(checkListFormTable.getField_label() + " " + getString(R.string.date_mandate));
                    return false;
                }
            }else if ("d".equalsIgnoreCase(checkListFormTable.getInput_type()) ) {
                if (model == null || TextUtils.isEmpty(model.getAnswer()) || TextUtils.isEmpty(model.getAnswer().trim())) {
                    showToast(checkListFormTable.getField_label() + " " + getString(R.string.textfield_mandate));
                    return false;
                }
            }else if (checkListFormTable.getInput_type().equalsIgnoreCase("ed")) {
                if (model == null || TextUtils.isEmpty(model.getAnswer())) {
                    showToast(checkListFormTable.getField_label() + " " + getString(R.string.textfield_mandate));
                    return false;
                }
            }
        }
        return true;
    }

    private void showToast(String mssg) {
        Utility.getInstance().showCustomToast(this, mssg);
    }

    /**
     * The menu icon behaves like the back key, which may mark the call pending before closing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                if(isAutoPending()){
                    backPressedClicked(3);
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    public void removeImageFromList(int position, SubmitCallData.DocValue value) {

    }

    /**
     * Forwards the removal to the adapter, which updates the photo list stored in the answer model
     * at that row.
     */
    @Override
    public void removeImageFromList(int photoPosition, int position) {
        adapter.updateImageAnsInModel(photoPosition,position);
    }


    /**
     * When auto-pending applies, the call is marked with status 3 and an update is sent; otherwise
     * the screen just closes.
     */
    @Override
    public void onBackPressed() {
        if(isAutoPending()){
            backPressedClicked(3);
        }else{
            finish();
        }
    }

    /**
     * True only when this call has at least one saved answer row, the auto-pending setting is TRUE
     * and a default pending reason is set.
     */
    private boolean isAutoPending(){
        return QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId)).count()>0 && "TRUE".equalsIgnoreCase(AppConfig.getInstance().getAutoPending()) && !TextUtils.isEmpty(AppConfig.getInstance().getDefaultPendingRsn());
    }

    /**
     * Draft calls are never updated here; they only get a message and close. Otherwise the status
     * is set, work start and end get the same current time, and the call is sent or queued.
     */
    private void backPressedClicked(int status) {
        if (callistTb.getIsDraft()) {
            finishActivity(getString(R.string.draft_mode_mssg_in_chck_lst), ColorUtil.getInstance().getC11());
        } else {
            startSppiner();
            callDetailTb.setCallStatus(status);
            // The pattern "dd-MMM hh:mm a" gives a day, a short month name and a 12-hour time with
            // AM or PM.
            String date = DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a");
            callDetailTb.setWorkEndDateTime(date);
            callDetailTb.setWorkStartDateTime(date);
            if(status==3){
                // Status 3 stores the default pending reason, which must parse as an integer;
                // status 2 inserts the default fault part row.
                callDetailTb.setPendingReason(Integer.parseInt(AppConfig.getInstance().getDefaultPendingRsn()));
            }else if(status==2){
                updateFaultAndPart();
            }
            QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTb);

            // The JSON combines the call, product and customer rows with the saved credentials; a
            // null result ends the screen with a generic error.
            JSONObject job = JsonRequests.getUpdateCallJson(preference.getCompanyCode(), this, callId, callDetailTb, prodDetailTb, custDetailTb, preference.getAuthToken(), preference.getUserId(), "updateCall",null);
            if (job == null) {
                stopSppiner();
                finishActivity(getString(R.string.error), ColorUtil.getInstance().getC11());
            } else {
                sendRequesttoServerOrAddInQueue(job, date);
            }
        }
    }

    /**
     * Splits the default codes on commas, so "S1,D1,R1" gives symptom S1, defect D1 and repair R1.
     * At least three parts are expected, and the row is inserted as neither delivered nor queued.
     */
    private void updateFaultAndPart() {
        String defectPartAction = AppConfig.getInstance().getDefaultSDRForCloseCall();
        if(!TextUtils.isEmpty(defectPartAction)){
            String[] codeArr = defectPartAction.split(",");

            FaultPartTable table=new FaultPartTable();
            table.setSymptomCode(codeArr[0]);
            table.setDefectCode(codeArr[1]);
            table.setRepairCode(codeArr[2]);
            table.setCallId(callId);
            table.setIsDelivered(false);
            table.setIsQueued(false);
            QuarirenApplication.getDaoSession().getFaultPartTableDao().insert(table);
        }
    }

    private void sendRequesttoServerOrAddInQueue(JSONObject job, String date) {
        // The job key takes the form "tb_callListTable_primarykey_<call id
        // column>_value_<callId>", and the job is posted to the base URL with "/submitData?uc".
        int go = MiddleLayerDispatcher.getInstance(DynamicFormActivity.this).scheduleJob(job.toString(), "tb_callListTable" + "_primarykey_" + callListTableDao.Properties.CallId.columnName + "_value_" + callId, Utility.getInstance().getBaseUrl() + "/submitData?" + "uc", "callListTable",new SharedPreference(this).getDbOfCurrentCompany());

        // A return of 0 counts as success; it triggers an on-demand location fetch tagged
        // WORK_END, using the parsed work date.
        if (go == 0) {
            GlobalMethods.getOnDemandLocation(QuarirenApplication.getInstance().getApplicationContext(), "WORK_END", callId, DateFormating.getDateFromString(date));
            // For pending status the work times were needed only in the JSON already built, so
            // they are cleared in the local row afterwards.
            if(callDetailTb.getCallStatus()==3){
                callDetailTb.setWorkEndDateTime(null);
                callDetailTb.setWorkStartDateTime(null);
                QuarirenApplication.getDaoSession().getCallDetailTableDao().update(callDetailTb);
            }
            stopSppiner();
            String message = getString(R.string.call_updated_success);
            finishActivity(message, ColorUtil.getInstance().getC10());
        } else {
            stopSppiner();
            Utility.getInstance().showSnackBar(DynamicFormActivity.this, rl_parent, getString(R.string.mark_attendance_submit_failure), ColorUtil.getInstance().getC11());
            // On failure the tap flag is released so submit or back can be tried again.
            isNxtBtnClicked = false;

        }
    }

    /**
     * Stops the startup spinner. If neither fine nor coarse location is granted it asks for both;
     * otherwise it uses the last known location or requests the single update set up in
     * mLocationRequest. Exceptions are only printed.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        stopSppiner();
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 9000);
            } else {
                Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                if (mLastLocation == null) {
                    //Start a location update
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                } else {
                    currentLatitude = String.valueOf(mLastLocation.getLatitude());
                    currentLongitude = String.valueOf(mLastLocation.getLongitude());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reconnected right away.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        currentLatitude = String.valueOf(location.getLatitude());
        currentLongitude = String.valueOf(location.getLongitude());
    }

    /**
     * Code 56 asks for the camera and code 55 for storage read and write. Below API 23 nothing is
     * requested, since permissions there are granted at install.
     */
    @Override
    public void onPermissionRequest(int permission) {
        switch (permission) {
            case 56:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] perms = {Manifest.permission.CAMERA};
                    requestPermissions(perms, 56);
                }
                break;
            case 55:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    requestPermissions(perms, 55);
                }
                break;
        }
    }

}
