/*
 * Builds and sends one HTTP call to the CRM backend through Volley, turns the JSON reply into a
 * typed model, may store it in the company's local database, and reports it to a
 * ServerResponseListener. Each constructor fixes the URL, body, response class, request id or tag,
 * and an inputType; executeToServer then dispatches on inputType to a GET, a JSON POST, an image
 * upload or a zip download. Replies on the GET, POST and upload paths go through
 * startBackgroundTask, which parses and saves off the main thread and then picks the callback on
 * the main thread from the message code and WSState. The database name travels inside tag after
 * the marker _db_, so every path except the zip download depends on that tag format. An
 * expired-token reply triggers a token request, whose result is written into Json before the same
 * instance calls executeToServer again.
 */
package com.quariren.crm.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.quariren.crm.R;
import com.quariren.crm.activity.SplashActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.gsonModels.AssetMappingMasterModel;
import com.quariren.crm.gsonModels.AttendanceResponse;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.gsonModels.CallTypeMaster;
import com.quariren.crm.gsonModels.CheckListResponse;
import com.quariren.crm.gsonModels.CollectionListResponse;
import com.quariren.crm.gsonModels.FollowUpReminderResponse;
import com.quariren.crm.gsonModels.IndividualMasterData;
import com.quariren.crm.gsonModels.InvoiceInventoryResponse;
import com.quariren.crm.gsonModels.KnowledgeBankResponse;
import com.quariren.crm.gsonModels.LoginResponse;
import com.quariren.crm.gsonModels.MasterDataResponse;
import com.quariren.crm.gsonModels.MenuListResponse;
import com.quariren.crm.gsonModels.ModelMaster;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.gsonModels.NewTokenResponse;
import com.quariren.crm.gsonModels.PartDefectMapMasterResponse;
import com.quariren.crm.gsonModels.PartMaster;
import com.quariren.crm.gsonModels.PartModelMapResponse;
import com.quariren.crm.gsonModels.PartPriceMaster;
import com.quariren.crm.gsonModels.PartnerMasterData;
import com.quariren.crm.gsonModels.ProductGroupMasterModel;
import com.quariren.crm.gsonModels.ReceivedWarroomResponse;
import com.quariren.crm.gsonModels.RepairMasterData;
import com.quariren.crm.gsonModels.SMSTemplateResponse;
import com.quariren.crm.gsonModels.ServiceMasterData;
import com.quariren.crm.gsonModels.ThemeResponse;
import com.quariren.crm.gsonModels.UserHierarchyResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.JsonUtil;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the settings of one call. The same instance is executed again after a token refresh, so
 * its fields must stay usable after the first send.
 */
public class ServerRequest implements AppConts {

    /**
     * Initial Volley timeout in milliseconds (1800000 ms is 30 minutes), used with MY_RETRY_COUNT
     * by every request this class queues.
     */
    private static final int MY_SOCKET_TIMEOUT = 1800000;
    // requests to this url are not written to the log
    private static final String REGISTRATION_URL = backend("http://crm-service.example/CRM_WS/CS/registration");

    /**
     * The setting crm.server (e.g. http://127.0.0.1:8089) replaces the built-in backend host of a
     * fixed address where it is given; unset, the address stays as it is.
     */
    public static String backend(String url) {
        String server = System.getProperty("crm.server");
        return server == null ? url : url.replaceFirst("^https?://crm-(backend|service)\\.example", server);
    }
    /**
     * Carries the target database after the marker _db_, as in 123_db_sales, sometimes after a
     * timestamp. GET, POST and upload replies are handled only when it contains that marker, and
     * it is also handed back in tag-based callbacks.
     */
    private String               tag;
    /**
     * Passed to the SaveValuesInDb methods for master-type replies, together with the parsed
     * model.
     */
    private String               masterType;
    private Context              context;
    private boolean              isSavedInDb;
    private ServerResponseListener serverResponseListener;
    /**
     * Request address. Comparing it with REGISTRATION_URL decides whether requests, replies and
     * errors are written to Logger and whether failures are reported as non-fatal.
     */
    private String               Url;
    /**
     * Request body. Besides being sent, it supplies callId to two save methods and receives the
     * refreshed authToken before a resend.
     */
    private JSONObject           Json;
    private Class<?> responseClass;
    /**
     * -1 routes a successful reply to the tag or plain onSuccess overloads instead of
     * onSuccess(model, RequestId); the value 83 also keeps a reply out of the database.
     */
    private int                  RequestId;
    private int inputType  = 1;// 0-for GET request parsed from string data, 1 and 4-for json POST,
    // 2-for image upload, 3-for download zip file
    private String mobileNo, password,loginId,fileName;
    /**
     * Read only when a CallListResponse is saved, where it is forwarded to saveCallList.
     */
    private boolean isFromPush ;

