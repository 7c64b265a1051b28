/*
 * Sends one queued sync job to the server and applies its outcome to the local company database.
 * processRequest checks the URL, the payload and a request tag that names the database after
 * "_db_" (and, for table jobs, the table, primary key name and value). It then stamps the user's
 * last sync time, inlines image data for document jobs and hands the payload to ServerRequest with
 * a wrapping listener. Tagged success and error callbacks run updateDB, which removes the job from
 * ScheduledJobTable through deleteJobFromTable and updates the row named in the tag before the
 * caller's listener is told. Network errors skip updateDB, so the job stays queued.
 */
package com.quariren.crm.network;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quariren.crm.AsynTaskClasses.ObjectToJsonObject;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.gsonModels.PushReceivedResponse;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.services.PushDataUpdateService;
import com.quariren.crm.services.PushReceivedService;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.Utility;

import fenraDor.ScheduledJobTable;
import fenraDor.ScheduledJobTableDao;
import fenraDor.userTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestProcessor {

    /**
     * processRequest rewrites jsonPayload for DocumentTable jobs and fills responseClassName with
     * BaseModel's name when it is empty, so after a run both hold the values actually sent.
     */
    private String serverUrl, jsonPayload, responseClassName, requestTag;
    private Context ctx;
    private ServerUpdatedResponseListener responseListener;
    /**
     * Static and shared by every instance: deleteJobFromTable appends each tag whose delete left
     * the ScheduledJobTable count unchanged, and nothing in this class reads or clears it.
     */
    public static ArrayList<String> idsToBeDeleted = new ArrayList<>();

    public RequestProcessor(String serverUrl, String jsonPayload,
                            String responseClassName, String requestTag,
                            Context ctx,
                            ServerUpdatedResponseListener responseListener) {
        this.serverUrl = serverUrl;
        this.jsonPayload = jsonPayload;
        this.responseClassName = responseClassName;
        this.requestTag = requestTag;
        this.ctx = ctx;
        this.responseListener = responseListener;
    }

    /**
     * Returns false without any network call when a precondition fails or the image cannot be
     * encoded. True only means the request was handed to ServerRequest; the server outcome arrives
     * later through the listener.
     */
    public boolean processRequest() {
        if (TextUtils.isEmpty(serverUrl)) {
            return false;
        }
        // The tag must contain "_db_" because everything after it names the company database used
        // for the DAO session, the preferences and the logs.
        if (TextUtils.isEmpty(jsonPayload) || TextUtils.isEmpty(requestTag) || !requestTag.contains("_db_")) {
            return false;
        }
        // Takes the text after the first "_db_"; for example, the tag
        // "tb_callListTable_primarykey_id_value_42_db_main" yields "main".
        String dbName = requestTag.substring(requestTag.indexOf("_db_") + 4);
        Logger.getInstance().LogI("RequestProcessor ", " -requestTag - " + requestTag, dbName);
        // Only the first user row gets the new last sync time, and it is stamped before the
        // request is sent, so it changes even if the server call later fails.
        List<userTable> userTableList = QuarirenApplication.getDaoSession(ctx,dbName,true).getUserTableDao().loadAll();
        if (userTableList.size() > 0) {
            userTable ut = userTableList.get(0);
            ut.setLastSynTime(new Date());
            QuarirenApplication.getDaoSession(ctx,dbName,true).getUserTableDao().update(ut);
        }
        // For document uploads, the first submitImage entry carries in base64ImageData the value
        // logged as the image path, and it is replaced with the Base64 text of the bytes returned
        // by Utility.getImageByteArray.
        if (!TextUtils.isEmpty(requestTag) && requestTag.contains("DocumentTable")) {
            try {
                JSONObject jsonObject = new JSONObject(jsonPayload);
                // getJSONArray and the cast of get(0) throw when submitImage is missing, empty or
                // not an object, and the catch below turns that into a false return.
                JSONArray submitImageArray = jsonObject.getJSONArray("submitImage");
                JSONObject object = (JSONObject) submitImageArray.get(0);
                Logger.getInstance().LogI("RequestProcessor requestTag", "Image Path ----" + object.getString("base64ImageData"), dbName);
                byte[] byteArray = Utility.getInstance().getImageByteArray(object.getString("base64ImageData"), dbName);
                // Flag 0 is Base64.DEFAULT, so the encoded text contains line breaks every 76
                // characters.
                String encodedBase64 = Base64.encodeToString(byteArray, 0);
                if (!TextUtils.isEmpty(encodedBase64)) {
                    Logger.getInstance().LogI("RequestProcessor requestTag", "encodedImage Created", dbName);
                } else {
                    Logger.getInstance().LogI("RequestProcessor requestTag", " encodedImage not Created", dbName);
                    // An empty encoding stops the job here: no request is made, and since updateDB
                    // never runs, the job stays in ScheduledJobTable.
                    return false;
                }

                object.put("base64ImageData", encodedBase64);
                submitImageArray.put(0, object);
                jsonObject.put("submitImage", submitImageArray);
                // The rebuilt JSON replaces jsonPayload, so the server receives the encoded image
                // bytes rather than the stored reference.
                jsonPayload = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().LogI("RequestProcessor -> Image Expection", "exception ---" + e.getMessage(),dbName);
                // Any failure while building the image payload is logged locally and reported as a
                // non-fatal error, and the job is not sent.
                GlobalMethods.logNonFatalError(new Exception("RequestProcessor ->processRequest " + requestTag + " exception - " + e.getMessage()));
                return false;
            }
        }

        // load the response class
        if (TextUtils.isEmpty(responseClassName)) {
            // An empty class name falls back to BaseModel, and a name that Class.forName cannot
            // load falls back the same way below, so parsing always has a target class.
            responseClassName = BaseModel.class.getName();
        }
        Class responseClazz = null;
        try {
            responseClazz = Class.forName(responseClassName);
        } catch (Exception e) {
            e.printStackTrace();
            responseClazz = BaseModel.class;
        }

        // The wrapping listener lets this class update local tables on the tagged callbacks before
        // notifying the caller's listener, which may be null.
        new ServerRequest(ctx, serverUrl, jsonPayload, requestTag, new ServerUpdatedResponseListener() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                // The untagged success callbacks only forward the result, so no table update or
                // job deletion happens on these paths.
                if (responseListener != null) {
                    responseListener.onSuccess(baseModel);
                }
            }

            @Override
            public void onSuccess(BaseModel baseModel, int requestId) {
                if (responseListener != null) {
                    responseListener.onSuccess(baseModel, requestId);
                }
            }

            @Override
            public void onSuccess(BaseModel baseModel, String requestTag) {
                // updateDB runs first, so local rows and the job table are already updated when
                // the caller's listener sees the success.
                updateDB(baseModel, requestTag, true);
                if (responseListener != null) {
                    responseListener.onSuccess(baseModel, requestTag);
                }
            }

            @Override
            public void onError(String requestTag) {
                // With no model, updateDB still deletes the job and passes isSuccess false to the
                // table handler named in the tag.
                updateDB(null, requestTag, false);
                if (responseListener != null) {
                    responseListener.onError(requestTag);
                }
            }

            @Override
            public void onError(BaseModel baseModel, String requestTag) {

                // this message code is handled as a network error
                if(baseModel!= null && "WAE000029".equalsIgnoreCase(baseModel.getMessageCode())) {
                    onNetworkError("", requestTag);
                } else {
                    updateDB(baseModel, requestTag, false);
                    if (responseListener != null) {
                        responseListener.onError(baseModel, requestTag);
                    }
                }
            }

            @Override
            public void onNetworkError(String errorMessage, String requestTag) {
                // For device token jobs the sent flag is set to false. No path in this callback
                // calls updateDB, so other jobs keep their ScheduledJobTable row.
                if (!TextUtils.isEmpty(requestTag) && requestTag.contains("deviceTokenStatus")) {
                    String dbName = requestTag.substring(requestTag.indexOf("_db_") + 4);
                    new CompanyPreference(ctx,dbName).setIsDeviceTokenSend(false);
                }
                if (responseListener != null) {
                    responseListener.onNetworkError(errorMessage, requestTag);
                }
            }
        }, responseClazz).executeToServer();
        return true;
    }

    /**
     * Update the db based on the table named in the request tag
     *
     * @param baseModel
     * @param requestTag
     * @param isSuccess
     */
    private void updateDB(BaseModel baseModel, String requestTag, boolean isSuccess) {
        // Every exception is caught and logged here, so a failed local update never stops the
        // listener callbacks, which still run after this returns.
        try {
            try {
                // Device token jobs store isSuccess in the company preferences and return before
                // deleteJobFromTable, so their ScheduledJobTable row is not removed here. An
                // exception in this check is only printed, and processing falls through to the job
                // deletion.
                if(!TextUtils.isEmpty(requestTag) && requestTag.contains("deviceTokenStatus")) {
                    String dbName = requestTag.substring(requestTag.indexOf("_db_") + 4);
                    new CompanyPreference(ctx,dbName).setIsDeviceTokenSend(isSuccess);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // removed the job from the db
            deleteJobFromTable(requestTag);
            // Only tags of the form tb_<table>_primarykey_<key>_value_<value>_db_<db> reach the
            // table handlers and the broadcasts; other tags only have their job deleted. Each
            // indexOf call takes the first occurrence of its marker.
            if (requestTag.contains("tb_") && requestTag.contains("_primarykey_") && requestTag.contains("_value_") && requestTag.contains("_db_")) {
                // The offsets 3, 12, 7 and 4 are the lengths of "tb_", "_primarykey_", "_value_"
                // and "_db_". For "tb_callListTable_primarykey_id_value_42_db_main" this gives
                // table "callListTable", key "id", value "42" and database "main".
                String url = requestTag.substring(requestTag.indexOf("tb_") + 3, requestTag.indexOf("_primarykey_"));
                String primaryKeyName = requestTag.substring(requestTag.indexOf("_primarykey_") + 12, requestTag.indexOf("_value_"));
                String primarykeyValue = requestTag.substring(requestTag.indexOf("_value_") + 7, requestTag.indexOf("_db_"));
                String dbName = requestTag.substring(requestTag.indexOf("_db_") + 4);
                // A table name with no case falls through without a handler but still triggers
                // both broadcasts below.
                switch (url) {
                    case "callListTable":
                        // There are three paths here. If both server ids are present, they are
                        // stored. Otherwise the call id found by getCallIdFromPrimaryKey is used
                        // with the packet id. Failing both, the overload without server ids is
                        // used, which also passes true as its sixth argument.
                        if (baseModel != null && !TextUtils.isEmpty(baseModel.getResponseId()) && !TextUtils.isEmpty(baseModel.getBilateralPacketId())) {
                            SaveValuesInDb.updateValuesInCallListTable(baseModel.getResponseId(), baseModel.getBilateralPacketId(),
                                    this.ctx, primaryKeyName, primarykeyValue, false, isSuccess, dbName);
                        } else {
                            String callId = SaveValuesInDb.getCallIdFromPrimaryKey(primaryKeyName, primarykeyValue, this.ctx, dbName);
                            if (!TextUtils.isEmpty(callId) && baseModel != null && !TextUtils.isEmpty(baseModel.getBilateralPacketId())) {
                                SaveValuesInDb.updateValuesInCallListTable(callId, baseModel.getBilateralPacketId(),
                                        this.ctx, primaryKeyName, primarykeyValue, false, isSuccess, dbName);
                            } else {
                                SaveValuesInDb.updateValuesInCallListTable(primaryKeyName, primarykeyValue, false, isSuccess, this.ctx, true, dbName);
                            }
                        }
                        break;
                    case "dayExpanseTable":
                        // Only the packet id is checked here, so getResponseId may be empty or
                        // null when it is passed on.
                        if (baseModel != null && !TextUtils.isEmpty(baseModel.getBilateralPacketId())) {
                            SaveValuesInDb.updateValuesInDayExpenseTable(baseModel.getResponseId(), baseModel.getBilateralPacketId(), this.ctx, primaryKeyName, primarykeyValue, false, isSuccess, dbName);
                        } else {
                            SaveValuesInDb.updateValuesInDayExpenseTable(primaryKeyName, primarykeyValue, false, isSuccess, this.ctx, dbName);
                        }
                        break;
                    case "attandenceLeaveTable":
                        SaveValuesInDb.updateValuesInAttendanceTable(primaryKeyName, primarykeyValue, false, isSuccess, this.ctx, dbName);
                        break;
                    case "geoTrackingTable":
                        SaveValuesInDb.updateValuesInGeoTrackingTable(primaryKeyName, primarykeyValue, false, isSuccess, this.ctx, dbName);
                        break;
                    case "collectionListTable":
                        SaveValuesInDb.updateValuesInCallListTableForCollection(primaryKeyName, primarykeyValue, isSuccess, this.ctx, dbName);
                        break;
                    case "DocumentTable":
                        SaveValuesInDb.updateDocumentTable(primaryKeyName, primarykeyValue, false, isSuccess, this.ctx, dbName);
                        break;
                    case "feedBack":
                        // Feedback and soft closure share one path. With a packet id,
                        // ObjectToJsonObject runs with the stored auth token and user id. Without
                        // one, nothing is written locally, although the job was already deleted
                        // above.
                        if (baseModel != null && !TextUtils.isEmpty(baseModel.getBilateralPacketId())) {
                            CompanyPreference preference = new CompanyPreference(this.ctx,dbName);
                            new ObjectToJsonObject(this.ctx,
                                    baseModel.getBilateralPacketId(),
                                    true, baseModel.getResponseId(),
                                    preference.getAuthToken(),
                                    preference.getUserId(),dbName).execute();
                        } else {
                            // Do nothing
                        }
                        break;
                    case "softCloser":
                        if (baseModel != null && !TextUtils.isEmpty(baseModel.getBilateralPacketId())) {
                            CompanyPreference preference = new CompanyPreference(this.ctx,dbName);
                            new ObjectToJsonObject(this.ctx,
                                    baseModel.getBilateralPacketId(),
                                    true, baseModel.getResponseId(),
                                    preference.getAuthToken(),
                                    preference.getUserId(),dbName).execute();
                        } else {
                            // Do nothing
                        }
                        break;

                    case "WarRoomQueryTable":
                        // The model is passed as it is and may be null on the onError(String)
                        // path.
                        SaveValuesInDb.updateWarRoomQueryTable(baseModel, primaryKeyName, primarykeyValue, false, isSuccess, this.ctx, dbName);
                        break;

                    case "inventryTable":
                        // The cast only holds when the job was sent with MyInventoryResponse as
                        // its response class; a WSState other than "1" leaves the inventory
                        // unchanged.
                        if (baseModel != null && "1".equalsIgnoreCase(baseModel.getWSState())) {
                            SaveValuesInDb.saveInventoryList(this.ctx, (MyInventoryResponse) baseModel,dbName);
                        }
                        break;

                    case "pushDataTable":
                        if (baseModel != null && "1".equalsIgnoreCase(baseModel.getWSState())) {
                            SaveValuesInDb.savePushDataInTable((PushReceivedResponse) baseModel, this.ctx,dbName);
                                // After the push data is saved, PushDataUpdateService is started
                                // with the database name unless it is already running. From API 26
                                // (O), a start from the background must use
                                // startForegroundService.
                                if(!Utility.getInstance().isServiceRunning(this.ctx,PushDataUpdateService.class)) {
                                    Intent pushDataIntent = new Intent(this.ctx, PushDataUpdateService.class);
                                    pushDataIntent.putExtra("dbName",dbName);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        this.ctx.startForegroundService(pushDataIntent);
                                    } else {
                                        this.ctx.startService(pushDataIntent);
                                    }
                                }
                        }
                        // PushReceivedService is stopped for every pushDataTable outcome, whether
                        // or not the data was saved.
                        this.ctx.stopService(PushReceivedService.getStartIntent(this.ctx));
                        break;
                }
                // notify listeners that the table was updated and the sync finished

                Intent toupdatedSavedTask = new Intent(url);
                // The first broadcast uses the table name as its action, reaching receivers
                // registered for that table. The second broadcasts "ForceSyn Finished" after each
                // job whose tag had the full table pattern.
                LocalBroadcastManager.getInstance(this.ctx).sendBroadcast(toupdatedSavedTask);
                Intent forceSyncFinished = new Intent("ForceSyn Finished");
                LocalBroadcastManager.getInstance(this.ctx).sendBroadcast(forceSyncFinished);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The database name for the error log comes from the tag, so a failure on a tag
            // without "_db_" is only printed.
            if (!TextUtils.isEmpty(requestTag) && requestTag.contains("_db_")) {
                Logger.getInstance().LogE("RequestProcessor updateDB error", e.getMessage() + "---" + Log.getStackTraceString(e), requestTag.substring(requestTag.indexOf("_db_") + 4));
            }
        }
    }

    /**
     * Removes the ScheduledJobTable row keyed by the tag and logs the job table before and after
     * the delete.
     */
    private void deleteJobFromTable(String requestTag) {
        if (TextUtils.isEmpty(requestTag)) {
            return;
        }
        try {
            // With no "_db_" in the tag, indexOf returns -1 and the substring starts at index 3,
            // so "abcdef" would open the session named "def".
            String dbName = requestTag.substring(requestTag.indexOf("_db_") + 4);
            Logger.getInstance().LogI("RequestProcessor deleteJobFromTable", "tag ---" + requestTag,dbName);
            ScheduledJobTableDao scheduledJobTableDao = QuarirenApplication.getDaoSession(ctx,dbName,true).getScheduledJobTableDao();
            long sizeBefore = scheduledJobTableDao.count();
            Logger.getInstance().LogI("RequestProcessor deleteJobFromTable", "size ---" + sizeBefore,dbName);
            // greenDAO's unique() throws if more than one row has this tag; the catch below then
            // logs the error, and nothing is deleted.
            ScheduledJobTable scheduledJobTable = QuarirenApplication.getDaoSession(ctx,dbName,true).getScheduledJobTableDao().queryBuilder().where(ScheduledJobTableDao.Properties.Tag.eq(requestTag)).unique();
            if (scheduledJobTable != null) {
                Logger.getInstance().LogI("RequestProcessor deleteJobFromTable", "job payLoad ---" + scheduledJobTable.getPayLoad() +
                        " tag  ---" + scheduledJobTable.getTag(), dbName);
            }
            // The delete uses the tag as the primary key, while the lookup above matches on the
            // Tag column.
            scheduledJobTableDao.deleteByKey(requestTag);
            long sizeAfter = scheduledJobTableDao.count();
            Logger.getInstance().LogI("RequestProcessor after deleteJobFromTable", "after delete size ---" + sizeAfter,dbName);
            // An unchanged count means no row had this key, for example when the job was already
            // removed, and the tag is then kept in idsToBeDeleted.
            if (sizeBefore == sizeAfter) {
                idsToBeDeleted.add(requestTag);
            }
            // Lists every remaining job, for the log only.
            List<ScheduledJobTable> scheduledJobTableList = QuarirenApplication.getDaoSession(ctx,dbName,true).getScheduledJobTableDao().loadAll();
            for (ScheduledJobTable scheduledJobTablee1 : scheduledJobTableList) {
                Logger.getInstance().LogI("RequestProcessor deleteJobFromTable", "payload remianing---" + scheduledJobTablee1.getPayLoad() + " tag  ---" + scheduledJobTablee1.getTag(), dbName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The catch derives the database name from the tag in the same way as above.
            Logger.getInstance().LogE("RequestProcessor deleteJobFromTable error", e.getMessage() + "---" + requestTag, requestTag.substring(requestTag.indexOf("_db_") + 4));
            GlobalMethods.logNonFatalError(new Exception("RequestProcessor ->deleteJobFromTable "  + requestTag + " exception - " + e.getMessage()));
        }
    }
}
