/*
 * Downloads the app's master data from the server as one long chain of requests while running as a
 * foreground service, then reports the outcome. onStartCommand sends the first request with type
 * 41. onSuccess switches on the type each response is reported under and sends the next request,
 * so the steps run strictly one after another and a later step starts only after the earlier one
 * succeeded. getMasterData, getData, getIndividualMaster and downloadZipFile are the usual ways a
 * step is sent, and each checks connectivity first. Every failure path and the final step end in
 * stopServiceMasterService, which posts a result notification, broadcasts ACTION_RESULT1 and stops
 * the service.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.activity.RegistrationActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.AssetMappingMasterModel;
import com.quariren.crm.gsonModels.AttendanceResponse;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallTypeMaster;
import com.quariren.crm.gsonModels.CheckListResponse;
import com.quariren.crm.gsonModels.IndividualMasterData;
import com.quariren.crm.gsonModels.InvoiceInventoryResponse;
import com.quariren.crm.gsonModels.MasterDataResponse;
import com.quariren.crm.gsonModels.ModelMaster;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.gsonModels.PartDefectMapMasterResponse;
import com.quariren.crm.gsonModels.PartMaster;
import com.quariren.crm.gsonModels.PartModelMapResponse;
import com.quariren.crm.gsonModels.PartPriceMaster;
import com.quariren.crm.gsonModels.PartnerMasterData;
import com.quariren.crm.gsonModels.ProductGroupMasterModel;
import com.quariren.crm.gsonModels.RepairMasterData;
import com.quariren.crm.gsonModels.SMSTemplateResponse;
import com.quariren.crm.gsonModels.ServiceMasterData;
import com.quariren.crm.gsonModels.ThemeResponse;
import com.quariren.crm.gsonModels.UserHierarchyResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import java.io.File;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * Acts as its own ServerResponseListener: every ServerRequest built here gets this instance as the
 * listener. The user id and auth token for each request body are read fresh from CompanyPreference
 * at every step.
 */
public class MasterDataService extends Service implements AppConts, ServerResponseListener {

    /**
     * Id of the ongoing foreground notification shown while downloading; stopForeground(true) in
     * stopServiceMasterService removes it.
     */
    private static final int NOTIFCATION_ID = 123;

    /**
     * Id of the separate result notification posted when the chain ends; onCreate cancels it, so
     * an old result is cleared when a new download starts.
     */
    private static final int NOTIFCATION_STATUS_ID = 124;
    /**
     * Action of the local broadcast sent on completion, carrying the boolean extra "moveToLogin"
     * (true only on success) and the string extra "errorMessage".
     */
    public static final String ACTION_RESULT1 = "com.quariren.MasterService.REQUEST_PROCESSED";

    /**
     * Static, so the state can be checked without a reference to the service; set true when a
     * start command arrives and back to false in stopServiceMasterService, on success or failure.
     */
    public static boolean isServiceRunning;
    private String fonts;
    /**
     * Holds the images path from the theme response between step 23, which downloads fonts, and
     * step 24, which downloads images.
     */
    private String images;
    private ServiceHandler mServiceHandler;
    private NotificationCompat.Builder builder;
    private NotificationManager mNotifyManager;
    private CompanyPreference prefrence;
    /**
     * Background-priority thread whose looper drives ServiceHandler; onDestroy quits it.
     */
    private HandlerThread thread;
    SharedPreference sharedPreference;

    private Looper mServiceLooper;

