/*
 * A foreground Android service works through a local table of pending push entries for one
 * database, one entry per pass. Each start command records a cutoff time. processPushDataFromTable
 * then picks an entry that is not yet marked updated and whose id is below that cutoff, marks it,
 * and does one of two things: it handles the entry locally and recurses to the next, or it sends a
 * server request tagged with the entry id and database name. The listener callbacks decode that
 * tag, delete the entry on success or re-insert it under a fresh time-based id on failure, and
 * call processPushDataFromTable again. When no eligible entry remains or no network is connected,
 * the service stops itself.
 */
package com.quariren.crm.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.gsonModels.AssetMappingMasterModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.CallTypeMaster;
import com.quariren.crm.gsonModels.CheckListResponse;
import com.quariren.crm.gsonModels.FollowUpReminderResponse;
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
import com.quariren.crm.gsonModels.ReceivedWarroomResponse;
import com.quariren.crm.gsonModels.RepairMasterData;
import com.quariren.crm.gsonModels.ServiceMasterData;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.DaoSession;
import fenraDor.PushDataTable;
import fenraDor.PushDataTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class PushDataUpdateService extends Service implements AppConts, ServerResponseListener {
    /**
     * Fixed ID for the ongoing foreground notification. Because onCreate and onStartCommand both
     * use it, the second startForeground call updates that notification instead of adding another.
     */
    private static final int NOTIFCATION_ID=131;
    /**
     * Cutoff set on each start command and compared against entry ids. Failed entries are
     * re-inserted with the current time as id, which is later than this value, so they wait for
     * the next start instead of looping within this run.
     */
    private long syncStartTimeStamp;
    private SharedPreference sharedPreference;
    /**
     * Database named by the last start intent. processPushDataFromTable always reads this field,
     * while the callbacks update entries in the database named inside the request tag.
     */
    private String dbName;
    private CompanyPreference preference;
    /**
     * Maps lowercased master names to endpoint path suffixes. It is static, so it is built on the
     * first pass and kept for the rest of the process.
     */
    private static HashMap<String, String> mMasterTypeMap = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotes the service to foreground as soon as it is created, on a dedicated push-update
        // channel.
        Notification notification=GlobalMethods.getNotification(this,getString(R.string.push_data_update),getString(R.string.push_data_mssg),true,false,getString(R.string.channelname_push),"channel_servitium_push_update",getString(R.string.push_channel_description),NotificationManager.IMPORTANCE_DEFAULT,null);
        startForeground(NOTIFCATION_ID,notification);
        Logger.getInstance().LogV("PushDataUpdateService", "OnCreate", "");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated on every start command so that each start runs with the foreground notification
        // in place.
        Notification notification=GlobalMethods.getNotification(this,getString(R.string.push_data_update),getString(R.string.push_data_mssg),true,false,getString(R.string.channelname_push),"channel_servitium_push_update",getString(R.string.push_channel_description),NotificationManager.IMPORTANCE_DEFAULT,null);
        startForeground(NOTIFCATION_ID,notification);
        // A start without a dbName extra has nothing to process, so the service stops and asks not
        // to be restarted. If the system later restarts it because of START_STICKY, the intent is
        // null and this same check stops it.
        if (intent != null && intent.getExtras() != null && intent.getExtras().getString("dbName") != null) {
            dbName = intent.getExtras().getString("dbName");
            // setting timstamp of current sync
            syncStartTimeStamp = new Date().getTime();
            processPushDataFromTable();
        }else {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    /**
     * Takes the next pending push entry received before the current sync started
     * and handles it according to its push type.
     */

    private void processPushDataFromTable() {
        // One-time lazy setup. The keys are the lowercased, trimmed form of a MASTER_DATA entry's
        // data, and the values are appended to the base URL for that master's request.
        if(mMasterTypeMap==null){
            mMasterTypeMap = new HashMap<>();
            mMasterTypeMap.put("servicechargemaster", "/getServiceChargeMaster");
            mMasterTypeMap.put("partmaster", "/getPartMaster");
            mMasterTypeMap.put("modelmaster", "/getModelMaster");
            mMasterTypeMap.put("partpricemaster", "/getPartPriceMaster");
            mMasterTypeMap.put("partnermaster", "/getPartnerMaster");
            mMasterTypeMap.put("partmodelmapmaster", "/getPartModelMapMaster");
            mMasterTypeMap.put("symptommaster", "/getSymptomMaster");
            mMasterTypeMap.put("defectmaster", "/getDefectMaster");
            mMasterTypeMap.put("repairmaster", "/getRepairMaster");
            mMasterTypeMap.put("checklistmaster", "/getCheckListMaster");
            mMasterTypeMap.put("partdefectmapmaster", "/getPartDefectMapMaster");
            mMasterTypeMap.put("productgroupmaster", "/getProductGroupMaster");
            mMasterTypeMap.put("assetmappingmaster", "/getAssetMappingMaster");
            mMasterTypeMap.put("calltypemaster", "/getCallTypeMaster");

        }
        // Session and preferences are rebuilt from dbName on every pass, including passes started
        // from a callback.
        DaoSession daoSession = QuarirenApplication.getDaoSession(PushDataUpdateService.this, dbName, true);
        PushDataTableDao pushDataToUpdateDao = daoSession.getPushDataTableDao();
        preference = new CompanyPreference(this, dbName);
        sharedPreference = new SharedPreference(this);
        // Selects at most one unmarked entry below the cutoff. An entry is marked before any work
        // begins. Successful entries are deleted, and failed ones come back with a later id, so
        // the same entry is not picked twice in one run.
        final QueryBuilder<PushDataTable> pushDataQueryBuilder = pushDataToUpdateDao.queryBuilder().where(PushDataTableDao.Properties.Id.lt(syncStartTimeStamp), PushDataTableDao.Properties.IsUpdated.eq(false)).limit(1);
        // An empty result ends the run and stops the service.
        if (pushDataQueryBuilder == null || !(pushDataQueryBuilder.count() > 0)) {
            Logger.getInstance().LogV("PushDataUpdateService", "querybuilder null or no data", dbName);
            stopSelf();
            return;
        }

        // Network is checked only once an entry exists. Without it the run stops, and the entry
        // stays unmarked so the next start can pick it up.
        if(!Utility.getInstance().isNetworkConnected(this)){
            Logger.getInstance().LogV("PushDataUpdateService", "processPushDataFromTable stopping due to internet", dbName);
            stopSelf();
            return;
        }

        PushDataTable pushDataToUpdateTb = pushDataQueryBuilder.list().get(0);
        Logger.getInstance().LogV("PushDataUpdateService","processPushDataFromTable pushType "+pushDataToUpdateTb.getPushType(),dbName);
        // Cases that send a server request end here, and the chain resumes in onSuccess, onError
        // or onNetworkError. Cases handled locally delete their entry and call this method again.
        switch (pushDataToUpdateTb.getPushType()) {
            case "NEW_CALL":
                showNotification(pushDataToUpdateTb.getAppCompanyName(),pushDataToUpdateTb.getMessage(),(int)System.currentTimeMillis());
                // Marking before the request keeps the entry out of the selection query while the
                // request is in flight. The callback later deletes or re-queues it.
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                // The entry data goes into the call-list request body. The tag built from the
                // entry id and dbName lets the callback find this entry again.
                JSONObject callListRequestJson = JsonRequests.getCallClosureJson(preference.getUserId(), preference.getAuthToken(), pushDataToUpdateTb.getData());
                new ServerRequest(PushDataUpdateService.this, Utility.getInstance().getBaseUrl(PushDataUpdateService.this,dbName) + "/getCallList", callListRequestJson, pushDataToUpdateTb.getId() + "_db_" + dbName, true, CallListResponse.class, PushDataUpdateService.this, true, true).executeToServer();
                break;
            case "UNASSIGN_CALL":
                //Wants to unassign call;
                //removedata;
                //Go to next record;
                showNotification(pushDataToUpdateTb.getAppCompanyName(),pushDataToUpdateTb.getMessage(),(int)System.currentTimeMillis());
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                // Unassigning is purely local: every stored row for the call id in the entry data
                // is deleted, the entry is removed, and receivers of the callListTable action are
                // notified.
                GlobalMethods.deleteAllDataOfParticularCallIdFromDB(daoSession, pushDataToUpdateTb.getData());
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                Intent intentUnassign = new Intent("callListTable");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentUnassign);
                processPushDataFromTable();
                break;
            case "MASTER_DATA":
                // MASTER_DATA entries raise no user notification.
                final masterLastModifiedTableDao masterLastModifiedDao = daoSession.getMasterLastModifiedTableDao();

                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                // Known master names use a dedicated endpoint and response class. Any other name
                // goes to the generic /getMasterData request, with the raw data as the master
                // type.
                if(mMasterTypeMap.containsKey(pushDataToUpdateTb.getData().toLowerCase().trim())) {
                    String masterType;
                    // Epoch default, so a master with no recorded modification date is requested
                    // from the beginning.
                    Date lastModifiedDate = DateFormating.getAppointmentDate("01-Jan-1970");
                    Class className = null;
                    // Picks the response class and the camel-case key under which the master's
                    // last modification date is stored. For example, data " PartMaster "
                    // lowercases and trims to partmaster, which gives PartMaster.class, masterType
                    // partMaster and path /getPartMaster.
                    switch (pushDataToUpdateTb.getData().toLowerCase().trim()){
                        case "servicechargemaster":
                            className = ServiceMasterData.class;
                            masterType = "serviceChargeMaster";
                            break;
                        case "partmaster":
                            className = PartMaster.class;
                            masterType = "partMaster";
                            break;
                        case "modelmaster":
                            className = ModelMaster.class;
                            masterType = "modelMaster";
                            break;
                        case "partpricemaster":
                            className = PartPriceMaster.class;
                            masterType = "partPriceMaster";
                            break;
                        case "partnermaster":
                            className = PartnerMasterData.class;
                            masterType = "partnerMaster";
                            break;
                        case "partmodelmapmaster":
                            className = PartModelMapResponse.class;
                            masterType = "partModelMapMaster";
                            break;
                        case "symptommaster":
                            className = IndividualMasterData.class;
                            masterType = "symptomMaster";
                            break;
                        case "defectmaster":
                            className = IndividualMasterData.class;
                            masterType = "defectMaster";
                            break;
                        case "repairmaster":
                            className = RepairMasterData.class;
                            masterType = "repairMaster";
                            break;
                        case "checklistmaster":
                            className = CheckListResponse.class;
                            masterType = "checkListMaster";
                            break;
                        case "partdefectmapmaster":
                            className = PartDefectMapMasterResponse.class;
                            masterType = "partDefectMapMaster";
                            break;
                        case "productgroupmaster":
                            className=ProductGroupMasterModel.class;
                            masterType = "productGroupMaster";
                            break;
                        case "assetmappingmaster":
                            className=AssetMappingMasterModel.class;
                            masterType = "assetMappingMaster";
                            break;
                        case "calltypemaster":
                            className = CallTypeMaster.class;
                            masterType = "callTypeMaster";
                            break;
                        // The containsKey guard above means only mapped names reach this switch. A
                        // name mapped without a case here would leave className null, and the
                        // request below would not be sent.
                        default:
                            masterType = null;
                            break;
                    }

                    // The last modification date is looked up by the camel-case masterType, not by
                    // the raw entry data.
                    masterLastModifiedTable modifiedTable = masterLastModifiedDao.queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq(masterType)).unique();
                    if (modifiedTable != null) {
                        lastModifiedDate = modifiedTable.getLastModifiedDate();
                    }
                    JSONObject jsonRequest = JsonRequests.getJsonForUpdatePush(preference.getUserId(), preference.getAuthToken(), lastModifiedDate);
                    if (className != null && jsonRequest != null) {
                        String urlParam=mMasterTypeMap.get(pushDataToUpdateTb.getData().toLowerCase().trim());
                        // Unlike the other requests, this one also hands masterType to
                        // ServerRequest along with the response class.
                        new ServerRequest(PushDataUpdateService.this, Utility.getInstance().getBaseUrl(this,dbName)+urlParam, jsonRequest, pushDataToUpdateTb.getId() + "_db_" + dbName, true, className, PushDataUpdateService.this, masterType, true).executeToServer();
                    }
                }else {
                    Date lastModifiedDate = DateFormating.getAppointmentDate("01-Jan-1970");


                    // In this branch the raw, untrimmed entry data is both the lookup key and the
                    // master type sent in the request.
                    masterLastModifiedTable modifiedTable = masterLastModifiedDao.queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq(pushDataToUpdateTb.getData())).unique();
                    if (modifiedTable != null) {
                        lastModifiedDate = modifiedTable.getLastModifiedDate();
                    }
                    JSONObject jsonRequest = JsonRequests.getMasterJson(preference.getUserId(), preference.getAuthToken(), pushDataToUpdateTb.getData(), lastModifiedDate);

                    if (jsonRequest != null) {
                        new ServerRequest(PushDataUpdateService.this, Utility.getInstance().getBaseUrl(this,dbName)+"/getMasterData", jsonRequest, pushDataToUpdateTb.getId() + "_db_" + dbName, true, MasterDataResponse.class, PushDataUpdateService.this, pushDataToUpdateTb.getData(), true).executeToServer();
                    }
                }
                break;
            case "UPDATE_CALL":
                showNotification(pushDataToUpdateTb.getAppCompanyName(),pushDataToUpdateTb.getMessage(),(int)System.currentTimeMillis());
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                if (!TextUtils.isEmpty(pushDataToUpdateTb.getData())) {
                    String dataString = pushDataToUpdateTb.getData();
                    // Example: data "1234,5,7" gives callID 1234, stage 5 and pending reason 7.
                    // Data "1234,5" leaves the pending reason null, and any fields after the third
                    // are ignored.
                    String[] splitArr = dataString.split(",");
                    if (splitArr == null || splitArr.length < 2) {
                        Logger.getInstance().LogE("processPushDataFromTable", "UPDATE_CALL if (splitArr == null || splitArr.length < 2) true " + dataString, dbName);
                        // With fewer than two fields the entry is deleted and the run moves on to
                        // the next entry.
                        removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                        processPushDataFromTable();
                        return;
                    }
                    String callID = splitArr[0];
                    String callStageID = splitArr[1];
                    String pendingReasonID = null;
                    if (splitArr.length > 2) {
                        pendingReasonID = splitArr[2];
                    }
                    // Applies the new stage to the stored call; then the entry is deleted and
                    // call-list receivers are notified.
                    GlobalMethods.updateCallStageAndPendingReasonOfCallID(dbName, daoSession, callID, callStageID, pendingReasonID);
                    removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                    Intent intent = new Intent("callListTable");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    processPushDataFromTable();
                } else {
                    // Empty data cannot be applied, so the entry is logged, deleted and skipped.
                    Logger.getInstance().LogE("processPushDataFromTable", "UPDATE_CALL TextUtils.isEmpty(pushDataToUpdateTb.getData()) true", dbName);
                    removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                    processPushDataFromTable();
                }
                break;
            case "ISSUE_INVENTORY":
                showNotification(pushDataToUpdateTb.getAppCompanyName(),pushDataToUpdateTb.getMessage(),(int)System.currentTimeMillis());
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                // The inventory request is sent only when a network is connected.
                if (Utility.getInstance().isNetworkConnected(this)) {
                    JSONObject inventoryJson = JsonRequests.getMyInventoryJson(preference.getAuthToken(), preference.getUserId());
                    if (inventoryJson != null) {
                        new ServerRequest(PushDataUpdateService.this, Utility.getInstance().getBaseUrl(this,dbName) + "/getInventory", inventoryJson, pushDataToUpdateTb.getId() + "_db_" + dbName, true, MyInventoryResponse.class, PushDataUpdateService.this, true).executeToServer();
                    }
                }
                break;
            case "CALL_CLOSED":
                showNotification(pushDataToUpdateTb.getAppCompanyName(),pushDataToUpdateTb.getMessage(),(int)System.currentTimeMillis());
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                final callDetailTableDao callDetailTableDaoTemp = daoSession.getCallDetailTableDao();
                final callListTableDao callListTableDaoTemp = daoSession.getCallListTableDao();
                // The entry data is the call id. unique() expects at most one matching row in each
                // of the detail and list tables.
                callDetailTable callDetailTemp = callDetailTableDaoTemp.queryBuilder().where(callDetailTableDao.Properties.CallId.eq(pushDataToUpdateTb.getData())).unique();
                callListTable callListTableTemp = callListTableDaoTemp.queryBuilder().where(callListTableDao.Properties.CallId.eq(pushDataToUpdateTb.getData())).unique();
                if (callDetailTemp != null) {
                    // Call status 2 is written to the detail row. The list row is looked up
                    // separately and updated only when it and a detail row exist.
                    callDetailTemp.setCallStatus(2);
                    if (callListTableTemp != null) {
                        callListTableTemp.setIsDelivered(true);
                        callListTableTemp.setIsDraft(false);
                        callListTableTemp.setIsQueued(false);
                        callListTableDaoTemp.update(callListTableTemp);
                    }
                    callDetailTableDaoTemp.update(callDetailTemp);
                }
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                Intent intentCallClosed = new Intent("callListTable");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentCallClosed);
                processPushDataFromTable();
                break;
            case "WARROOM_REPLY":
                showNotification(pushDataToUpdateTb.getAppCompanyName(),pushDataToUpdateTb.getMessage(),(int)System.currentTimeMillis());
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                final String dataArray[] = pushDataToUpdateTb.getData().split(",");
                // Data must be exactly three comma-separated fields. Otherwise nothing is
                // requested, the entry is deleted and the run moves on to the next entry.
                if (dataArray.length == 3) {
                    // The three fields go, in order, to the warroom request builder.
                    JSONObject jreqObjWarroom = JsonRequests.getJsonFromReceivedWarroom(preference.getUserId(), preference.getAuthToken(), dataArray[0], dataArray[1], dataArray[2]);
                    if (jreqObjWarroom != null) {
                        new ServerRequest(PushDataUpdateService.this, Utility.getInstance().getBaseUrl(this,dbName) + "/getWarroomReply", jreqObjWarroom, pushDataToUpdateTb.getId() + "_db_" + dbName, true, ReceivedWarroomResponse.class, PushDataUpdateService.this, true).executeToServer();
                    }
                } else {
                    removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                    processPushDataFromTable();
                }
                break;
            case "LOG_ON":
                // LOG_ON and LOG_OFF only set the shared log flag on or off, then the entry is
                // dropped.
                sharedPreference.setLogOn(true);
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                processPushDataFromTable();
                break;
            case "LOG_OFF":
                sharedPreference.setLogOn(false);
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                processPushDataFromTable();
                break;
            case "SEND_LOG":
                // Emailing the log and exporting the database both happen before the entry is
                // marked. The export uses the database found for the entry's company code, which
                // may differ from dbName. Any exception is logged so the queue still advances.
                GlobalMethods.sendEmailOfLog(this, dbName);
                // Exporting database
                try {
                    SharedPreference sharedPreference = new SharedPreference(this);
                    GlobalMethods.exportDB(this, sharedPreference.getDbOfGivenCompanyCode(pushDataToUpdateTb.getAppCompanyCode()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getInstance().LogE("PushDataUpdateService Send_Log", Log.getStackTraceString(e), dbName);
                }
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                processPushDataFromTable();
                break;
            case "SEND_GEOTRACKING":
                updatePushTable(pushDataToUpdateDao,pushDataToUpdateTb);
                GlobalMethods.getOnDemandLocation(getApplicationContext(),"PUSH",null,dbName);
                removeDataEntry(pushDataToUpdateTb.getId(),dbName);
                processPushDataFromTable();
                break;
            case "ATTENDANCE_UNLOCK":
                // The data is a date string. If conversion yields null, or the date falls before
                // today with the time removed, the reset is skipped. The entry is marked but not
                // deleted, so it stays in the table yet is excluded from later queries.
                updatePushTable(pushDataToUpdateDao,pushDataToUpdateTb);
                Date currentString = DateFormating.convertStringToDate(pushDataToUpdateTb.getData());
                // Removing the time makes today's date at any hour count as current rather than
                // past.
                Date currentDate=DateFormating.removeTime(new Date());
                if(currentString==null||currentString.before(currentDate)){
                    processPushDataFromTable();
                    return;
                }
                showNotification(pushDataToUpdateTb.getAppCompanyName(),pushDataToUpdateTb.getMessage(),(int)System.currentTimeMillis());
                // Resets the day end for the given date, then moves to the next entry.
                SaveValuesInDb.resetDayEndForDay(this,currentString,dbName);
                processPushDataFromTable();
                break;
            case "STATIONARY_UPDATED":
                showNotification(pushDataToUpdateTb.getAppCompanyName(),pushDataToUpdateTb.getMessage(),(int)System.currentTimeMillis());
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);

                // The request body is built first; both a connected network and a non-null body
                // are needed to send it.
                JSONObject invoiceInventoryJson = JsonRequests.getInvoiceInventoryJson(preference.getAuthToken(), preference.getUserId());
                if (Utility.getInstance().isNetworkConnected(this) && invoiceInventoryJson != null) {
                    new ServerRequest(PushDataUpdateService.this, Utility.getInstance().getBaseUrl(this,dbName) + "/getInvoiceInventory", invoiceInventoryJson, pushDataToUpdateTb.getId() + "_db_" + dbName, true, InvoiceInventoryResponse.class, PushDataUpdateService.this, true).executeToServer();
                }
                break;
            case "BULLETIN_NEWS":
                // Bulletin entries have nothing to fetch and are dropped at once.
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                removeDataEntry(pushDataToUpdateTb.getId(), dbName);
                processPushDataFromTable();
                break;
            case "CALL_REMINDER":
                showNotification(pushDataToUpdateTb.getAppCompanyName(),pushDataToUpdateTb.getMessage(),(int)System.currentTimeMillis());
                updatePushTable(pushDataToUpdateDao, pushDataToUpdateTb);
                // Reuses the call-closure body builder, with the entry data, for the follow-up
                // reminder endpoint.
                JSONObject jsonObject = JsonRequests.getCallClosureJson(preference.getUserId(), preference.getAuthToken(), pushDataToUpdateTb.getData());
                if (Utility.getInstance().isNetworkConnected(this) && jsonObject != null) {
                    new ServerRequest(PushDataUpdateService.this, Utility.getInstance().getBaseUrl(this,dbName) + "/getFollowUpReminder", jsonObject, pushDataToUpdateTb.getId() + "_db_" + dbName, true, FollowUpReminderResponse.class, PushDataUpdateService.this, true).executeToServer();
                }
                break;


        }
    }


    /**
     * Setting IsUpdated and saving it is what hides the entry from the selection query in
     * processPushDataFromTable.
     */
    private void updatePushTable(PushDataTableDao pushDataToUpdateDao, PushDataTable pushDataToUpdateTb) {
        pushDataToUpdateTb.setIsUpdated(true);
        pushDataToUpdateDao.update(pushDataToUpdateTb);
    }

    /**
     * These success overloads carry no tag and cannot identify an entry, so they do nothing and do
     * not continue the chain.
     */
    @Override

    public void onSuccess(BaseModel baseResultModel) {
    }

    @Override
    public void onSuccess(BaseModel baseModel, int requestId) {

    }

    @Override
    public void onSuccess(BaseModel baseModel, String tag) {
        // A null tag skips straight to the next entry. A tag without the separator returns without
        // continuing the chain.
        if (tag != null) {
            if (!tag.contains("_db_")) {
                return;
            }
            // tag has the form "<push id>_db_<database name>"
            String dbNameTemp = tag.substring(tag.indexOf("_db_") + ("_db_").length());
            String id = tag.substring(0, tag.indexOf("_db_"));
            PushDataTableDao pushDataToUpdateDao = QuarirenApplication.getDaoSession(PushDataUpdateService.this, dbNameTemp.trim(), true).getPushDataTableDao();
            // The entry is looked up in the database named by the tag, not in the field dbName.
            PushDataTable pushData = pushDataToUpdateDao.queryBuilder().where(PushDataTableDao.Properties.Id.eq(Long.valueOf(id))).unique();

            // WSState "1" means success. Some types broadcast an action for local receivers, and
            // the entry is then deleted whatever its type.
            if (baseModel.getWSState().equals("1")) {
                if (pushData != null) {

                    switch (pushData.getPushType()){
                        case "NEW_CALL":
                            Intent intent = new Intent("callListTable");
                            LocalBroadcastManager.getInstance(PushDataUpdateService.this).sendBroadcast(intent);
                            break;
                        case "UNASSIGN_CALL":
                            break;
                        case "MASTER_DATA":
                            break;
                        case "WARROOM_REPLY":
                            Intent reply = new Intent("WARROOM_REPLY");
                            LocalBroadcastManager.getInstance(PushDataUpdateService.this).sendBroadcast(reply);
                            break;
                        case "CALL_CLOSED":
                            break;
                        case "ISSUE_INVENTORY":
                            Intent inventory = new Intent("ISSUE_INVENTORY");
                            LocalBroadcastManager.getInstance(PushDataUpdateService.this).sendBroadcast(inventory);
                            break;
                        case "STATIONARY_UPDATED":
                            break;
                        case "CALL_REMINDER":
                            Intent callReminder = new Intent("CALL_REMINDER");
                            LocalBroadcastManager.getInstance(PushDataUpdateService.this).sendBroadcast(callReminder);
                            break;
                    }
                }
                if(pushData!=null) {
                    removeDataEntry(pushData.getId(), dbNameTemp);
                }
            } else {
                // Any other state re-queues the entry. Because Id is the key, the entry is deleted
                // and re-inserted unmarked under the current time. That time is later than
                // syncStartTimeStamp, so this run skips it and the next start retries it.
                if (pushData != null) {
                    pushData.setIsUpdated(false);
                    pushDataToUpdateDao.deleteByKey(pushData.getId());
                    pushData.setId(System.currentTimeMillis());
                    pushDataToUpdateDao.insert(pushData);
                }
            }
        }
        // Continues the chain with the field dbName, not the database named in the tag.
        processPushDataFromTable();
    }

    /**
     * Opens a session for the given database name, so callbacks can delete from the database named
     * in their tag.
     */
    private void removeDataEntry(Long id,String dbNameTemp) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(PushDataUpdateService.this, dbNameTemp, true);
        PushDataTableDao pushDataToUpdateDao = daoSession.getPushDataTableDao();
        pushDataToUpdateDao.deleteByKey(id);
    }


    @Override
    public void onError(String tag) {
        // A failed request re-queues its entry, and the chain moves on to the next one.
        updatePushDataTable(tag);
        processPushDataFromTable();
    }

    private void updatePushDataTable(String tag) {
        // Tags without the separator are ignored. A non-numeric id part is caught and leaves
        // pushData null, so nothing is re-queued.
        if (!TextUtils.isEmpty(tag) && tag.contains("_db_")) {
            String dbNameTemp = tag.substring(tag.indexOf("_db_") + ("_db_").length());
            PushDataTableDao pushDataToUpdateDao = QuarirenApplication.getDaoSession(PushDataUpdateService.this, dbNameTemp.trim(), true).getPushDataTableDao();
            if (!TextUtils.isEmpty(tag)){
            String id = tag.substring(0, tag.indexOf("_db_"));
                PushDataTable pushData = null;
                try {
                    pushData = pushDataToUpdateDao.queryBuilder().where(PushDataTableDao.Properties.Id.eq(Long.valueOf(id))).unique();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (pushData != null) {
                    pushData.setIsUpdated(false);
                    // Same delete and re-insert as in onSuccess: the fresh time-based id moves the
                    // entry past the current cutoff.
                    pushDataToUpdateDao.deleteByKey(pushData.getId());
                    pushData.setId(System.currentTimeMillis());
                    pushDataToUpdateDao.insert(pushData);
                }
            }
        }
    }

    @Override
    public void onNetworkError(String errorMessage, String tag) {
        // Network failures are handled like errors. If the network is still down, the next pass
        // then stops the run.
        updatePushDataTable(tag);
        processPushDataFromTable();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // The service is used only as a started service and does not support binding.
        return null;
    }

    private void showNotification(String appCompanyName, String message, int notificationID) {
        // Entries without a message raise no notification. Callers pass the current time cast to
        // int as the ID, so notifications normally get distinct IDs and do not replace one
        // another.
        if(!TextUtils.isEmpty(message)) {
            GlobalMethods.showNotification(PushDataUpdateService.this, appCompanyName, message, false, false, notificationID, getString(R.string.channelname_master_Data_download), "channel_servitium_masters", getString(R.string.data_update_alert), NotificationManager.IMPORTANCE_DEFAULT, null);
        }
    }
}