    private static final int MY_RETRY_COUNT = 3;

    /**
     * POST with caller-chosen saving and a master type. The tag puts the current time in
     * milliseconds before _db_, so two requests for the same database carry different tags.
     */
    public ServerRequest(Context context, String zipUrl, JSONObject json, int requestId, ServerResponseListener serverResponseListener,
                         boolean isSavedInDb, Class<?> responseClass, String masterType, String dbName) {
        Url = zipUrl;
        Json = json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = responseClass;
        this.context = context;
        this.RequestId = requestId;
        this.serverResponseListener = serverResponseListener;
        inputType = 1;
        this.masterType = masterType;
    this.tag = System.currentTimeMillis()+"_db_"+dbName;
    }

    //For download zip file
    public ServerRequest(Context context, String downloadUrl, String fileName, int requestId, ServerResponseListener serverResponseListener, boolean isSavedInDb) {
        // Only the zip path reads fileName. tag stays null here, which downloadZip never reads.
        this.Url = downloadUrl;
        this.isSavedInDb = isSavedInDb;
        this.fileName = fileName;
        this.serverResponseListener = serverResponseListener;
        this.context = context;
        this.RequestId = requestId;
        inputType = 3;
    }

    /**
     * Parses the body from text. If the text is not valid JSON, the exception is printed and Json
     * stays null.
     */
    public ServerRequest(Context context, String zipUrl, String json, String tag, ServerResponseListener serverResponseListener, Class<?> responseClass) {
        Url = zipUrl;
        try {
            Json = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.serverResponseListener = serverResponseListener;
        this.responseClass = responseClass;
        this.context = context;
        // -1 sends success to the tag overload, and the tag passed in must contain _db_ for
        // setPOSTVolley to send anything.
        RequestId = -1;
        this.tag = tag;
        inputType = 1;
    }


    /**
     * inputType 4 is sent like 1, but on a failure reply processErrorResponse reports the server's
     * messageDescription instead of the tag. Nothing from this form is saved.
     */
    public ServerRequest(Context context, String zipUrl, JSONObject json, int requestId, ServerResponseListener serverResponseListener, Class<?> responseClass) {
        Url = zipUrl;
        Json = json;
        this.responseClass = responseClass;
        this.context = context;
        this.RequestId = requestId;
        this.serverResponseListener = serverResponseListener;
        isSavedInDb = false;
        // No timestamp here: the tag is just the marker plus the database of the company currently
        // selected in SharedPreference.
        tag = "_db_"+new SharedPreference(context).getDbOfCurrentCompany();
        inputType = 4;
    }

    /**
     * A successful reply is always saved into the named database; this form has no way to turn
     * saving off.
     */
    public ServerRequest(Context context, String zipUrl, JSONObject json, int requestId, ServerResponseListener serverResponseListener,
                         String dbName, Class<?> responseClass) {
        Url = zipUrl;
        Json = json;
        this.responseClass = responseClass;
        this.context = context;
        this.RequestId = requestId;
        this.serverResponseListener = serverResponseListener;
        isSavedInDb = true;
        tag = System.currentTimeMillis()+"_db_"+dbName;
        inputType = 1;
    }


    // for image upload
    public ServerRequest(Context context, String zipUrl, JSONObject json, int requestId, ServerResponseListener serverResponseListener,
                         boolean isSavedInDb, Class<?> responseClass, Boolean x) {
        Url = zipUrl;
        Json = json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = responseClass;
        this.context = context;
        this.RequestId = requestId;
        this.serverResponseListener = serverResponseListener;
        // Selects uploadImageVolley, which sends Json through LowPriorityRequest rather than a
        // plain JsonObjectRequest.
        inputType = 2;
        this.masterType = masterType;
        tag = "_db_"+new SharedPreference(context).getDbOfCurrentCompany();
    }

    // for login, keeps the credentials to be saved with the user info
    public ServerRequest(Context context, String zipUrl, JSONObject json, int requestId, ServerResponseListener serverResponseListener, boolean isSavedInDb,
                         Class<?> responseClass, String mobileNo, String password, String loginId, String dbName) {
        Url = zipUrl;
        Json = json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = responseClass;
        this.context = context;
        this.RequestId = requestId;
        this.serverResponseListener = serverResponseListener;
        inputType = 4;
        // These credentials are kept only so saveInDb can pass them to saveUserInfo along with a
        // LoginResponse.
        this.mobileNo = mobileNo;
        this.loginId = loginId;
        this.password = password;
        this.tag = System.currentTimeMillis()+"_db_"+dbName;
    }


    // for simple apis
    public ServerRequest(Context context, String zipUrl, JSONObject json, int requestId, boolean isSavedInDb, Class<?> responseClass,
                         ServerResponseListener serverResponseListener) {
        Url = zipUrl;
        Json = json;
        this.serverResponseListener = serverResponseListener;
        this.context = context;
        RequestId = requestId;
        this.responseClass = responseClass;
        this.isSavedInDb = isSavedInDb;
        // GET requests are only queued when tag contains "_db_", so the tag names the current
        // company's database.
        tag = "_db_"+new SharedPreference(context).getDbOfCurrentCompany();
        // Selects setGETVolley, which sends only Url; Json is not part of a GET request.
        inputType = 0;
    }

    /**
     * The caller supplies tag and masterType. With RequestId -1, a success is reported through
     * onSuccess(model, tag).
     */
    public ServerRequest(Context context, String zipUrl, JSONObject json, String tag, boolean isSavedInDb,
                         Class<?> responseClass, ServerResponseListener serverResponseListener, String masterType, boolean x) {
        Url = zipUrl;
        Json = json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = responseClass;
        this.context = context;
        this.tag = tag;
        this.RequestId = -1;
        inputType = 1;
        this.serverResponseListener = serverResponseListener;
        this.masterType = masterType;
    }

    /**
     * Like the form above, but it records isFromPush, which later reaches saveCallList, and leaves
     * masterType unset.
     */
    public ServerRequest(Context context, String zipUrl, JSONObject json, String tag, boolean isSavedInDb,
                         Class<?> responseClass, ServerResponseListener serverResponseListener, boolean x, boolean isFromPush) {
        Url = zipUrl;
        Json = json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = responseClass;
        this.context = context;
        this.tag = tag;
        this.RequestId = -1;
        inputType = 1;
        this.serverResponseListener = serverResponseListener;
        this.isFromPush = isFromPush;
    }

    public ServerRequest(Context context, String zipUrl, JSONObject json, boolean isSavedInDb,
                         Class<?> responseClass, Boolean x) {
        Url = zipUrl;
        Json = json;
        this.isSavedInDb = isSavedInDb;
        this.responseClass = responseClass;
        this.context = context;
        this.RequestId = -1;
        inputType = 3;
    }

    public ServerRequest(Context context, String zipUrl, JSONObject json, String tag, boolean isSavedInDb,
                         Class<?> responseClass, ServerResponseListener serverResponseListener, boolean x) {
        // Delegates with isFromPush set to false.
        this(context,zipUrl,json,tag,isSavedInDb,responseClass,serverResponseListener,x,false);
    }


    // ****** method to send request to server according to InputType(inputType) determined in constructor *******
    public void executeToServer(){
        // Values outside 0 to 4 fall through without sending anything and without a listener
        // callback.
        switch (inputType){
            case 0:setGETVolley();break;
            case 1:setPOSTVolley();break;
            case 2:uploadImageVolley();break;
            case 3:downloadZip();break;
            case 4:setPOSTVolley();break;
        }
    }

    // ******************************Zip File Download Code**************************************
    private void downloadZip() {
        // Volley GETs Url, and ZipRequest writes the body to fileName inside the app's files
        // directory; its Boolean result says whether that worked.
        ZipRequest zipRequest = new ZipRequest(Request.Method.GET, Url,
                new File(context.getFilesDir(), fileName), new Response.Listener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                if (serverResponseListener != null) {
                    // Both null and false count as failure, so the listener gets the master-data
                    // error text. Success passes an empty BaseModel because the payload is the
                    // file on disk.
                    if (response != null && response) {
                        serverResponseListener.onSuccess(new BaseModel(), RequestId);
                    } else {
                        serverResponseListener.onError(context.getString(R.string.failed_master_data_error));
                    }
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (serverResponseListener != null)
                    serverResponseListener.onError(error.getLocalizedMessage());
            }
        });
        // Same timeout and retry count as the other paths. On each Volley retry the timeout grows
        // by the default backoff multiplier.
        zipRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT,
                MY_RETRY_COUNT,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Url is also passed as the second argument, as in every other queueing call here.
        VolleySingleton.getInstance(context).addToRequestQueue(zipRequest, Url);
    }