    @Override
    public void onCreate() {
        super.onCreate();

        /*TAPPING THE NOTIFICATION OPENS THE REGISTRATION SCREEN*/
        Intent notificationIntent = new Intent(this, RegistrationActivity.class);
        // Tapping the progress notification opens RegistrationActivity.
        PendingIntent intent = PendingIntent.getActivity(this, 0,
                notificationIntent, 0);

        /*SHOW NOTIFICATION FOR MASTER SERVICE DOWNLOADING*/
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyManager.cancel(NOTIFCATION_STATUS_ID);
        String title = "";
        String body = getString(R.string.downloading_master_data_mssg);

        // startForeground is called in onCreate, before any request is sent, so the whole chain
        // runs as a foreground service with an empty title and the downloading message as body.
        startForeground(NOTIFCATION_ID, GlobalMethods.getNotification(this, title, body, true, false, getString(R.string.channelname_master_Data_download), "channel_servitium_masters", getString(R.string.data_update_alert), NotificationManager.IMPORTANCE_DEFAULT, intent));

        prefrence = new CompanyPreference(this);
        sharedPreference = new SharedPreference(this);
        thread = new HandlerThread("ServiceStartArguments", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mServiceLooper = thread.getLooper();
        // ServiceHandler is bound to the background looper, so messages it handles run off the
        // main thread.
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        /*MAKE SERVICE RUNNING STATE AS TURE*/
        isServiceRunning = true;
        /*CALL MASTER DATA REQUEST*/
        JSONObject json = JsonRequests.getBrandMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
        // Each start command restarts the chain from step 41, the brand master request, whether or
        // not a chain is already running; START_STICKY asks the system to recreate the service if
        // it is killed.
        getMasterData(json, 41);
        return START_STICKY;
    }

    /**
     * Binding is not supported; the service is driven only by start commands.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Only the handler thread is stopped here; the result notification and broadcast are
        // handled earlier in stopServiceMasterService.
        thread.quit();
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestType) {
        // A null model ends the method without issuing a request, so neither the next step nor
        // stopServiceMasterService is called.
        if (baseModel != null) {

            // Each case is the step that just finished and sends the request for the next step
            // under a new type. The full order is 41, 42, 79, 43 to 47, 5, 51 to 56, 6, 61 to 69,
            // 7, 8, 9, 10, 11 to 20, 21, 71, 22, 72, 23, 24, 25, 74, 73, 75, 76, 77 and finally
            // 78, so the numbers are labels and not a counting sequence.
            switch (requestType) {
                case 41:
                    JSONObject json = JsonRequests.getProductGroupMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    // Every getMasterData step posts to the same /getMasterData endpoint and
                    // parses into MasterDataResponse; only the body from the JsonRequests builder
                    // and the request type tell the steps apart.
                    getMasterData(json, 42);
                    // Logger calls record the finished and next step with the current company's
                    // database name; the tag text has no effect on the flow.
                    Logger.getInstance().LogI("REQUEST_TYPE41", "REQUEST_TYPE42", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 42:
                    JSONObject json1 = JsonRequests.getProductMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json1, 79);
                    Logger.getInstance().LogI("REQUEST_TYPE42", "REQUEST_TYPE76", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 43:
                    JSONObject json2 = JsonRequests.getAttendanceTypeMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    // Step 43 is reached either from the graph data response or directly from step
                    // 79 when the graph body is null.
                    getMasterData(json2, 44);
                    Logger.getInstance().LogI("REQUEST_TYPE43", "REQUEST_TYPE44", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 44:
                    JSONObject json3 = JsonRequests.getRespOfCallMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json3, 45);
                    Logger.getInstance().LogI("REQUEST_TYPE44", "REQUEST_TYPE45", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 45:
                    JSONObject json4 = JsonRequests.getZoneMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json4, 46);
                    Logger.getInstance().LogI("REQUEST_TYPE45", "REQUEST_TYPE46", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 46:
                    JSONObject json5 = JsonRequests.getFeedbackMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json5, 47);
                    Logger.getInstance().LogI("REQUEST_TYPE46", "REQUEST_TYPE47", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 47:
                    JSONObject json6 = JsonRequests.getServiceLevelMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json6, 5);
                    Logger.getInstance().LogI("REQUEST_TYPE47", "REQUEST_TYPE5", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 5:
                    JSONObject json7 = JsonRequests.getStateMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json7, 51);
                    Logger.getInstance().LogI("REQUEST_TYPE5", "REQUEST_TYPE51", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 51:
                    JSONObject json8 = JsonRequests.getCityMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json8, 52);
                    Logger.getInstance().LogI("REQUEST_TYPE51", "REQUEST_TYPE52", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 52:
                    JSONObject json9 = JsonRequests.getCallTypeMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json9, 53);
                    Logger.getInstance().LogI("REQUEST_TYPE52", "REQUEST_TYPE53", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 53:
                    JSONObject json10 = JsonRequests.getCallerTypeMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json10, 54);
                    Logger.getInstance().LogI("REQUEST_TYPE53", "REQUEST_TYPE54", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 54:
                    JSONObject json11 = JsonRequests.getPurposeOfCallMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json11, 55);
                    Logger.getInstance().LogI("REQUEST_TYPE54", "REQUEST_TYPE55", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 55:
                    JSONObject json12 = JsonRequests.getDiscountReasonMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json12, 56);
                    Logger.getInstance().LogI("REQUEST_TYPE55", "REQUEST_TYPE56", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 56:
                    JSONObject json13 = JsonRequests.getCustPriorityMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json13, 6);
                    Logger.getInstance().LogI("REQUEST_TYPE56", "REQUEST_TYPE6", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 6:
                    JSONObject json14 = JsonRequests.getCallStageStatusMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json14, 61);
                    Logger.getInstance().LogI("REQUEST_TYPE6", "REQUEST_TYPE61", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 61:
                    JSONObject json15 = JsonRequests.getInstallationBaseLocationMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json15, 62);
                    Logger.getInstance().LogI("REQUEST_TYPE61", "REQUEST_TYPE62", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 62:
                    JSONObject json16 = JsonRequests.getInstallationBaseLocationAreaMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json16, 63);
                    Logger.getInstance().LogI("REQUEST_TYPE62", "REQUEST_TYPE63", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 63:
                    JSONObject json17 = JsonRequests.getPendingReasonMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json17, 64);
                    Logger.getInstance().LogI("REQUEST_TYPE63", "REQUEST_TYPE64", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 64:
                    JSONObject json18 = JsonRequests.getChargeTypeMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json18, 65);
                    Logger.getInstance().LogI("REQUEST_TYPE64", "REQUEST_TYPE65", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 65:
                    JSONObject json19 = JsonRequests.getCancelReasonMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json19, 66);
                    Logger.getInstance().LogI("REQUEST_TYPE65", "REQUEST_TYPE66", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 66:
                    JSONObject json20 = JsonRequests.getDocGroupMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json20, 67);
                    Logger.getInstance().LogI("REQUEST_TYPE66", "REQUEST_TYPE67", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 67:
                    JSONObject json21 = JsonRequests.getDocTypeMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json21, 68);
                    Logger.getInstance().LogI("REQUEST_TYPE67", "REQUEST_TYPE68", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 68:
                    JSONObject json22 = JsonRequests.getExpTypeUpMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json22, 69);
                    Logger.getInstance().LogI("REQUEST_TYPE68", "REQUEST_TYPE69", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 69:
                    JSONObject json23 = JsonRequests.getExpTypeLocalMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json23, 7);
                    Logger.getInstance().LogI("REQUEST_TYPE69", "REQUEST_TYPE7", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 7:
                    JSONObject json24 = JsonRequests.getMasterDataJson_four(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json24, 8);
                    Logger.getInstance().LogI("REQUEST_TYPE7", "REQUEST_TYPE8", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 8:
                    JSONObject json25 = JsonRequests.getMasterDataJson_five(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(json25, 9);
                    Logger.getInstance().LogI("REQUEST_TYPE8", "REQUEST_TYPE9", sharedPreference.getDbOfCurrentCompany());
                    break;

                case 9:
                    // Utility's hierarchy type is set to "upper" before this request and stays so
                    // until step 10 switches it to "lower" for the second call to the same
                    // /getUserHierarchy endpoint.
                    Utility.getInstance().setUserHierarchyType("upper");
                    JSONObject json26 = JsonRequests.getUserHierarchyJson(prefrence.getUserId(), prefrence.getAuthToken(), "upper");
                    getData(json26, 10, Utility.getInstance().getBaseUrl() + "/getUserHierarchy", UserHierarchyResponse.class);
                    break;
                case 10:
                    Utility.getInstance().setUserHierarchyType("lower");
                    JSONObject json27 = JsonRequests.getUserHierarchyJson(prefrence.getUserId(), prefrence.getAuthToken(), "lower");
                    getData(json27, 11, Utility.getInstance().getBaseUrl() + "/getUserHierarchy", UserHierarchyResponse.class);
                    break;
                case 11:
                    /*REQUEST FOR INDIVISUAL MASTER DATA
                     * SYMPTOM MASTER REQUEST*/
                    JSONObject requestJson1 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    // Steps 11 to 19 all use getIndividualMaster: the same body from
                    // getIndividualMasterJson goes to a separate endpoint per master, with the key
                    // string and response class passed on to ServerRequest. The response of step
                    // 19, the part model map master, leads to step 20.
                    getIndividualMaster(requestJson1, 12, Utility.getInstance().getBaseUrl() + "/getSymptomMaster", "symptomMaster", IndividualMasterData.class);
                    break;
                case 12:
                    /*DEFECT MASTER REQUEST*/
                    JSONObject requestJson2 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getIndividualMaster(requestJson2, 13, Utility.getInstance().getBaseUrl() + "/getDefectMaster", "defectMaster", IndividualMasterData.class);
                    break;
                case 13:
                    /*REPAIR MASTER REQUEST*/
                    JSONObject requestJson3 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getIndividualMaster(requestJson3, 14, Utility.getInstance().getBaseUrl() + "/getRepairMaster", "repairMaster", RepairMasterData.class);
                    break;
                case 14:
                    /*SERVICE CHARAGE MASTER REQUEST*/
                    JSONObject requestJson4 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getIndividualMaster(requestJson4, 15, Utility.getInstance().getBaseUrl() + "/getServiceChargeMaster", "serviceChargeMaster", ServiceMasterData.class);
                    break;
                case 15:
                    /*MODEL MASTER REQUEST*/
                    JSONObject requestJson5 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getIndividualMaster(requestJson5, 16, Utility.getInstance().getBaseUrl() + "/getModelMaster", "modelMaster", ModelMaster.class);
                    break;
                case 16:
                    /*PART MASTER REQUEST*/
                    JSONObject requestJson6 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getIndividualMaster(requestJson6, 17, Utility.getInstance().getBaseUrl() + "/getPartMaster", "partMaster", PartMaster.class);
                    break;
                case 17:
                    /*PART PRICE MASTER REQUEST*/
                    JSONObject requestJson7 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getIndividualMaster(requestJson7, 18, Utility.getInstance().getBaseUrl() + "/getPartPriceMaster", "partPriceMaster", PartPriceMaster.class);
                    break;
                case 18:
                    JSONObject requestJson8 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getIndividualMaster(requestJson8, 19, Utility.getInstance().getBaseUrl() + "/getPartnerMaster", "partnerMaster", PartnerMasterData.class);
                    break;
                case 19:
                    JSONObject json28 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                    getIndividualMaster(json28, 20, Utility.getInstance().getBaseUrl() + "/getPartModelMapMaster", "partModelMapMaster", PartModelMapResponse.class);
                    break;
                case 20:
                    // This builder takes the auth token first and the user id second, the reverse
                    // of the userId, authToken order used above; steps 71, 22, 72 and the check
                    // list request follow the same order. The getMyInventoryJson body is sent here
                    // to /getSMSTemplate and again at step 71 to /getInventory.
                    JSONObject json29 = JsonRequests.getMyInventoryJson(prefrence.getAuthToken(), prefrence.getUserId());
                    getData(json29, 21, Utility.getInstance().getBaseUrl() + "/getSMSTemplate", SMSTemplateResponse.class);
                    break;
                case 79:
                    JSONObject json30 = JsonRequests.getGraphDataJson(prefrence.getUserId(), prefrence.getAuthToken());
                    // A null body from getGraphDataJson skips the graph request: onSuccess is
                    // called directly with an empty BaseModel and type 43, which continues the
                    // chain on the same call stack as if the graph step had succeeded.
                    if (json30 != null)
                        getMasterData(json30, 43);
                    else onSuccess(new BaseModel(), 43);
                    Logger.getInstance().LogI("REQUEST_TYPE76", "REQUEST_TYPE43", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 21:
                    // Both dates use the dd-MMM-yyyy pattern and are upper-cased, so a month
                    // written "Jan" becomes "JAN"; together they bound a window from three months
                    // ago up to today for the attendance request.
                    String currentdate = DateFormating.getCurrentDateByPattern("dd-MMM-yyyy").toUpperCase();
                    String monthbackDate = DateFormating.getThreeMonthAgoDateByPattern("dd-MMM-yyyy").toUpperCase();

                    // Takes the org id and company code from the first row of the user table,
                    // loading the whole table twice; an empty table makes get(0) throw, and
                    // nothing here catches it.
                    String orgIdByUser=QuarirenApplication.getDaoSession().getUserTableDao().loadAll().get(0).getOrgId();
                    String compcode=QuarirenApplication.getDaoSession().getUserTableDao().loadAll().get(0).getCompanyCd();
                    /*REQUESTING FOR THE ATTENDANCE MASTER DATA JSON*/
                    JSONObject attendanceJson = JsonRequests.getSelectAttendanceRqstJson(prefrence.getAuthToken(), prefrence.getUserId(), orgIdByUser, compcode, prefrence.getUserId(), monthbackDate, currentdate);
                    getData(attendanceJson, 71, Utility.getInstance().getBaseUrl() + "/selectAttendance", AttendanceResponse.class);
                    break;
                case 71:
                    /*REQUESTING FOR THE INVENTORY MASTER DATA JSON*/
                    JSONObject inventoryJson1 = JsonRequests.getMyInventoryJson(prefrence.getAuthToken(), prefrence.getUserId());
                    getData(inventoryJson1, 22, Utility.getInstance().getBaseUrl() + "/getInventory", MyInventoryResponse.class);
                    break;
                case 22:
                    /*REQUESTING FOR THE INVOICE INVENTORY MASTER DATA JSON*/
                    JSONObject inventoryJson = JsonRequests.getInvoiceInventoryJson(prefrence.getAuthToken(), prefrence.getUserId());
                    // Invoice inventory answers as 72, whose case sends the theme request.
                    getData(inventoryJson, 72, Utility.getInstance().getBaseUrl() + "/getInvoiceInventory", InvoiceInventoryResponse.class);
                    break;
                case 72:
                    /*REQUESTING FOR THE APP THEME JSON*/
                    JSONObject json31 = JsonRequests.getAppThemeJson(
                            prefrence.getAuthToken(), prefrence.getUserId());

                    // Built directly rather than through getData, so this step runs no
                    // connectivity check and no null check on the body.
                    new ServerRequest(MasterDataService.this, Utility.getInstance().getBaseUrl() + "/getAppTheme", json31, 23, this, sharedPreference.getDbOfCurrentCompany(), ThemeResponse.class).executeToServer();
                    Logger.getInstance().LogI("REQUEST_TYPE72", "REQUEST_TYPE23", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 23:
                    // Only a ThemeResponse moves the chain on; any other model for type 23 ends
                    // the switch without a next request or a stop call.
                    if (baseModel instanceof ThemeResponse) {
                        ThemeResponse themeResponse = (ThemeResponse) baseModel;
                        // The fonts path is needed only for the download right here, so it stays
                        // local; the images path goes into the field because step 24 uses it after
                        // the fonts download reports back.
                        String fonts = themeResponse.getTheme().getLocations().getFonts();
                        images = themeResponse.getTheme().getLocations().getImages();
                        // The fonts download uses "fonts" as the file name and reports as 24; the
                        // images download in step 24 uses "image" and reports as 25.
                        downloadZipFile(fonts, this, "fonts", 24);
                        Logger.getInstance().LogI("REQUEST_TYPE23", "REQUEST_TYPE24", sharedPreference.getDbOfCurrentCompany());
                    }

                    break;
                case 24:
                    downloadZipFile(images, this, "image", 25);
                    Logger.getInstance().LogI("REQUEST_TYPE24", "REQUEST_TYPE25", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 25:
                    // Step 25 returns to /getMasterData for the app config, answered as 74.
                    JSONObject appConfigJson = JsonRequests.getAppConfig(prefrence.getUserId(), prefrence.getAuthToken());
                    getMasterData(appConfigJson, 74);
                    Logger.getInstance().LogI("REQUEST_TYPE25", "REQUEST_TYPE74", sharedPreference.getDbOfCurrentCompany());
                    break;
                case 74:
                    // A new AppConfig instance is created before any flag is read, so the check
                    // list, part defect and asset checks in this and the following cases all read
                    // this instance.
                    AppConfig.createNewInstance();
                    /*REQUEST OF CHECK LIST MASTER*/
                    if (AppConfig.getInstance().getCheckFormList().equalsIgnoreCase("TRUE")) {
                        JSONObject checkListJason = JsonRequests.getCheckListJson(prefrence.getAuthToken(), prefrence.getUserId());
                        getIndividualMaster(checkListJason, 73, Utility.getInstance().getBaseUrl() + "/getCheckListMaster", "checkListMaster", CheckListResponse.class);
                    } else {
                        onSuccess(new BaseModel(), 73);
                    }
                    break;
                case 73:
                    /*REQUEST OF PART,DEFECT MAP MASTER*/
                    if (AppConfig.getInstance().getShowPartDefectCode().equalsIgnoreCase("TRUE")) {
                        JSONObject json32 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                        getIndividualMaster(json32, 75, Utility.getInstance().getBaseUrl() + "/getPartDefectMapMaster", "partDefectMapMaster", PartDefectMapMasterResponse.class);
                    } else
                        onSuccess(new BaseModel(), 75);

                    break;
                case 75:
                    /*REQUEST FOR PRODUCT GROUP MASTER,IF ASSET ENABLED*/
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        JSONObject json33 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                        getIndividualMaster(json33, 76, Utility.getInstance().getBaseUrl() + "/getProductGroupMaster", "productGroupMaster", ProductGroupMasterModel.class);
                    } else onSuccess(new BaseModel(), 76);
                    break;
                case 76:
                    /*REQUEST FOR ASSET MAPPING MASTER,IF ASSET ENABLED*/
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        JSONObject json34 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                        getIndividualMaster(json34, 77, Utility.getInstance().getBaseUrl() + "/getAssetMappingMaster", "assetMappingMaster", AssetMappingMasterModel.class);
                    } else onSuccess(new BaseModel(), 77);
                    break;
                case 77:
                    /*REQUEST FOR CALLTYPE MASTER,IF ASSET ENABLED*/
                    if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                        JSONObject json35 = JsonRequests.getIndividualMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
                        getIndividualMaster(json35, 78, Utility.getInstance().getBaseUrl() + "/getCallTypeMaster", "callTypeMaster", CallTypeMaster.class);
                    } else onSuccess(new BaseModel(), 78);
                    break;
                case 78:
                    // Final step: the DAO session is replaced by a new one for the current
                    // company's database, passing true as the last argument, before the loaded and
                    // logged-on flags are saved and the service stops with success and an empty
                    // message.
                    QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(this, sharedPreference.getDbOfCurrentCompany(), true));
                    prefrence.setIsMasterDataLoaded(true);
                    sharedPreference.setLogOn(true);
                    stopServiceMasterService(true, "");
                    break;


            }

        }
    }

    /**
     * Deletes any existing file named isforString in the app's files directory, creates an empty
     * one, sends the download request with that name, then deletes the file once executeToServer
     * returns. An exception in these steps or a missing connection stops the service with an error
     * message instead of going on to reqType.
     */
    private void downloadZipFile(String reqUrl, Context context, String isforString, int reqType) {
        if (Utility.getInstance().isNetworkConnected(this)) {
            try {
                File file = new File(context.getFilesDir(), isforString);
                if (file.exists()) {
                    FileUtils.deleteQuietly(file);
                }
                // deleteQuietly reports no failure, so this check creates the file only if it is
                // really gone; a file that could not be deleted is left as it is.
                if (!file.exists()) {
                    file.createNewFile();
                }


                // The URL is the base URL, a slash and the path taken from the theme response; the
                // file name and false go to ServerRequest as they are.
                new ServerRequest(MasterDataService.this, Utility.getInstance().getBaseUrl() + "/" + reqUrl, isforString, reqType, this, false).executeToServer();

                if (file.exists()) {
                    FileUtils.deleteQuietly(file);
                }
            } catch (Exception e) {
                stopServiceMasterService(false, getString(R.string.problem_error_msg));
                e.printStackTrace();
            }
        } else {
            stopServiceMasterService(false, getString(R.string.network_error));
        }
    }

    //common method for the master data request
    private void getMasterData(JSONObject requestJson, int reqType) {
        // Master data steps differ only in body and request type; the endpoint and response class
        // are fixed here.
        getData(requestJson, reqType, Utility.getInstance().getBaseUrl() + "/getMasterData", MasterDataResponse.class);
    }

    /**
     * When offline, the whole service stops with the network error; a null body sends nothing and
     * calls nothing else, so the chain goes no further while the service stays in the foreground.
     */
    private void getData(JSONObject json, int requsetType, String url, Class<?> responseClass) {
        if (Utility.getInstance().isNetworkConnected(this)) {
            if (json != null)
                new ServerRequest(MasterDataService.this, url, json, requsetType, this, sharedPreference.getDbOfCurrentCompany(), responseClass).executeToServer();
        } else {
            stopServiceMasterService(false, getString(R.string.network_error));
        }

    }

    //common method for the individual master data request
    private void getIndividualMaster(JSONObject requestJson, int reqType, String apiEndPoint, String key, Class<?> classType) {
        // Same checks as getData, but uses the ServerRequest constructor that also takes true and
        // the key naming the master, with the database name last.
        if (Utility.getInstance().isNetworkConnected(this)) {
            if (requestJson != null) {
                new ServerRequest(MasterDataService.this, apiEndPoint, requestJson, reqType, this, true, classType, key, sharedPreference.getDbOfCurrentCompany()).executeToServer();
            }
        } else {
            stopServiceMasterService(false, getString(R.string.network_error));
        }
    }

    @Override
    public void onError(String message) {
        // Clears the loaded flag before stopping, so a failed run is not recorded as loaded
        // whatever an earlier run stored.
        prefrence.setIsMasterDataLoaded(false);
        stopServiceMasterService(false, message);
    }

    /**
     * Left empty; this service moves from step to step only through the (BaseModel, int) overload.
     */
    @Override
    public void onSuccess(BaseModel baseModel) {

    }

    /**
     * Handled the same way as onError; the tag is not used.
     */
    @Override
    public void onNetworkError(String message, String tag) {
        prefrence.setIsMasterDataLoaded(false);
        stopServiceMasterService(false, message);
    }

    /**
     * Left empty, like the one-argument overload.
     */
    @Override
    public void onSuccess(BaseModel baseModel, String key) {

    }

    /**
     * Single exit for both outcomes. The last graph data date is set to now even when the download
     * failed; then a result notification is posted, the running flag is cleared, the result is
     * broadcast locally, and the foreground notification is removed before stopSelf.
     */
    private void stopServiceMasterService(boolean isSuccess, String message) {

        prefrence.setLastGraphData(DateFormating.getRegistrationDate(new Date()));
        if (isSuccess) {
            Logger.getInstance().LogV("master data downloaded", "", sharedPreference.getDbOfCurrentCompany());

        } else {
            Logger.getInstance().LogV("master data not downloaded", "" + message, sharedPreference.getDbOfCurrentCompany());
        }
        Log.e("stopServiceMasterServic", "" + message);


        // The title is the downloaded text in both cases; only the body, empty on success and the
        // message on failure, tells them apart, and no tap intent is passed, unlike the progress
        // notification.
        Notification notification = GlobalMethods.getNotification(this, getString(R.string.Master_data_downloaded), isSuccess ? "" : message, false, false, getString(R.string.channelname_master_Data_download), "channel_servitium_masters", getString(R.string.data_update_alert), NotificationManager.IMPORTANCE_DEFAULT, null);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFCATION_STATUS_ID, notification);


        // Cleared before the broadcast is sent, so a receiver that checks the flag on receipt sees
        // it false.
        isServiceRunning = false;
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        Intent intent = new Intent(ACTION_RESULT1);
        // moveToLogin carries the success flag; on success from step 78 errorMessage is the empty
        // string.
        intent.putExtra("moveToLogin", isSuccess);
        intent.putExtra("errorMessage", message);
        localBroadcastManager.sendBroadcast(intent);
        stopForeground(true);
        stopSelf();
    }

    /**
     * Handler on the background looper; each message it handles starts the chain from step 41, the
     * same as onStartCommand, ignoring the message content.
     */
    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            JSONObject json = JsonRequests.getBrandMasterJson(prefrence.getUserId(), prefrence.getAuthToken());
            getMasterData(json, 41);
        }
    }
}
