/*
 * Queues upload jobs for stored document rows in the background. doInBackground reads
 * DocumentTable rows from the company database named by dbName and picks its filter from whatever
 * the constructor set: a primary key, a response id or a bilateral packet id. For each row it
 * builds a submitImage request carrying the auth token and user id. That request goes to
 * MiddleLayerDispatcher as its own scheduled job for the submitData endpoint. The method returns
 * "1" once scheduling ends, even when no rows match, and null on any exception.
 */
package com.quariren.crm.AsynTaskClasses;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectToJsonObject extends AsyncTask<Void, Void, String> {
    private String authToken;
    private String userId;
    private ArrayList<SubmitCallData.DocValue> imageList;
    private Context context;
    private String bilateralPacketId;
    private boolean isHaveBilatealId;
    private String responseId;
    /**
     * Zero means no single document was requested; only the docId constructor sets it.
     */
    private long docId;
    /**
     * Company database used for the row query, the logs and the base url; the first constructor
     * takes the current company's.
     */
    private String dbName;


    public ObjectToJsonObject(Context context, String responseId, String authToken, String userId) {
        this.responseId = responseId;
        this.authToken = authToken;
        this.userId = userId;
        this.imageList = imageList;
        this.context = context;
        this.dbName = new SharedPreference(context).getDbOfCurrentCompany();
    }

    /**
     * isHaveBilatealId decides whether the lookup uses the response id or the bilateral packet id.
     */
    public ObjectToJsonObject(Context context, String bilatealPacketId, boolean isHaveBilatealId, String responseId, String authToken, String userId, String dbName) {
        this.responseId = responseId;
        this.authToken = authToken;
        this.userId = userId;
        this.context = context;
        this.isHaveBilatealId = isHaveBilatealId;
        this.bilateralPacketId = bilatealPacketId;
        this.dbName = dbName;
    }

    public ObjectToJsonObject(Context context, long docId, String authToken, String userId, String dbName) {
        this.authToken = authToken;
        this.userId = userId;
        this.context = context;
        this.isHaveBilatealId = false;
        this.docId = docId;
        this.dbName = dbName;
    }

    /**
     * Builds a tag of the form packageName_millis_tag from the application package and the current
     * time in milliseconds.
     */
    private String makeTagUniqueAcrossDevice(String tag) {
        long ts = System.currentTimeMillis();
        String PACKAGE_NAME = context.getApplicationContext().getPackageName();
        return PACKAGE_NAME + "_" + ts + "_" + tag;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("serviceType", "submitImage");
            jsonObject.put("authToken", authToken);
            // A non-numeric user id throws here, and the catch then returns null before any job is
            // scheduled.
            jsonObject.put("userId", Integer.parseInt(userId));


            DocumentTableDao dao = QuarirenApplication.getDaoSession(context, dbName, true).getDocumentTableDao();
            List<DocumentTable> registrationTripExpenseTables;
            // Filter precedence: a non-zero docId wins. Otherwise the response id is used when the
            // bilateral flag is off and the id is non-empty, and every other case matches on
            // bilateralPacketId.
            if (docId != 0) {
                registrationTripExpenseTables = dao.queryBuilder().where(DocumentTableDao.Properties.Id.eq(docId)).list();
            } else {
                if (!isHaveBilatealId && !TextUtils.isEmpty(responseId)) {
                    registrationTripExpenseTables = dao.queryBuilder().where(DocumentTableDao.Properties.ResponseId.eq(responseId)).list();
                } else {
                    registrationTripExpenseTables = dao.queryBuilder().where(DocumentTableDao.Properties.BiLateralPacketId.eq(bilateralPacketId)).list();
                }
            }

            Logger.getInstance().LogI("ObjectToJsonObject ->doInBackground", "responseID " + responseId + " bilateralPacketId " + bilateralPacketId + " isHaveBilatealId " + isHaveBilatealId, dbName);
            Logger.getInstance().LogI("ObjectToJsonObject ->doInBackground", "list size " + registrationTripExpenseTables.size(), dbName);
            if (registrationTripExpenseTables != null && registrationTripExpenseTables.size() > 0) {
                for (int i = 0; i < registrationTripExpenseTables.size(); i++) {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObjectArrayObject = new JSONObject();
                    DocumentTable currentImage = registrationTripExpenseTables.get(i);
                    jsonObjectArrayObject.put("fileSize", currentImage.getFileSize());
                    jsonObjectArrayObject.put("fileType", currentImage.getFileType());
                    jsonObjectArrayObject.put("base64ImageData", currentImage.getDocLocalPath());
                    jsonObjectArrayObject.put("eventType", currentImage.getEventType());

                    // With no response id given, as with the docId constructor, each row's own
                    // stored response id is sent.
                    if (TextUtils.isEmpty(responseId)) {
                        jsonObjectArrayObject.put("responseId", currentImage.getResponseId());
                    } else {
                        jsonObjectArrayObject.put("responseId", responseId);
                    }

                    // Section and question ids are sent only when both are non-empty.
                    if (!TextUtils.isEmpty(currentImage.getSectionId())&&!TextUtils.isEmpty(currentImage.getQuestionId()))
                    {
                        jsonObjectArrayObject.put("sectionId", currentImage.getSectionId());
                        jsonObjectArrayObject.put("questionId", currentImage.getQuestionId());

                    }
                    jsonObjectArrayObject.put("documentTypeId", currentImage.getDocTypeId());
                    // expenseDate is left out for rows without a date.
                    if (currentImage.getDate() != null) {
                        jsonObjectArrayObject.put("expenseDate", DateFormating.getCurrentDateLeave(currentImage.getDate()));
                    }
                    jsonArray.put(jsonObjectArrayObject);

                    // The outer object is reused across iterations, and put replaces the
                    // submitImage key, so each scheduled payload carries only the current row.
                    jsonObject.put("submitImage", jsonArray);

                    // One upload job per document, keyed by the document's primary key
                    MiddleLayerDispatcher.getInstance(context)
                            .scheduleJob(jsonObject.toString(),
                                    "tb_DocumentTable_primarykey_" + DocumentTableDao.Properties.Id.columnName + "_value_" + currentImage.getId(),
                                    Utility.getInstance().getBaseUrl(context,dbName) + "/submitData?ui",
                                    1,
                                    BaseModel.class.getName().toString(), "DocumentTable",dbName);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().LogE("ObjectToJsonObject ->doInBackground", "responseID " + responseId + " bilateralPacketId " + bilateralPacketId, dbName);
            GlobalMethods.logNonFatalError(new Exception("ObjectToJson -> " + e.getMessage() + " responseID " + responseId + " bilateralPacketId " + bilateralPacketId));
            return null;
        }
        // Success marker; the catch returns null instead.
        return "1";
    }

    /**
     * Nothing runs on completion, so the returned marker is not used here.
     */
    @Override
    protected void onPostExecute(String s) {

    }
}