    // to upload Image to server
    private void uploadImageVolley() {
        // The request is queued without checking tag first; tag is read only when the reply
        // arrives.
        LowPriorityRequest jsonObjReq = new LowPriorityRequest(Url, Json,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        if (!TextUtils.isEmpty(tag)){
                            if (tag.contains("_db_")){
                                // Everything after the first _db_ is taken as the database name,
                                // used both for logging and for startBackgroundTask.
                                final String dbName = tag.substring(tag.indexOf("_db_") + 4);
                                if (!Url.equals(REGISTRATION_URL)) {
                                    Logger.getInstance().LogI("Method uploadImageVolley - Response Json", "" + response, dbName);
                                }
                                if (serverResponseListener != null) {
                                    // A listener must be set before any parsing or saving happens;
                                    // without one, the reply is not processed at all.
                                    if (RequestId == -1)
                                        startBackgroundTask(response, false,dbName);
                                    else
                                        startBackgroundTask(response, true,dbName);
                                }
                            }
                        }

                    }
                }
                , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Upload failures carry only a fixed resource message, not Volley's error
                        // text.
                        if (serverResponseListener != null)
                            serverResponseListener.onError(context.getString(R.string.server_response_error_msg));
                    }
                });
        // Adding request to request queue
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT,
                MY_RETRY_COUNT,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(jsObjReqOrSelf(jsonObjReq), Url);
    }

    private static Request<?> jsObjReqOrSelf(Request<?> request) {
        return request;
    }

    // #################### Send POST requests to server #####################
    private void setPOSTVolley() {
        // The tag is checked before sending. If it is empty or lacks _db_, no request is queued
        // and the listener gets an error right away.
        if (!TextUtils.isEmpty(tag)){
            if (tag.contains("_db_")){
                // Example: tag 123_db_sales gives indexOf 3, plus 4 for the length of the marker,
                // so substring(7) yields sales.
                final String dbName = tag.substring(tag.indexOf("_db_") + 4);
                if (!Url.equals(REGISTRATION_URL)) {
                    Logger.getInstance().LogV("Method setPOSTVolley - Url", "" + Url, dbName);
                }
                // Volley's JsonObjectRequest form without a method argument sends POST when Json
                // is non-null and GET when it is null.
                JsonObjectRequest jsObjRequest = new JsonObjectRequest(Url, Json, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        if(!TextUtils.isEmpty(tag) && tag.contains("_db_")){
                            final String dbName = tag.substring(tag.indexOf("_db_") + 4);
                            if (!Url.equals(REGISTRATION_URL)) {
                                Logger.getInstance().LogV("Method setPOSTVolley - Response Json", "" + response, dbName);
                            }
                            if (serverResponseListener != null) {
                                // RequestId -1 means the caller identifies the reply by tag, so
                                // the id is not passed with the success callback.
                                if (RequestId == -1)
                                    startBackgroundTask(response, false, dbName);
                                else
                                    startBackgroundTask(response, true, dbName);
                            }
                        }
                        else {
                            serverResponseListener.onError("No DB Name found " + tag + " URL " + Url+" Json "+Json);
                        }

                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(!TextUtils.isEmpty(tag) && tag.contains("_db_")){
                            final String dbName = tag.substring(tag.indexOf("_db_") + 4);
                            if (!Url.equals(REGISTRATION_URL)) {
                                Logger.getInstance().LogE("Method setPOSTVolley - VolleyError", error.toString(), dbName);
                            }
                            if (serverResponseListener != null) {
                                // Transport failures go to onNetworkError with the full tag.
                                // Failures reported by the server arrive later through
                                // processErrorResponse instead.
                                serverResponseListener.onNetworkError(error.toString(), tag);
                            }
                        }
                        else {
                            serverResponseListener.onError("No DB Name found " + tag + " URL " + Url+" Json "+Json);
                        }
                    }
                });

                // Adding it to Volley Request Queue
                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT,
                        MY_RETRY_COUNT,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(context).addToRequestQueue(jsObjRequest, Url);
                // Returning here leaves the missing-database error below for the case where
                // nothing was queued.
                return;
            }
        }
        serverResponseListener.onError("No DB Name found " + tag + " URL " + Url+" Json "+Json);
    }

    /**
     * Parses and saves in doInBackground, then routes the result on the main thread in
     * onPostExecute. isSendRequestId chooses between the id-based and tag-based success callbacks,
     * and dbName selects both the log and the database.
     */
    @SuppressLint("StaticFieldLeak")
    private void startBackgroundTask(final JSONObject response, final boolean isSendRequestId, final String dbName) {
        AsyncTask<Void, BaseModel, BaseModel> postExecuteHandle = new AsyncTask<Void, BaseModel, BaseModel>() {
            @Override
            protected BaseModel doInBackground(Void... voids) {
                Log.v("stBgTsk - dbname","--"+dbName);
                Log.v("stBgTsk - tag","--"+tag);
                Log.v("stBgTsk - url","--"+Url);
                Log.v("stBgTsk - response","--"+response);

                // JsonUtil builds a model of responseClass. That class must be a BaseModel
                // subclass, because the result is cast and its message code is read at once.
                BaseModel data = (BaseModel) JsonUtil
                        .convertJsonToModel(response.toString(), responseClass);
                // WAE000099 marks an expired token. A token request is queued from here, and this
                // reply is neither saved nor reported, because the resend after the refresh
                // produces its own reply.
                if ("WAE000099".equalsIgnoreCase(data.getMessageCode())) {
                    //token expire need to call web services for new token
                    JSONObject jsonObject = JsonRequests.getTokenJson(context,dbName);
                    if (!Url.equals(REGISTRATION_URL)) {
                        Logger.getInstance().LogE("Expire Token", "requesting new token", dbName);
                    }
                    sendTokenRequestToserver(context, jsonObject,tag,response,dbName);
                } else

                    if ("WAE000098".equalsIgnoreCase(data.getMessageCode())){
                        // Access stopped, handled in onPostExecute
                }
                else if(isSavedInDb && !TextUtils.isEmpty(dbName)){
                        // WAE000098 replies are never saved. Otherwise, when saving is on and a
                        // database is known, the reply is stored before any callback runs, so the
                        // data is already in place when the listener is called. Request id 83 is
                        // left out of saving.
                        if (RequestId != 83)
                        saveInDb(data,dbName);
                }

                // The parsed model is returned even for the two special codes, because
                // onPostExecute branches on it.
                return data;
            }

            @Override
            protected void onPostExecute(BaseModel baseModel) {

                Log.v("postExec - dbname","--"+dbName);
                Log.v("postExec - tag","--"+tag);
                Log.v("postExec - url","--"+Url);
                Log.v("postExec - response","--"+response);

                // For an expired token, only a log entry is written here. Any listener callback
                // comes from the resend or from the token request's own handlers.
                if ("WAE000099".equalsIgnoreCase(baseModel.getMessageCode())) {
                    Logger.getInstance().LogE("TOKEN_EXPIRE_MSSG_CODE", baseModel.getMessageCode(), dbName);

                } else if ("WAE000098".equalsIgnoreCase(baseModel.getMessageCode())) {
                    // Stop Application: delete the company database and restart Splash activity
                    Logger.getInstance().LogE("STOP_ACCESS_APP_MSSG_CODE", baseModel.getMessageCode(),dbName);
                    // Access stopped: the company's database and document folder are removed
                    // first, and the listener is never called on this path.
                    Utility.getInstance().resetDBAndDeleteDocFolder(context,dbName);
                    SharedPreference preference = new SharedPreference(context);
                    // With no companies left, every running service is stopped and all preferences
                    // are cleared. With others remaining, only the force-sync service stops. A
                    // null company list, or a null list inside it, skips both.
                    if(preference.getCompanyList()!=null){
                        if (preference.getCompanyList().getCompanyInfoArrayList()!=null){
                            if (preference.getCompanyList().getCompanyInfoArrayList().size() == 0){
                                Log.e("stopallservice","stopallservice");
                                Utility.getInstance().stopAllRunningService(context);
                                // Need to clear shared preferences
                                new SharedPreference(context).clearAllPref();
                            }else {
                                Log.e("stopForceSyncService","stopForceSyncService");
                                Utility.getInstance().stopForceSyncService(context);
                            }
                        }
                    }
                    // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen, and
                    // FLAG_ACTIVITY_CLEAR_TASK removes the existing back stack, so the app
                    // restarts at SplashActivity.
                    Intent i = new Intent(context, SplashActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
                else if ("0".equals(baseModel.getWSState())) {
                    // WSState 0 is a failure reported by the server. Any other value, including
                    // null, counts as success in the branch below.
                    Logger.getInstance().LogE("UN_SUCCESS", baseModel.getWSState(), dbName);
                    processErrorResponse(baseModel, response);
                } else {
                    // isSendRequestId is true whenever RequestId is not -1.
                    if (isSendRequestId) {
                        serverResponseListener.onSuccess(baseModel, RequestId);
                    } else {
                        if (!TextUtils.isEmpty(tag))
                            serverResponseListener.onSuccess(baseModel, tag);
                        else
                            serverResponseListener.onSuccess(baseModel);
                    }
                }
            }
        };
        // execute() uses AsyncTask's default serial executor, so the parsing and saving of several
        // replies run one at a time.
        postExecuteHandle.execute();
    }

    /**
     * Chooses the error text. inputType 4 and null-tag requests get the server's
     * messageDescription; other requests get their tag, and a ServerUpdatedResponseListener also
     * receives the parsed model. Example: tag 123_db_sales with inputType 1 gives a plain listener
     * 123_db_sales, not the server message.
     */
    private void processErrorResponse(BaseModel baseModel, JSONObject response) {
        if (inputType != 4) {
            if (tag != null) {
                if (serverResponseListener instanceof ServerUpdatedResponseListener)
                    ((ServerUpdatedResponseListener) serverResponseListener).onError(baseModel, tag);
                else
                    serverResponseListener.onError(tag);
            } else {
                serverResponseListener.onError(response.optString("messageDescription"));
            }
        } else {
            serverResponseListener.onError(response.optString("messageDescription"));
        }
        // Registration traffic stays out of the non-fatal report, matching the logging rule used
        // throughout this class.
        if (!Url.equals(REGISTRATION_URL)) {
            logNonFatalError(response);
        }
    }

    /**
     * Wraps the URL and reply text in a new Exception for GlobalMethods.logNonFatalError. Only if
     * that report itself throws is the failure written to the company's Logger.
     */
    private void logNonFatalError(JSONObject response) {
        try {
            GlobalMethods.logNonFatalError(
                    new Exception("URL- " + Url + "  ----" +
                            " response ----  " + response));
        } catch (Exception e) {
            e.printStackTrace();
            if(!TextUtils.isEmpty(tag)){
                if (tag.contains("_db_")) {
                    final String dbName = tag.substring(tag.indexOf("_db_") + 4);
                    if (!Url.equals(REGISTRATION_URL))
                        Logger.getInstance().LogE("ServerRequest->startBackgroundTask->onPostExecute", "" + e.getMessage(), dbName);
                }
            }
        }
    }

    /**
     * Only replies with WSState 1 are stored, each through the SaveValuesInDb method that matches
     * its runtime class. A class not listed is parsed and reported but not saved.
     */
    private void saveInDb(Object responseObject, String dbName) {
        BaseModel model = (BaseModel) responseObject;
        // A WSState other than 1 or null, such as 0, saves nothing.
        if (model.getWSState() != null &&  model.getWSState().equals("1")) {
            Log.d("saveInDB","dbname"+dbName);
            if (responseObject instanceof LoginResponse)
                SaveValuesInDb.saveUserInfo(context,(LoginResponse) responseObject,mobileNo, password, loginId,dbName);
            else if (responseObject instanceof MenuListResponse)
                SaveValuesInDb.saveMenuList(context,(MenuListResponse) responseObject,dbName);
            else if (responseObject instanceof ReceivedWarroomResponse) {
                // The request body's callId is passed along, so Json must still hold it when the
                // reply arrives.
                SaveValuesInDb.saveReceivedWarroomList(context,(ReceivedWarroomResponse) responseObject, Json.optString("callId"),dbName);
            } else if (responseObject instanceof MyInventoryResponse)
                SaveValuesInDb.saveInventoryList(context, (MyInventoryResponse) responseObject,dbName);
            else if (responseObject instanceof MasterDataResponse)
                SaveValuesInDb.saveMasterData((MasterDataResponse) responseObject,context,dbName);
            else if (responseObject instanceof CallListResponse){
                // isFromPush is false unless the constructor taking it was used with true.
                SaveValuesInDb.saveCallList(context,(CallListResponse) responseObject,isFromPush,dbName);}
            else if (responseObject instanceof UserHierarchyResponse)
                SaveValuesInDb.saveUserHierarchy(context,(UserHierarchyResponse) responseObject,dbName);
            else if (responseObject instanceof IndividualMasterData)
                SaveValuesInDb.saveMasterData((IndividualMasterData) responseObject,masterType,context,dbName);
            else if (responseObject instanceof RepairMasterData)
                SaveValuesInDb.saveRepairMasterData((RepairMasterData) responseObject,masterType,context,dbName);
            else if (responseObject instanceof SMSTemplateResponse)
                SaveValuesInDb.saveSMSTemplate(context, (SMSTemplateResponse) responseObject,dbName);
            else if (responseObject instanceof CollectionListResponse)
                SaveValuesInDb.saveCallForColectionList(context, (CollectionListResponse) responseObject,dbName);
            else if (responseObject instanceof KnowledgeBankResponse)
                SaveValuesInDb.saveKnowledgeBankList(context, (KnowledgeBankResponse) responseObject,dbName);
            else if (responseObject instanceof ServiceMasterData)
                SaveValuesInDb.saveServiceMasterData((ServiceMasterData) responseObject,masterType,context,dbName);
            else if (responseObject instanceof ModelMaster)
                SaveValuesInDb.saveModelMasterData((ModelMaster) responseObject,masterType,context,dbName);
            else if (responseObject instanceof PartMaster)
                SaveValuesInDb.savePartMasterData((PartMaster) responseObject,masterType,context,dbName);
            else if (responseObject instanceof PartPriceMaster)
                SaveValuesInDb.savePartPriceMasterData((PartPriceMaster) responseObject,masterType,context,dbName);
            else if (responseObject instanceof PartnerMasterData)
                SaveValuesInDb.savePartnerMasterData((PartnerMasterData) responseObject,masterType,context,dbName);
            else if (responseObject instanceof PartModelMapResponse)
                SaveValuesInDb.savePartModelMapResponse((PartModelMapResponse) responseObject, masterType, context,dbName);
            else if (responseObject instanceof InvoiceInventoryResponse)
                SaveValuesInDb.saveInvoiceInventoryResponse(context, (InvoiceInventoryResponse) responseObject,dbName);
            else if (responseObject instanceof AttendanceResponse)
                SaveValuesInDb.saveAttendanceHistory(context, (AttendanceResponse) responseObject,dbName);
            else if (responseObject instanceof FollowUpReminderResponse)
                SaveValuesInDb.saveFollowUpReminder(context, (FollowUpReminderResponse) responseObject,Json.optString("callId"),dbName);
            else if (responseObject instanceof CheckListResponse)
                SaveValuesInDb.saveCheckList((CheckListResponse) responseObject, context, masterType,dbName);
            else if (responseObject instanceof PartDefectMapMasterResponse)
                SaveValuesInDb.savePartDefectMapResponse((PartDefectMapMasterResponse) responseObject, context, masterType,dbName);
            else if (responseObject instanceof ProductGroupMasterModel)
                SaveValuesInDb.saveProductGroupMasterData((ProductGroupMasterModel) responseObject,masterType,context,dbName);
            else if (responseObject instanceof AssetMappingMasterModel)
                SaveValuesInDb.saveAssetMapMasterData((AssetMappingMasterModel) responseObject,masterType,context,dbName);
            else if (responseObject instanceof CallTypeMaster)
                SaveValuesInDb.saveCallTypeMasterData((CallTypeMaster) responseObject, masterType, context, dbName);
        }else if (model.getWSState() == null){
                // With a null WSState, ThemeResponse is the only type that is saved.
                if (responseObject instanceof ThemeResponse)
                    SaveValuesInDb.saveTheme((ThemeResponse) responseObject, context,dbName);
        }
    }

    // *************** Send GET requests to server ******************
    private void setGETVolley() {
        // Unlike setPOSTVolley, an empty or marker-less tag leads to no request and no callback
        // here.
        if(!TextUtils.isEmpty(tag)){
            if (tag.contains("_db_")) {
                final String dbName = tag.substring(tag.indexOf("_db_") + 4);
                if (!Url.equals(REGISTRATION_URL)) {
                    Logger.getInstance().LogV("Url", "" + Url, dbName);
                }
                // StringRequest with only a URL uses GET. The body is read as text so the byte
                // order mark can be removed before JSON parsing.
                StringRequest jsObjRequest = new StringRequest(Url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String res) {

                        try {
                            if (!TextUtils.isEmpty(tag)) {
                                if (tag.contains("_db_")) {
                                    final String dbName = tag.substring(tag.indexOf("_db_") + 4);
                                    if (!Url.equals(REGISTRATION_URL)) {
                                        Logger.getInstance().LogV("Response", "**" + res, dbName);
                                    }

                                    // strip a UTF-8 byte order mark read as Latin-1
                                    if (res.startsWith("\u00ef\u00bb\u00bf"))
                                        res = res.substring(3);
                                    // Parsing happens in Volley's main-thread callback, before the
                                    // reply is handed to startBackgroundTask just like a POST
                                    // reply.
                                    JSONObject json = new JSONObject(res);
                                    if (serverResponseListener != null) {
                                        if (RequestId == -1)
                                            startBackgroundTask(json, false, dbName);
                                        else
                                            startBackgroundTask(json, true, dbName);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (serverResponseListener != null) {
                            // GET failures go to onError with Volley's error text, not to
                            // onNetworkError as in setPOSTVolley.
                            serverResponseListener.onError(error.toString());
                        }
                    }
                });

                jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT,
                        MY_RETRY_COUNT,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Adding it to Volley Request Queue
                VolleySingleton.getInstance(context).addToRequestQueue(jsObjRequest, Url);
            }
        }

    }

    /**
     * Asks the company's base URL plus /getToken for a new token, using the body from
     * JsonRequests.getTokenJson, then either resends this request or reports the expired reply,
     * passed in as response, as an error.
     */
    private void sendTokenRequestToserver(final Context context, JSONObject jsonObject, final String tag, final JSONObject response,
                                          final String dbName) {
        // Without a connection the method returns at once, and neither a resend nor a callback
        // follows for this request.
        if(!Utility.getInstance().isNetworkConnected(context)) {
         return;
        }
        // A null token body likewise sends nothing.
        if (jsonObject!=null){
            if (!Url.equals(REGISTRATION_URL)) {
                Logger.getInstance().LogE("Method - sendTokenRequestToserver - URL ",
                        Utility.getInstance().getBaseUrl(context,dbName)+"/getToken",dbName);
            }
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Utility.getInstance().getBaseUrl
                    (context,dbName)+"/getToken",
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject tokenResponse) {
                    if (!Url.equals(REGISTRATION_URL)) {
                        // the body carries the new auth token, so it is not logged
                        Logger.getInstance().LogE("Response", "token response received", dbName);
                    }
                    // The token reply is always parsed as NewTokenResponse, whatever responseClass
                    // this request uses.
                    BaseModel data = (BaseModel) JsonUtil
                            .convertJsonToModel(tokenResponse.toString(), NewTokenResponse.class);

                    if (serverResponseListener != null) {
                        // WSState 1 stores the token and resends. Any other state is logged as
                        // non-fatal and passed to processErrorResponse together with the expired
                        // reply, so the listener sees that reply's messageDescription or this
                        // request's tag.
                        if ("1".equalsIgnoreCase(data.getWSState())) {
                            resetAuthTokenInJsonRequest(data,dbName);
                        } else {
                            logNonFatalError(tokenResponse);
                            processErrorResponse(data, response);
                        }
                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (!Url.equals(REGISTRATION_URL)) {
                        Logger.getInstance().LogE("VolleyError", error.toString(), dbName);
                    }
                    if (serverResponseListener != null) {
                        // Transport failures of the token call reach onNetworkError with this
                        // request's tag, just as failed POST sends do.
                        serverResponseListener.onNetworkError(error.toString(), tag);
                    }
                }
            });
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT,
                    MY_RETRY_COUNT,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding it to Volley Request Queue
            VolleySingleton.getInstance(context).addToRequestQueue(jsObjRequest, Url);
        }
    }

    /**
     * Stores the new token in the CompanyPreference of dbName, then writes it into Json under
     * authToken and calls executeToServer, so the resend reuses the same URL, listener, tag and
     * RequestId.
     */
    private void resetAuthTokenInJsonRequest(BaseModel data, String dbName) {
        CompanyPreference preference = new CompanyPreference(context, dbName);
        if ("1".equalsIgnoreCase(data.getWSState()) && data instanceof NewTokenResponse) {
            preference.setAuthToken(((NewTokenResponse) data).getAuthToken());
        }
        try {
            // The token is read back from the preference rather than from data, so the body
            // carries whatever that preference now holds.
            this.Json.put("authToken", preference.getAuthToken());
            executeToServer();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
