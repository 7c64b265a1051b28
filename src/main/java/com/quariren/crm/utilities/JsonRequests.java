/*
 * Builds the JSON request bodies the app posts to its server. There is one static method per
 * request, and each returns an org.json JSONObject for the caller to send. The lookup builders put
 * the caller's user id and auth token beside a few request keys, and the master-data builders add
 * a data array of masterType and dataAfter pairs. The submit builders fill request model objects,
 * serialize them with JsonUtil and parse the text back into a JSONObject. Several of them read the
 * local database through the application's DAO session, and the call update, soft closure and
 * expense builders also write to it, stamping the request's bilateral packet id onto the document
 * rows they refer to. Exceptions are caught inside the builders, so a failure mostly reaches the
 * caller as null or as a partly filled object rather than as a thrown exception.
 */
package com.quariren.crm.utilities;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.AttendanceRequestModel;
import com.quariren.crm.dto.CollectionListFormModel;
import com.quariren.crm.dto.FeedbackRequestModel;
import com.quariren.crm.dto.InventoryTable;
import com.quariren.crm.dto.LeaveResponseDTO;
import com.quariren.crm.dto.SMSModel;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dynamicForm.CheckListImageModel;
import com.quariren.crm.gsonModels.AMCRegistrationResponse;
import com.quariren.crm.gsonModels.AMCRegistrationResponse.SubmitAMCDetail;
import com.quariren.crm.gsonModels.CustomerVisitResponse;
import com.quariren.crm.gsonModels.DealerVisitResponse;
import com.quariren.crm.gsonModels.GetTokenRequest;
import com.quariren.crm.gsonModels.PartSalesRegistrationResponse;
import com.quariren.crm.gsonModels.PartSalesRegistrationResponse.SubmitSalesDetail;
import com.quariren.crm.gsonModels.RegisterCall;
import com.quariren.crm.gsonModels.SoftCloserModal;
import com.quariren.crm.gsonModels.SubmitCollectionRequestModel;
import com.quariren.crm.gsonModels.SubmitDocumentShareRequest;
import com.quariren.crm.gsonModels.SubmitEstimateRequest;
import com.quariren.crm.gsonModels.SubmitEstimateRequest.SubmitEstimate;
import com.quariren.crm.gsonModels.SubmitEstimateRequest.SubmitEstimate.CustomerDetails;
import com.quariren.crm.gsonModels.SubmitEstimateRequest.SubmitEstimate.OtherCharge;
import com.quariren.crm.gsonModels.SubmitEstimateRequest.SubmitEstimate.PartSearch;
import com.quariren.crm.gsonModels.SubmitExpenseRequest;
import com.quariren.crm.gsonModels.SubmitExpenseRequest.SubmitExpense;
import com.quariren.crm.gsonModels.SubmitExpenseRequest.SubmitExpense.DayWiseExpenseDetail;
import com.quariren.crm.gsonModels.SubmitExpenseRequest.SubmitExpense.ExpnSummaryDetail;
import com.quariren.crm.gsonModels.SubmitGeoCodeRequest;
import com.quariren.crm.gsonModels.SubmitImageResponse;
import com.quariren.crm.gsonModels.UpdateCallRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.singleTon.SubmitCallData.DocValue;
import com.quariren.crm.singleTon.SubmitSalesData;
import com.quariren.crm.singleTon.SubmitSalesData.Product;

import fenraDor.AssetInformationTable;
import fenraDor.AssetInformationTableDao;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.QuestionValuesTable;
import fenraDor.QuestionValuesTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.customerDetailTable;
import fenraDor.dayExpanseTable;
import fenraDor.dayExpanseTableDao;
import fenraDor.expenseList;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class keeps no state of its own, so each call builds a fresh object from its arguments plus
 * whatever it reads from the database, the preferences or the device at that moment.
 */
public class JsonRequests implements AppConts {

    /**
     * Builds the registration body for a mobile number under a company code, with the language
     * fixed to English. Android's JSONObject.put removes the key when the value is null, so a null
     * argument gives a body without that key instead of an error. The same holds for every put of
     * a possibly null value in this class.
     */
    public static JSONObject getRegistrationJson(String mobileNumber, String companyCode) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", companyCode);
            jsonObject.put("mobileNumber", mobileNumber);
            jsonObject.put("languageId", "English");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Two-key body of auth token and user id. getServiceCenterList and getSMSCall build exactly
     * the same keys, so nothing in the body tells these three requests apart.
     */
    public static JSONObject getMenuList(String authToken, String userId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The OTP key is written in capitals, unlike the camelCase keys beside it. JSON keys are
     * case-sensitive, so keep the exact spelling when editing.
     */
    public static JSONObject getOtpJson(String mobileNumber, String companyCode, String otp) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", companyCode);
            jsonObject.put("mobileNumber", mobileNumber);
            jsonObject.put("OTP", otp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Pairs the login id with the company code and mobile number. All three go out as plain
     * strings, with no trimming or case change.
     */
    public static JSONObject getNextToken(String mobileNumber, String companyCode, String loginId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", companyCode);
            jsonObject.put("mobileNumber", mobileNumber);
            jsonObject.put("loginId", loginId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * The engineerId argument is sent under the key technicianId, so the body names the field
     * differently from the parameter.
     */
    public static JSONObject getCallListJsonForEngineer(String userId,
                                                        String authToken, String engineerId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("technicianId", engineerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Call-history query. A null date bound, call id or calling mode drops out of the body through
     * the put rule, so a caller can skip a filter by passing null. An empty string, by contrast,
     * is sent as an empty value.
     */
    public static JSONObject getCallListHistoryJsonForEngineer(String userId,
                                                               String authToken, String technicianId, String dateFrom, String dateTo,
                                                               String callId, String callingMode) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("technicianId", technicianId);
            jsonObject.put("dateFrom", dateFrom);
            jsonObject.put("dateTo", dateTo);
            jsonObject.put("callingMode", callingMode);
            jsonObject.put("callId", callId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same two keys as getMenuList. No company or technician filter is added here.
     */
    public static JSONObject getServiceCenterList(String userId,
                                                  String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Filter for calls within one company. It is sent with the user id, auth token and a fixed
     * callStage number written into the body.
     */
    public static JSONObject getCallListJsonForNotAssigned(String userId,
                                                           String authToken, String companyCode, int callStatus) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("companyCode", companyCode);
            jsonObject.put("callStage", 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Looks up calls for one customer by customer code. A null code just leaves the key out, so
     * the body then carries only the credentials.
     */
    public static JSONObject getCallForCollection(String userId,
                                                  String authToken, String customerCode) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("customerCode", customerCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    /**
     * Each argument except callId is put as given. callId is upper-cased first, and a null callId
     * throws inside the try, so the method returns null rather than a partial body.
     */
    public static JSONObject getJsonFromReceivedWarroom(String userId,
                                                        String authToken, String callId, String warRoomId, String responseId) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("callId", callId.toUpperCase());
            jsonObject.put("warRoomId", warRoomId);
            jsonObject.put("responseId", responseId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Puts the query fields in a nested sendWarroomQuery object under the top-level user id, token
     * and service type. The call id is upper-cased, and a null one makes the method return null.
     */
    public static JSONObject getJsonForSendWarrom(String userId,
                                                  String authToken, String serviceType, String callid, String warroomId, String remark, String status) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("serviceType", serviceType);

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("callId", callid.toUpperCase());
            jsonObject1.put("remark", remark);
            jsonObject1.put("status", status);
            // An empty or null war-room id leaves the key out of the nested object, instead of
            // sending an empty string under it.
            if (!TextUtils.isEmpty(warroomId))
                jsonObject1.put("warRoomId", warroomId);

            jsonObject.put("sendWarroomQuery", jsonObject1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Same two-key shape as getMenuList and getServiceCenterList.
     */
    public static JSONObject getSMSCall(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Dealer visit lookup keyed by zone, date and partner id. The date string is passed through in
     * whatever format the caller built.
     */
    public static JSONObject getDealerVisitJson(String userId, String authToken, String zone, String date, String partnerId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("zone", zone);
            jsonObject.put("date", date);
            jsonObject.put("partnerId", partnerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Customer search for collections. User id and token always go out, and each search field is
     * added only when it has text, so the body holds only the filters the caller filled in.
     */
    public static JSONObject getCustomerListForCollection(String userId, String authToken, String customerCode, String customerMobile, String customerName, String customerState, String customerCity) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            if (!TextUtils.isEmpty(customerCode)) {
                jsonObject.put("customerCode", customerCode);
            }
            if (!TextUtils.isEmpty(customerMobile)) {
                jsonObject.put("customerMobile", customerMobile);
            }
            // City and state are sent only together with a non-empty name. Example: code "C1",
            // empty name and city "X" give a body with customerCode and no city at all.
            if (!TextUtils.isEmpty(customerName)) {
                jsonObject.put("customerName", customerName);
                jsonObject.put("customerCity", customerCity);
                jsonObject.put("customerState", customerState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Warehouse stock lookup for a single part code.
     */
    public static JSONObject getPartSearchWarehouseList(String userId, String authToken, String partCode) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("partCode", partCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Wraps one collection form in a single-element list inside the submitCollection model, with
     * the service type fixed to submitCollection.
     */
    public static JSONObject formSubmitCollection(String userId, String authToken, CollectionListFormModel collectionListFormModel) {
        SubmitCollectionRequestModel submitCollectionRequestModel = new SubmitCollectionRequestModel();
        // Integer.parseInt sits outside the try, and only JSONException is caught below. A
        // non-numeric or null userId therefore throws NumberFormatException straight to the
        // caller.
        submitCollectionRequestModel.setUserId(Integer.parseInt(userId));
        submitCollectionRequestModel.setAuthToken(authToken);
        submitCollectionRequestModel.setServiceType("submitCollection");
        ArrayList<CollectionListFormModel> submitCollection = new ArrayList<>();
        submitCollection.add(collectionListFormModel);
        submitCollectionRequestModel.setSubmitCollection(submitCollection);

        JSONObject jsonObject = null;
        try {
            // The model is turned into text by JsonUtil and parsed back into a JSONObject, the
            // type every builder here returns. If the parse fails, the result stays null.
            jsonObject = new JSONObject(JsonUtil.convertModelToJson(submitCollectionRequestModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Requests seven master types in one call. Every entry carries the same fixed baseline cutoff
     * as dataAfter, so no stored sync date is consulted, unlike getMasterJson and
     * getGraphDataJson.
     */
    public static JSONObject getMasterDataJson_four(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "MAKER");
            item1.put("dataAfter", "01-Jan-1970");

            JSONObject item9 = new JSONObject();
            item9.put("masterType", "EXPTMD");
            item9.put("dataAfter", "01-Jan-1970");
            JSONObject item10 = new JSONObject();
            item10.put("masterType", "EXPTMDRT");
            item10.put("dataAfter", "01-Jan-1970");
            JSONObject item11 = new JSONObject();
            item11.put("masterType", "INVR");
            item11.put("dataAfter", "01-Jan-1970");
            JSONObject item12 = new JSONObject();
            item12.put("masterType", "AMCTYPE");
            item12.put("dataAfter", "01-Jan-1970");
            JSONObject item13 = new JSONObject();
            item13.put("masterType", "AMCCSTP");
            item13.put("dataAfter", "01-Jan-1970");
            JSONObject item14 = new JSONObject();
            item14.put("masterType", "CTYPE");
            item14.put("dataAfter", "01-Jan-1970");
            // The array order follows these put calls: the first entry, then the other six in the
            // order they were built.
            data.put(item1);

            data.put(item9);
            data.put(item10);
            data.put(item11);
            data.put(item12);
            data.put(item13);
            data.put(item14);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Second batch of seven master types, again all with the fixed baseline cutoff. The array
     * order matches the put calls below.
     */
    public static JSONObject getMasterDataJson_five(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();
            JSONObject item15 = new JSONObject();
            item15.put("masterType", "AMCSCME");
            item15.put("dataAfter", "01-Jan-1970");
            JSONObject item16 = new JSONObject();
            item16.put("masterType", "BANK");
            item16.put("dataAfter", "01-Jan-1970");
            JSONObject item17 = new JSONObject();
            item17.put("masterType", "RECEIPTS");
            item17.put("dataAfter", "01-Jan-1970");
            JSONObject item18 = new JSONObject();
            item18.put("masterType", "RECEIPTP");
            item18.put("dataAfter", "01-Jan-1970");
            JSONObject item19 = new JSONObject();
            item19.put("masterType", "GEOTRACK");
            item19.put("dataAfter", "01-Jan-1970");

            JSONObject item20 = new JSONObject();
            item20.put("masterType", "MSTVTYPE");
            item20.put("dataAfter", "01-Jan-1970");

            JSONObject item21 = new JSONObject();
            item21.put("masterType", "EWALLET");
            item21.put("dataAfter", "01-Jan-1970");
            data.put(item15);
            data.put(item16);
            data.put(item17);
            data.put(item18);
            data.put(item19);
            data.put(item20);
            data.put(item21);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Incremental variant for a single master type. dataAfter is the given date rendered with the
     * dd-MMM-yyyy pattern, instead of the fixed baseline. Unlike the fixed builders, it returns
     * null on any exception, including one raised while formatting the date.
     */
    public static JSONObject getMasterJson(String userId, String authToken, String mastertype, Date date) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", mastertype);
            item1.put("dataAfter", DateFormating.getStringFromDate(date, "dd-MMM-yyyy"));
            data.put(item1);
            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Brand master request: a single data entry with the baseline cutoff, so the whole list is
     * asked for each time.
     */
    public static JSONObject getBrandMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "BRND");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Product group master request. It has the same one-entry shape as getBrandMasterJson and
     * differs only in the master type string.
     */
    public static JSONObject getProductGroupMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "PCAT");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Registers a call by id through the RegisterCall model with service type
     * submitCallRegByCallId. The packet id is the literal "default", not one minted from a random
     * prefix and the clock as the submit builders below do.
     */
    public static JSONObject getCallRegister(String userId, String authToken, String callID) {
        JSONObject jsonObject = null;
        try {
            RegisterCall registerCall = new RegisterCall();
            registerCall.setAuthToken(authToken);
            registerCall.setServiceType("submitCallRegByCallId");
            registerCall.setUserId(userId);
            registerCall.setBilateralPacketId("default");

            RegisterCall.CallRegByCallId callRegByCallId = new RegisterCall.CallRegByCallId();
            callRegByCallId.setCallId(callID);

            registerCall.CallRegByCallId(callRegByCallId);

            // The call id is serialized as given, without the upper-casing many other call
            // builders here apply. Any failure leaves the result null.
            jsonObject = new JSONObject(JsonUtil.convertModelToJson(registerCall));

            Log.e("Arjun", "Reg " + callID);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * App configuration request with one entry and the baseline cutoff. No stored last-modified
     * date is looked up.
     */
    public static JSONObject getAppConfig(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "APPCONF");
            item1.put("dataAfter", "01-Jan-1970");
            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds an incremental request with one entry for each group row stored locally under lookup
     * type DBGRPDEC. Each row's value is used as a master type and paired with the last
     * modification date recorded for that type. Returns null when no such rows exist or when
     * anything throws, so the caller must treat null as having nothing to request.
     */
    public static JSONObject getGraphDataJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();
            masterDataTableDao masterDataDao = QuarirenApplication.getDaoSession().getMasterDataTableDao();
            // If the lookup returns no group rows, the method returns null below instead of
            // sending an empty data array.
            List<masterDataTable> graphGroups = masterDataDao.queryBuilder().where(masterDataTableDao.Properties.LookupType.eq("DBGRPDEC")).list();
            if (graphGroups != null && graphGroups.size() > 0) {
                for (masterDataTable table : graphGroups) {
                    JSONObject item1 = new JSONObject();
                    // unique() expects at most one last-modified row per master type. The result
                    // is null when that type has never been recorded.
                    masterLastModifiedTable masterLastModifiedTable = QuarirenApplication.getDaoSession().getMasterLastModifiedTableDao().queryBuilder().where(masterLastModifiedTableDao.Properties.MasterType.eq(table.getValue())).unique();
                    item1.put("masterType", table.getValue());
                    if (masterLastModifiedTable != null && masterLastModifiedTable.getLastModifiedDate() != null) {
                        // A stored date is rendered by DateFormating.getCurrentDateLeave. A row
                        // with a null date falls back to the baseline cutoff, just like a missing
                        // row.
                        String date = DateFormating.getCurrentDateLeave(masterLastModifiedTable.getLastModifiedDate());
                        item1.put("dataAfter", date);

                    } else {
                        item1.put("dataAfter", "01-Jan-1970");
                    }
                    data.put(item1);
                }
            } else {
                return null;
            }
            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }
    /**
     * Product master request bundling six master types, all with the baseline cutoff.
     */
    public static JSONObject getProductMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();
            JSONObject item1 = new JSONObject();
            item1.put("masterType", "PROD");
            item1.put("dataAfter", "01-Jan-1970");

            JSONObject item2 = new JSONObject();
            item2.put("masterType", "DUALMODL");
            item2.put("dataAfter", "01-Jan-1970");
            JSONObject item3 = new JSONObject();
            item3.put("masterType", "DUALSLNO");
            item3.put("dataAfter", "01-Jan-1970");
            JSONObject item4 = new JSONObject();
            item4.put("masterType", "WARN");
            item4.put("dataAfter", "01-Jan-1970");
            JSONObject item5 = new JSONObject();
            item5.put("masterType", "DBGRPDEC");
            item5.put("dataAfter", "01-Jan-1970");
            JSONObject item6 = new JSONObject();
            item6.put("masterType", "DBGRPTYP");
            item6.put("dataAfter", "01-Jan-1970");


            // The two group entries go first in the array, ahead of the product entries, even
            // though they are built last.
            data.put(item5);
            data.put(item6);
            data.put(item1);
            data.put(item2);
            data.put(item3);
            data.put(item4);


            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Requests only the two group master types that getProductMasterJson also includes, which lets
     * a caller fetch them without the product types.
     */
    public static JSONObject getGraphMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();
            JSONObject item1 = new JSONObject();
            item1.put("masterType", "DBGRPDEC");
            item1.put("dataAfter", "01-Jan-1970");
            JSONObject item2 = new JSONObject();
            item2.put("masterType", "DBGRPTYP");
            item2.put("dataAfter", "01-Jan-1970");

            data.put(item1);
            data.put(item2);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Attendance type master: one entry with the baseline cutoff, the same shape as the other
     * single-type master builders.
     */
    public static JSONObject getAttendanceTypeMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "DSTA");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Single-type master request. Only the masterType string differs from the neighbouring
     * builders, so the response shape is the same.
     */
    public static JSONObject getRespOfCallMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "MDST");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Zone master, fetched whole with the baseline cutoff.
     */
    public static JSONObject getZoneMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "ZONE");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Feedback master request, one entry with the baseline cutoff. Exceptions are printed and the
     * object is returned as built so far.
     */
    public static JSONObject getFeedbackMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "CSTFDBCK");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Service level master, one entry with the baseline cutoff.
     */
    public static JSONObject getServiceLevelMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "SLEV");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * State master, one entry with the baseline cutoff.
     */
    public static JSONObject getStateMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "STAT");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * City master, one entry with the baseline cutoff. No state filter is sent, so every city row
     * is asked for.
     */
    public static JSONObject getCityMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "CITY");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Call type master, one entry with the baseline cutoff. A separate CTYPE type is requested by
     * getMasterDataJson_four and getMasterDataJson_seven.
     */
    public static JSONObject getCallTypeMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "CTYP");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Single-type master request using the baseline cutoff. The body carries no filter besides the
     * master type.
     */
    public static JSONObject getCallerTypeMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "RECV");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Purpose-of-call master, one entry with the baseline cutoff.
     */
    public static JSONObject getPurposeOfCallMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "CALLPRPS");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Discount reason master, one entry with the baseline cutoff.
     */
    public static JSONObject getDiscountReasonMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "DISRES");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Customer priority master, one entry with the baseline cutoff.
     */
    public static JSONObject getCustPriorityMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "CUSTPRTY");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Requests two related call status master types in one array, the stage entry first and then
     * the status entry, both with the baseline cutoff.
     */
    public static JSONObject getCallStageStatusMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "CSTASTAG");
            item1.put("dataAfter", "01-Jan-1970");

            JSONObject item2 = new JSONObject();
            item2.put("masterType", "CSTA");
            item2.put("dataAfter", "01-Jan-1970");

            data.put(item1);
            data.put(item2);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Installation base location master, one entry with the baseline cutoff.
     */
    public static JSONObject getInstallationBaseLocationMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "IBLOC");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Installation base area master. It mirrors the location builder above apart from the master
     * type.
     */
    public static JSONObject getInstallationBaseLocationAreaMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "IBAREA");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Pending reason master, one entry with the baseline cutoff.
     */
    public static JSONObject getPendingReasonMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "PRES");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Charge type master, one entry with the baseline cutoff.
     */
    public static JSONObject getChargeTypeMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "CHARGETP");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Cancel reason master, one entry with the baseline cutoff.
     */
    public static JSONObject getCancelReasonMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "CRES");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Document group master, one entry with the baseline cutoff.
     */
    public static JSONObject getDocGroupMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "DOCGRP");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Document type master, one entry with the baseline cutoff.
     */
    public static JSONObject getDocTypeMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "DOCTYPE");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Expense head master of type EXPUPCRG. getSubmitExpenseJson later looks up descriptions in
     * rows of this same master type.
     */
    public static JSONObject getExpTypeUpMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "EXPUPCRG");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Expense head master of type EXPOTCRG, the other type whose descriptions getSubmitExpenseJson
     * reads when it builds summary entries.
     */
    public static JSONObject getExpTypeLocalMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "EXPOTCRG");
            item1.put("dataAfter", "01-Jan-1970");

            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * The hierarchy type is passed through as given. There is no data array or cutoff here, unlike
     * the master builders.
     */
    public static JSONObject getUserHierarchyJson(String userId, String authToken, String userHierarchyType) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("userHierarchyType", userHierarchyType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Requests only CTYPE, the same entry getMasterDataJson_four ends with, so that one type can
     * be fetched on its own.
     */
    public static JSONObject getMasterDataJson_seven(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);

            JSONArray data = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("masterType", "CTYPE");
            item1.put("dataAfter", "01-Jan-1970");
            data.put(item1);

            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Login body. The country argument is sent under the key companyCode, and the language is
     * fixed to English as in getRegistrationJson.
     */
    public static JSONObject getLoginJson(String id, String password,
                                          String country) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("loginId", id);
            jsonObject.put("password", password);
            jsonObject.put("languageId", "English");
            jsonObject.put("companyCode", country);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Marks work status for a single call. The call sits in a one-element markCallWorkStatus array
     * with workType fixed to "n". The call id is upper-cased, and a null one makes the method
     * return null.
     */
    public static JSONObject getMarkCallStatus(String callId,
                                               String timeStamp, String authToken, String userId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("serviceType", "markCallWorkStatus");
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("callId", callId.toUpperCase());
            jsonObject1.put("timeStamp", timeStamp);
            jsonObject1.put("workType", "n");

            jsonArray.put(jsonObject1);

            jsonObject.put("markCallWorkStatus", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * The technician id here is the caller's own user id. The three-argument overload further down
     * takes a separate technician id.
     */
    public static JSONObject getMyInventoryJson(String authToken, String userId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("technicianId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same as getMyInventoryJson, except that the user id is repeated under engineerId instead of
     * technicianId.
     */
    public static JSONObject getInvoiceInventoryJson(String authToken, String userId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("engineerId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Allocates a batch of calls to one technician. A single callAllocation entry holds the list
     * of upper-cased call ids and the technician code. A null list, or a null id inside it, makes
     * the method return null, while an empty list sends an empty callIdList.
     */
    public static JSONObject getCallAllocationJsonForTechnician(String authToken, String userId, List<String> callIds, String serviceType,
                                                                String allocatedTechnicianCd) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("serviceType", serviceType);
            request.put("authToken", authToken);
            request.put("userId", userId);
            JSONArray callAllocationArray = new JSONArray();
            JSONObject callallocation = new JSONObject();

            JSONArray callIdArray = new JSONArray();
            for (int i = 0; i < callIds.size(); i++) {
                JSONObject callIdJsonObject = new JSONObject();
                callIdJsonObject.put("callId", callIds.get(i).toUpperCase());
                // put(i, ...) writes at index i, so the array keeps the order of the incoming
                // list.
                callIdArray.put(i, callIdJsonObject);
            }

            callallocation.put("callIdList", callIdArray);
            callallocation.put("allocatedTechnicianId", allocatedTechnicianCd);
            // Only index 0 is filled, so each request carries one allocation however many calls it
            // covers.
            callAllocationArray.put(0, callallocation);
            request.put("callAllocation", callAllocationArray);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request;
    }

    /**
     * Builds one submitSMS entry per selected template, with its placeholders filled in. Templates
     * that are not selected are skipped, so a list with none selected yields an empty submitSMS
     * array. A null template list makes the method return null.
     */
    public static JSONObject getSmsNumberJson(String authToken, String userId, String customerCode,
                                               List<SMSModel> sms, String serviceType, String mobileNo,
                                               String dateSubmit, String callId, String happyCode,
                                               String happyCode2, String happyCode3) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("serviceType", serviceType);
            request.put("authToken", authToken);
            request.put("userId", userId);

            JSONArray submitSms = new JSONArray();

            for (int i = 0; i < sms.size(); i++) {
                if (sms.get(i).isSelected()) {
                    SMSModel smsModel = sms.get(i);
                    String smsText = smsModel.getSmsText();
                    // Each placeholder is replaced only when its value is non-null; otherwise the
                    // token stays in the text. Example: "Code <HAPPY_CODE> for <CALL_ID>" with
                    // happyCode "4821" and callId "C9" becomes "Code 4821 for C9". With callId
                    // null, it becomes "Code 4821 for <CALL_ID>".
                    try {
                        if (happyCode != null) {
                            if (smsText.contains("<HAPPY_CODE>")) {
                                smsText = smsText.replace("<HAPPY_CODE>", happyCode);
                            }
                        }
                        if (happyCode2 != null) {
                            if (smsText.contains("<HAPPY_CODE2>")) {
                                smsText = smsText.replace("<HAPPY_CODE2>", happyCode2);
                            }
                        }
                        if (happyCode3 != null) {
                            if (smsText.contains("<HAPPY_CODE3>")) {
                                smsText = smsText.replace("<HAPPY_CODE3>", happyCode3);
                            }
                        }
                        if (smsText.contains("<CALL_ID>")) {
                            if (callId != null) {
                                smsText = smsText.replace("<CALL_ID>", callId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failure during substitution, such as a null template text, is swallowed by
                    // the inner catch. The entry is still added with the text it had reached, and
                    // a null text drops the smsText key.
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("smsId", smsModel.getSmsId());
                    jsonObject2.put("smsText", smsText);
                    // Customer code, send time and mobile number are the same for every entry.
                    // Only the sms id and text vary between them.
                    jsonObject2.put("customerCode", customerCode);
                    jsonObject2.put("sendDateTime", dateSubmit);
                    jsonObject2.put("mobileNumber", mobileNo);
                    submitSms.put(jsonObject2);
                }
            }
            request.put("submitSMS", submitSms);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request;
    }


    /**
     * Service-centre allocation. It has the same structure as the technician version, but the call
     * ids are sent as given and the target goes under allocatedCompanyCd.
     */
    public static JSONObject getCallAllocationJsonForServiceCenter(String authToken, String userId, List<String> callIds, String serviceType,
                                                                   String allocatedCompanyCd) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("serviceType", serviceType);
            request.put("authToken", authToken);
            request.put("userId", userId);
            JSONArray callAllocationArray = new JSONArray();
            JSONObject callallocation = new JSONObject();

            JSONArray callIdArray = new JSONArray();
            for (int i = 0; i < callIds.size(); i++) {
                JSONObject callIdJsonObject = new JSONObject();
                callIdJsonObject.put("callId", callIds.get(i));
                callIdArray.put(i, callIdJsonObject);
            }

            callallocation.put("callIdList", callIdArray);
            callallocation.put("allocatedCompanyCd", allocatedCompanyCd);
            callAllocationArray.put(0, callallocation);
            request.put("callAllocation", callAllocationArray);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request;
    }

    /**
     * Wraps one attendance record in a single-element markAttendance array. Every field other than
     * the two times is put directly, so any null field drops out of the object. Returns null on
     * failure.
     */
    public static JSONObject getMarkAttendanceRqstJson(String authToken, String userId, AttendanceRequestModel attendance, String serviceType) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("serviceType", serviceType);
            request.put("authToken", authToken);
            request.put("userId", userId);

            JSONArray markArray = new JSONArray();

            JSONObject object = new JSONObject();
            // Either time may be null on its own; these checks leave the missing one out.
            if (attendance.getDayStartDateTime() != null)
                object.put("dayStartDateTime", attendance.getDayStartDateTime());
            if (attendance.getDayEndDateTime() != null)
                object.put("dayEndDateTime", attendance.getDayEndDateTime());

            object.put("attendanceType", attendance.getAttendanceType());
            object.put("technician", attendance.getTechnician());
            object.put("reason", attendance.getReason());
            object.put("latitude", attendance.getLatitude());
            object.put("longitude", attendance.getLongitude());
            object.put("latLongDatetime", attendance.getLatLongDatetime());
            object.put("remarks", attendance.getRemarks());
            object.put("orgId", attendance.getOrgId());
            object.put("companyCd", attendance.getCompanyCd());
            object.put("createDate", attendance.getCreateDate());
            object.put("dayStatus", attendance.getDayStatus());
            markArray.put(object);
            request.put("markAttendance", markArray);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request;

    }

    /**
     * Leave variant of the attendance body. The two dates are Date values formatted with
     * DateFormating.getCurrentDateLeave, not strings passed through.
     */
    public static JSONObject getMarkLeaveRqstJson(String authToken, String userId, LeaveResponseDTO leaveDTO, String serviceType) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("serviceType", serviceType);
            request.put("authToken", authToken);
            request.put("userId", userId);

            JSONArray markArray = new JSONArray();

            JSONObject object = new JSONObject();
            if (leaveDTO.getDayStartDateTime() != null)
                object.put("dayStartDateTime", DateFormating.getCurrentDateLeave(leaveDTO.getDayStartDateTime()));
            if (leaveDTO.getDayEndDateTime() != null)
                object.put("dayEndDateTime", DateFormating.getCurrentDateLeave(leaveDTO.getDayEndDateTime()));

            object.put("attendanceType", leaveDTO.getAttendanceType());
            object.put("technician", leaveDTO.getTechnician());
            object.put("reason", leaveDTO.getReason());
            object.put("latitude", leaveDTO.getLatitude());
            object.put("longitude", leaveDTO.getLongitude());
            object.put("latLongDatetime", leaveDTO.getLatLongDatetime());
            // The remarks key is always present, holding an empty string when the remark is blank,
            // whereas the attendance builder drops a null remark.
            if (!TextUtils.isEmpty(leaveDTO.getRemarks()))
                object.put("remarks", leaveDTO.getRemarks());
            else
                object.put("remarks", "");
            object.put("orgId", leaveDTO.getOrgId());
            object.put("companyCd", leaveDTO.getCompanyCd());
            object.put("createDate", leaveDTO.getCreateDate());
            object.put("dayStatus", leaveDTO.getDayStatus());
            markArray.put(object);
            request.put("markAttendance", markArray);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request;

    }

    //This Method Makes Json For Attendance
    public static JSONObject getSelectAttendanceRqstJson(String authToken, String userId, String orgId, String companyCd, String technicianCd, String attendanceDateFrom, String attendanceDateTo) {
        // technicianCd goes out under the key technician. The two date bounds are passed through
        // exactly as the caller formatted them.
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("authToken", authToken);
            request.put("userId", userId);
            request.put("orgId", orgId);
            request.put("companyCd", companyCd);
            request.put("technician", technicianCd);
            request.put("attendanceDateFrom", attendanceDateFrom);
            request.put("attendanceDateTo", attendanceDateTo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;

    }

    /**
     * Unlike the master builders, dataAfter sits at the top level here, with no data array and no
     * master type.
     */
    public static JSONObject getIndividualMasterJson(String userId, String authToken) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("dataAfter", "01-Jan-1970");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Same top-level shape as getIndividualMasterJson, but the cutoff is the given date in
     * dd-MMM-yyyy form. Returns null on failure.
     */
    public static JSONObject getJsonForUpdatePush(String userId, String authToken, Date date) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("dataAfter", DateFormating.getStringFromDate(date, "dd-MMM-yyyy"));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Sets an appointment for one call inside a single-element setAppointment array. The call id
     * is upper-cased. A null call id or a null alternate-number list makes the method return null,
     * while an empty list sends an empty alternatePhoneNumber array.
     */
    public static JSONObject getAppointmentJson(String authToken, String userId, String serviceType,
                                                String callId, String date, String customerMobileNumber,
                                                String puposeOfCallId, String responseOfCallId, String customerName,
                                                String connectionStatus, String remark, String appointmentDate,
                                                ArrayList<String> alternateMobileNumber) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("authToken", authToken);
            request.put("userId", userId);
            request.put("serviceType", serviceType);
            JSONArray setAppointmentArray = new JSONArray();
            JSONObject setAppObj = new JSONObject();
            setAppObj.put("callId", callId.toUpperCase());
            setAppObj.put("date", date);
            setAppObj.put("puposeOfCallId", puposeOfCallId);
            // The customerMobileNumber argument is sent under the key customerPhoneNumber.
            setAppObj.put("customerPhoneNumber", customerMobileNumber);
            setAppObj.put("responseOfCallId", responseOfCallId);
            setAppObj.put("connectionStatus", connectionStatus);
            setAppObj.put("customerName", customerName);
            setAppObj.put("remark", remark);
            setAppObj.put("appointmentDate", appointmentDate);

            JSONArray object = new JSONArray();
            // Each alternate number becomes its own object with a phoneNumber key, in list order.
            for (String alternateNumber : alternateMobileNumber) {
                JSONObject entity = new JSONObject();
                entity.put("phoneNumber", alternateNumber);
                object.put(entity);
            }

            setAppObj.put("alternatePhoneNumber", object);

            setAppointmentArray.put(setAppObj);
            request.put("setAppointment", setAppointmentArray);

        } catch (Exception e) {

            e.printStackTrace();
            return null;
        }
        return request;
    }

    /**
     * Warranty check body. The call id is upper-cased, and brand, product, category and model are
     * put as given. Serial number and purchase date are added only when non-empty. Returns null on
     * failure.
     */
    public static JSONObject getverifyWarrantyJson(String authToken, String userId, String callId, String verifiedBy,
                                                   String customerProductSeq, String brand, String productCategory,
                                                   String product, String model, String serialNumber, String dateOfPurchase,
                                                   String isnew_Model, String isnew_serialNumber) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("authToken", authToken);
            request.put("userId", userId);
            request.put("callId", callId.toUpperCase());
            request.put("customerProductSeq", customerProductSeq);

            request.put("brand", brand);

            request.put("product", product);
            request.put("productCategory", productCategory);
            request.put("model", model);
            if (!TextUtils.isEmpty(serialNumber))
                request.put("serialNumber", serialNumber);
            // A second serial number or model is appended after a "&&" separator. Example: serial
            // "A1" with new serial "B2" sends "A1&&B2", and model "M5" with new model "M6" sends
            // "M5&&M6". With an empty first serial and new serial "B2", the value becomes "&&B2".
            if (!TextUtils.isEmpty(isnew_serialNumber)) {
                request.put("serialNumber", serialNumber + "&&" + isnew_serialNumber);
            }
            if (!TextUtils.isEmpty(isnew_Model)) {
                request.put("model", model + "&&" + isnew_Model);
            }
            if (!TextUtils.isEmpty(dateOfPurchase))
                request.put("dateOfPurchase", dateOfPurchase);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request;
    }

    /**
     * Builds the callSoftClosure request for one call from its stored detail row and checklist
     * answers, and stamps checklist documents with the given packet id. It can write to the
     * database: a call with no work end time gets status 2 and an end time here. Any failure is
     * printed, sent to Crashlytics and logged against the current company's database, and the
     * method then returns null.
     */
    public static JSONObject getSoftCloserRqstJson(Context context, String callId, String authToken, int userId,
                                                   String bilateralPacketId, String remarks,
                                                   String happyCode) {
        JSONObject jsonObject = null;
        try {
            callDetailTableDao callDetailDao = QuarirenApplication.getDaoSession().getCallDetailTableDao();
            // unique() expects a single row for the call id. With no row, callDetail is null, the
            // first dereference below throws, and the method returns null.
            callDetailTable callDetail = callDetailDao
                    .queryBuilder()
                    .where(
                            callDetailTableDao.Properties.CallId
                                    .eq(callId))
                    .unique();

            SoftCloserModal softCloserModal = new SoftCloserModal();
            softCloserModal.setServiceType("callSoftClosure");
            softCloserModal.setUserId(userId);
            softCloserModal.setAuthToken(authToken);
            softCloserModal.setBilateralPacketId(bilateralPacketId);

            ArrayList<SoftCloserModal.CallSoftClosure> callSchedule = new ArrayList<>();

            SoftCloserModal.CallSoftClosure callSoftClosure = new SoftCloserModal.CallSoftClosure();
            callSoftClosure.setCallId(callId);
            callSoftClosure.setHappyCode(happyCode);
            callSoftClosure.setRemarks(remarks);
            // The work start time is taken straight from the stored row, without checking or
            // reformatting.
            callSoftClosure.setWorkStartDateTime(callDetail.getWorkStartDateTime());

            if (!TextUtils.isEmpty(callDetail.getWorkEndDateTime())) {
                callSoftClosure.setWorkEndDateTime(callDetail.getWorkEndDateTime());
            } else {
                // With no end time stored, the row gets status 2 and the current time in dd-MMM
                // hh:mm a form, which has no year and uses a 12-hour clock. The row is updated
                // before the request is finished, so the change stays even if a later step throws.
                callDetail.setCallStatus(2);
                callDetail.setWorkEndDateTime(DateFormating.getCurrentDateByPattern("dd-MMM hh:mm a"));
                callDetailDao.update(callDetail);
                callSoftClosure.setWorkEndDateTime(callDetail.getWorkEndDateTime());
            }

            ArrayList<SoftCloserModal.CheckListForm> checkListFormArrayList = new ArrayList<>();
            // Checklist answers are processed only when form rows exist for the call's section
            // ids. Otherwise an empty checklist list is sent.
            List<Integer> sectionIds = GlobalMethods.getSectionIdsList(callId);
            long totalCheckListRecvd = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                    .where(CheckListFormTableDao.Properties.Section_id.in(sectionIds))
                    .count();
            if (totalCheckListRecvd > 0) {
                ArrayList<CheckListImageModel> checkListImagesList = new ArrayList<>();
                ArrayList<CheckListImageModel> checkListSignatureList = new ArrayList<>();
                // Every stored answer for the call becomes one checklist entry, whatever its
                // section.
                List<CheckListAnswer> checkListAnswers = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId)).list();
                for (int i = 0; i < checkListAnswers.size(); i++) {
                    CheckListAnswer answer = checkListAnswers.get(i);
                    SoftCloserModal.CheckListForm checkListForm = new SoftCloserModal.CheckListForm();
                    checkListForm.setQuestion_id(answer.getQuestion_id());
                    checkListForm.setSection_id(answer.getSection_id());
                    // Remarks, answer, label and section name are trimmed, and a missing or blank
                    // value becomes an empty string, so each field is filled.
                    if (answer.getRemarks() != null && !TextUtils.isEmpty(answer.getRemarks().trim())) {
                        checkListForm.setRemarks(answer.getRemarks().trim());
                    } else {
                        checkListForm.setRemarks("");
                    }
                    if (!TextUtils.isEmpty(answer.getAnswer())) {
                        checkListForm.setAnswer(answer.getAnswer().trim());
                    } else {
                        checkListForm.setAnswer("");
                    }
                    if (!TextUtils.isEmpty(answer.getField_label())) {
                        checkListForm.setField_label(answer.getField_label().trim());
                    } else {
                        checkListForm.setField_label("");
                    }
                    if (!TextUtils.isEmpty(answer.getSection_name())) {
                        checkListForm.setSection_name(answer.getSection_name().trim());
                    } else {
                        checkListForm.setSection_name("");
                    }
                    // Each answer needs a form row for its section and question. A missing row
                    // makes getInput_type throw, and the whole request then comes back null.
                    CheckListFormTable checkListFormTable = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                            .where(CheckListFormTableDao.Properties.Section_id.eq(answer.getSection_id()),
                                    CheckListFormTableDao.Properties.Question_id.eq(answer.getQuestion_id())).unique();
                    // Input type "p" answers hold a comma-separated list of document references.
                    // The list is kept for the tagging loop below, and the answer sent in the form
                    // is blanked.
                    if ("p".equalsIgnoreCase(checkListFormTable.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            CheckListImageModel checkListImageModel = new CheckListImageModel();
                            checkListImageModel.setAnswer(answer.getAnswer());
                            checkListForm.setAnswer("");
                            checkListImageModel.setSectionId(String.valueOf(answer.getSection_id()));
                            checkListImageModel.setQuestionId(String.valueOf(answer.getQuestion_id()));
                            checkListImagesList.add(checkListImageModel);
                        }
                    } else if ("s".equalsIgnoreCase(checkListFormTable.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            CheckListImageModel checkListImageModel = new CheckListImageModel();
                            checkListImageModel.setAnswer(answer.getAnswer());
                            checkListForm.setAnswer("");
                            checkListImageModel.setSectionId(String.valueOf(answer.getSection_id()));
                            checkListImageModel.setQuestionId(String.valueOf(answer.getQuestion_id()));
                            checkListSignatureList.add(checkListImageModel);
                        }
                    } else if ("d".equalsIgnoreCase(checkListFormTable.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            List<QuestionValuesTable> questionValuesTableList =
                                    QuarirenApplication.getDaoSession().getQuestionValuesTableDao().queryBuilder()
                                            .where(QuestionValuesTableDao.Properties.Question_id.eq(answer.getQuestion_id()),
                                                    QuestionValuesTableDao.Properties.Section_id.eq(answer.getSection_id()))
                                            .list();
                            if (questionValuesTableList.size() > 0) {
                                for (int j = 0; j < questionValuesTableList.size(); j++) {
                                    if (answer.getAnswer().equalsIgnoreCase(questionValuesTableList.get(j).getId())) {
                                        checkListForm.setAnswer(questionValuesTableList.get(j).getValue());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    checkListFormArrayList.add(checkListForm);
                }
                for (int i = 0; i < checkListImagesList.size(); i++) {
                    CheckListImageModel checkListImageModel = checkListImagesList.get(i);
                    if (!TextUtils.isEmpty(checkListImageModel.getAnswer())) {
                        // Example: an answer "301,302" yields two getDocValue calls, and each
                        // result is stamped with the packet id by updateDocumentTable1.
                        String[] answers = checkListImageModel.getAnswer().split(",");
                        for (int j = 0; j < answers.length; j++) {
                            DocValue docValue = GlobalMethods.getDocValue(context,
                                    checkListImageModel.getSectionId(),
                                    checkListImageModel.getQuestionId(), answers[j]);
                            GlobalMethods.updateDocumentTable1(docValue, bilateralPacketId);
                        }
                    }
                }
                for (int i = 0; i < checkListSignatureList.size(); i++) {
                    CheckListImageModel checkListImageModel = checkListSignatureList.get(i);

                    // Only a path that exists on disk produces a document; a missing file is
                    // skipped without notice. The document is built as a signature with a .png
                    // extension under event CALL.
                    File file = new File(checkListImageModel.getAnswer());
                    if (file.exists()) {
                        DocValue docValue = GlobalMethods.getDocObj(context,
                                "signature",
                                "00",
                                "CALL",
                                file,
                                ".png",
                                file.getPath(),
                                null,
                                checkListImageModel.getSectionId(),
                                checkListImageModel.getQuestionId());
                        GlobalMethods.updateDocumentTable1(docValue, bilateralPacketId);
                    }
                }
            }
            // The list is empty when no form rows were found, so the checklist field still holds a
            // list rather than nothing.
            callSoftClosure.setCheckList(checkListFormArrayList);

            callSchedule.add(callSoftClosure);
            softCloserModal.setCallSoftClosure(callSchedule);
            // The filled model is serialized by JsonUtil and parsed back into the JSONObject that
            // is returned.
            jsonObject = new JSONObject(JsonUtil.convertModelToJson(softCloserModal));
        } catch (Exception e) {
            e.printStackTrace();
            // Failures go to Crashlytics and to the app logger with the full stack trace, tagged
            // with the current company's database, before null is returned.
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger.getInstance().LogE("JsonRequest", " ---getSoftCloserRqstJson" + Log.getStackTraceString(e),
                    new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
        }
        return jsonObject;
    }


    /**
     * Feedback body. The packet id comes from the caller rather than being minted here. The call
     * id is upper-cased and the rating list is copied entry by entry. A null rating list or call
     * id makes the method return null.
     */
    public static JSONObject getFeedbackRqstJson(String authToken, String userId, FeedbackRequestModel request,
                                                 String serviceType, String bilateralPacketId) {
        JSONObject request_ = null;
        try {
            request_ = new JSONObject();
            request_.put("serviceType", serviceType);
            request_.put("authToken", authToken);
            request_.put("userId", userId);
            request_.put("bilateralPacketId", bilateralPacketId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("callId", request.getCallId().toUpperCase());
            jsonObject.put("smileyID", request.getSmileyID());

            JSONArray ratingList = new JSONArray();
            for (FeedbackRequestModel.RatingListModel s : request.getRatingList()) {
                JSONObject ratingListNew = new JSONObject();
                ratingListNew.put("questionID", s.getQuestionID());
                ratingListNew.put("status", s.getStatus());
                ratingList.put(ratingListNew);
            }
            jsonObject.put("ratingList", ratingList);
            jsonObject.put("overAllRating", request.getOverAllRating());
            jsonObject.put("specialQuestionRating", request.getSpecialQuestionRating());
            jsonObject.put("remarks", request.getRemarks());
            request_.put("submitFeedback", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request_;

    }

    /**
     * Builds a card-sale payment body. The amount and reference strings come from the arguments,
     * the customer block is mostly fixed, and mode is fixed to SALE. Any failure returns null with
     * nothing printed or logged.
     */
    public static JSONObject getCardTanSactionJson(String customerModel, String invoice,
                                                   String totalAmt,
                                                   String collectionSeq, float amount, String customerName) {
        JSONObject post_dict = null;
        try {
            post_dict = new JSONObject();
            JSONObject opt_dict = new JSONObject();
            JSONObject ref_dict = new JSONObject();
            JSONObject cust_dict = new JSONObject();
            cust_dict.put("name", "Demo Service");
            cust_dict.put("mobileNo", customerName);
            cust_dict.put("email", "demo.service@mail.example");
            ref_dict.put("reference1", customerModel);
            ref_dict.put("reference2", invoice);
            // Example: totalAmt "500" and collectionSeq "17" give "500,17,POS".
            ref_dict.put("reference3", totalAmt + "" + "," + collectionSeq + "" + ",POS");
            // String.valueOf on the float always shows at least one decimal place: 250f becomes
            // "250.0" and 250.5f becomes "250.5".
            post_dict.put("amount", String.valueOf(amount));

            JSONArray array = new JSONArray();
            // Two fixed strings make up the additionalReferences array.
            array.put("addRef_xx1");
            array.put("addRef_xx2");

            ref_dict.put("additionalReferences", array);

            opt_dict.put("amountCashback", "");
            opt_dict.put("amountTip", "0");
            opt_dict.put("references", ref_dict);
            opt_dict.put("customer", cust_dict);
            opt_dict.put("serviceFee", -1.00);
            // Putting null removes the key, so paymentBy and payToAccount do not appear in the
            // body at all.
            opt_dict.put("paymentBy", null);
            opt_dict.put("payToAccount", null);

            post_dict.put("options", opt_dict);
            post_dict.put("mode", "SALE");
        } catch (Exception e) {
            return null;
        }
        return post_dict;
    }


    /**
     * Builds the updateCall request for one call from its stored detail, product and customer
     * rows, plus the unsaved other charges in callData. A fresh packet id is minted and written
     * onto the local document rows the request refers to: fault-part, pending-part,
     * product-verification, call-detail and checklist files. A cancelled call (status 11) carries
     * only its other charges in payable and skips parts, defects, discounts and identification.
     * Any failure, including a non-numeric string reaching a parse, is printed, reported and
     * logged, and the result is null. Document rows stamped before the failure keep the new id.
     */
    public static JSONObject getUpdateCallJson(String randomNumber, Context context, String callId,
                                               callDetailTable callDetail, productDetailTable productDetail,
                                               customerDetailTable customerDetail, String authToken,
                                               String userId, String serviceType, SubmitCallData callData) {
        JSONObject updateCallForm = null;
        try {
            // Example: randomNumber "R7", userId "42" and a clock reading of 1000 ms give
            // "R7_42_1000".
            String bilateralPacketId = randomNumber + "_" + userId + "_" + System.currentTimeMillis();
            UpdateCallRequest request = new UpdateCallRequest();
            request.setServiceType(serviceType);
            request.setAuthToken(authToken);
            // A non-numeric userId throws here. The outer catch then reports the error, and the
            // method returns null.
            request.setUserId(Integer.parseInt(userId));

            ArrayList<UpdateCallRequest.UpdateCall> updateCallList = new ArrayList<>();
            UpdateCallRequest.UpdateCall updateCall = new UpdateCallRequest.UpdateCall();
            updateCall.setCallId(callId.toUpperCase());

            // The happy code is copied only when non-empty.
            if (!TextUtils.isEmpty(callDetail.getHappyCode())) {
                updateCall.setHappyCode(callDetail.getHappyCode());
            }

            UpdateCallRequest.CallDetail callDetailParams = new UpdateCallRequest.CallDetail();
            callDetailParams.setAdvancedAmount(callDetail.getAdvancedAmount());
            callDetailParams.setAdvancedAmountReceiptNo(callDetail.getAdvancedAmountReceiptNo());
            // The work end time is copied only when non-empty, while start and draft times are
            // copied as stored.
            if (!TextUtils.isEmpty(callDetail.getWorkEndDateTime())) {
                callDetailParams.setWorkEndDateTime(callDetail.getWorkEndDateTime());
            }
            callDetailParams.setWorkStartDateTime(callDetail.getWorkStartDateTime());
            callDetailParams.setSaveAsDraftDateTime(callDetail.getDraftDateTime());
            // The submit time comes from the clock at build time, not from the stored row.
            callDetailParams.setSubmitDateTime(DateFormating.getCurrentDateTime(new Date()));
            callDetailParams.setCallStatus(callDetail.getCallStatus());
            // 11 = cancelled, 3 = pending
            if (callDetailParams.getCallStatus() == 11) {
                // Only the reason that matches the status is copied. Any other status sends
                // neither reason id.
                callDetailParams.setCancelReasonId(callDetail.getCancelReason());
            } else if (callDetailParams.getCallStatus() == 3) {
                callDetailParams.setPendingReasonId(callDetail.getPendingReason());
            }
            // The previous remark stored on the row is what gets sent as the remark.
            callDetailParams.setRemark(callDetail.getPreviousRemark());


            if (!TextUtils.isEmpty(callDetail.getCallType())) {
                // The call type is stored as a string and must parse as an integer when present.
                callDetailParams.setTypeOfCall(Integer.parseInt(callDetail.getCallType()));
            }


            UpdateCallRequest.Chargeable chargeable = new UpdateCallRequest.Chargeable();
            chargeable.setChargeableStatus(callDetail.getChargeable());

            // Approver and reason ids are parsed only when present. A non-numeric value fails the
            // whole request.
            if (!TextUtils.isEmpty(callDetail.getApproverInfo())) {
                chargeable.setApproverId(Integer.parseInt(callDetail.getApproverInfo()));
            }
            if (!TextUtils.isEmpty(callDetail.getReasonInfo())) {
                chargeable.setReasonId(Integer.parseInt(callDetail.getReasonInfo()));
            }

            callDetailParams.setChargeable(chargeable);


            UpdateCallRequest.Payable payable = new UpdateCallRequest.Payable();

            double totalOtherCharges = 0;
            UpdateCallRequest.OtherCharge otherCharge = null;
            if (callData != null) {
                ArrayList<SubmitCallData.OtherCharges> otherCharges = callData.getOtherCharges();
                if (otherCharges != null && otherCharges.size() > 0) {
                    ArrayList<UpdateCallRequest.OtherCharge> otherChargeList = new ArrayList<>();
                    for (SubmitCallData.OtherCharges charges : otherCharges) {
                        // Entries already saved in the database, or lacking a charge type, are
                        // left out of both the list and the running total.
                        if (!charges.isSavedInDb() && !TextUtils.isEmpty(charges.getChargeTypeId())) {


                            otherCharge = new UpdateCallRequest.OtherCharge();
                            otherCharge.setChargeTypeId(charges.getChargeTypeId());
                            if (!TextUtils.isEmpty(String.valueOf(charges.getAmount()))) {
                                otherCharge.setAmount(charges.getAmount());
                                // The running total collects each included charge amount for the
                                // totalCharge computed further down.
                                totalOtherCharges = totalOtherCharges + otherCharge.getAmount();
                            }
                            otherChargeList.add(otherCharge);

                        }
                    }
                    // The list is attached even when every entry was filtered out, in which case
                    // it is empty.
                    payable.setOtherCharge(otherChargeList);
                }
            }

            // Everything from here to the else below applies only to calls that are not cancelled.
            if (callDetailParams.getCallStatus() != 11) {
                String service = callDetail.getService();
                if (!TextUtils.isEmpty(service)) {
                    // The stored service charge is a string; Double.valueOf throws on a
                    // non-numeric value.
                    payable.setServiceCharge(Double.valueOf(service));
                }
                // The service charge discount block is sent only when a discount amount is stored.
                // Approver and reason are parsed only when present.
                if (!TextUtils.isEmpty(callDetail.getServiceChargeDiscount())) {
                    UpdateCallRequest.ServiceChargeDiscount serviceChargeDiscount =
                            new UpdateCallRequest.ServiceChargeDiscount();
                    if (!TextUtils.isEmpty(callDetail.getServiceChargeDiscount())) {
                        serviceChargeDiscount.setAmount(Double.valueOf(callDetail.getServiceChargeDiscount()));
                    }
                    if (!TextUtils.isEmpty(callDetail.getServiceChargeApproverId())) {
                        serviceChargeDiscount.setApprover(Integer.parseInt(callDetail.getServiceChargeApproverId()));
                    }
                    if (!TextUtils.isEmpty(callDetail.getServiceChargeReasonId())) {
                        serviceChargeDiscount.setReason(Integer.parseInt(callDetail.getServiceChargeReasonId()));
                    }
                    serviceChargeDiscount.setRemark(callDetail.getServiceChargeRemark());
                    payable.setServiceChargeDiscount(serviceChargeDiscount);
                }


                // Only fault parts not yet queued or delivered are included.
                List<FaultPartTable> faultParts = QuarirenApplication.getDaoSession().getFaultPartTableDao()
                        .queryBuilder()
                        .where(FaultPartTableDao.Properties.CallId.eq(callId),
                                FaultPartTableDao.Properties.IsQueued.eq(false),
                                FaultPartTableDao.Properties.IsDelivered.eq(false))
                        .list();
                double totalPartCharge = 0;
                ArrayList<UpdateCallRequest.PartList> partList = new ArrayList<UpdateCallRequest.PartList>();
                if (faultParts != null && faultParts.size() > 0) {
                    for (FaultPartTable faultPartTable : faultParts) {

                        String faultDocId = faultPartTable.getFaultDocId();
                        String faultNewPartDocId = faultPartTable.getFaultNewPartDocId();

                        // Each id in the comma-separated fault-document lists is looked up and
                        // stamped with the packet id, and ids without a row are skipped. Unlike
                        // the product and call documents further down, these lookups do not filter
                        // on queued or delivered.
                        if (!TextUtils.isEmpty(faultDocId)) {
                            String[] docIdsQfP = faultDocId.split("\\" + ",");
                            for (int j = 0; j < docIdsQfP.length; j++) {
                                DocumentTable fp = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIdsQfP[j])).unique();
                                if (fp != null) {
                                    fp.setBiLateralPacketId(bilateralPacketId);
                                    QuarirenApplication.getDaoSession().getDocumentTableDao().update(fp);

                                }
                            }
                        }
                        if (!TextUtils.isEmpty(faultNewPartDocId)) {
                            String[] docIdsQfP = faultNewPartDocId.split("\\" + ",");
                            for (int j = 0; j < docIdsQfP.length; j++) {
                                DocumentTable fp = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIdsQfP[j])).unique();
                                if (fp != null) {
                                    fp.setBiLateralPacketId(bilateralPacketId);
                                    QuarirenApplication.getDaoSession().getDocumentTableDao().update(fp);
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(faultNewPartDocId)) {
                            String[] docIdsQfPNewPart = faultNewPartDocId.split("\\" + ",");
                            for (int j = 0; j < docIdsQfPNewPart.length; j++) {
                                DocumentTable fp = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIdsQfPNewPart[j])).unique();
                                if (fp != null) {
                                    fp.setBiLateralPacketId(bilateralPacketId);
                                    QuarirenApplication.getDaoSession().getDocumentTableDao().update(fp);
                                }
                            }
                        }

                        // A fault part adds a priced part entry only when it names a new part
                        // code. Parts without one still appear in the SDR list below.
                        if (!TextUtils.isEmpty(faultPartTable.getNewPartCode())) {
                            UpdateCallRequest.PartList partItem = new UpdateCallRequest.PartList();
                            partItem.setPartCode(faultPartTable.getNewPartCode());
                            double newPartPriceNew = 0;
                            double netPriceNew = 0;
                            // The price counts unless the call is pending (status 3) and the
                            // config flag is not exactly "TRUE"; the comparison is case-sensitive.
                            // Example: status 3 with flag "FALSE" gives a charge of 0, and status
                            // 2 with price "120.50" gives 120.5.
                            if (callDetailParams.getCallStatus() != 3 ||
                                    AppConfig.getInstance().getPartChargeOnPending().equals("TRUE")) {
                                if (faultPartTable.getNewPartPrice() != null
                                        && faultPartTable.getNewPartPrice().contains(".")) {
                                    newPartPriceNew = Double.parseDouble(faultPartTable.getNewPartPrice());
                                } else if (faultPartTable.getNewPartPrice() != null) {
                                    newPartPriceNew = Double.valueOf(faultPartTable.getNewPartPrice());
                                }
                                netPriceNew = (1 * newPartPriceNew);
                            }
                            partItem.setPartCharge(netPriceNew);
                            if (faultPartTable.getNewPartChargeableStatus() != null) {
                                // A Boolean chargeable status becomes 1 or 0. A null status leaves
                                // the field unset.
                                partItem.setChargeableStatus(faultPartTable.getNewPartChargeableStatus() == true ? 1 : 0);
                            }
                            totalPartCharge = totalPartCharge + netPriceNew;
                            partList.add(partItem);
                        }

                    }
                    // The part list is attached only when fault parts exist. It can still be empty
                    // if none of them names a new part code.
                    payable.setPartList(partList);
                }

                // The total charge discount block is sent only when a discount amount is stored.
                // Its reason and approver are parsed only when present.
                if (!TextUtils.isEmpty(callDetail.getTotalChargeDiscount())) {
                    UpdateCallRequest.PartChargeDiscount partChargeDiscount = new UpdateCallRequest.PartChargeDiscount();
                    partChargeDiscount.setRemark(callDetail.getTotalChargeRemark());
                    if (!TextUtils.isEmpty(callDetail.getTotalChargeReasonId())) {
                        partChargeDiscount.setReason(Integer.parseInt(callDetail.getTotalChargeReasonId()));
                    }
                    if (!TextUtils.isEmpty(callDetail.getTotalChargeDiscount())) {
                        partChargeDiscount.setAmount(Double.valueOf(callDetail.getTotalChargeDiscount()));
                    }
                    if (!TextUtils.isEmpty(callDetail.getTotalChargeApproverId())) {
                        partChargeDiscount.setApprover(Integer.parseInt(callDetail.getTotalChargeApproverId()));
                    }

                    payable.setPartChargeDiscount(partChargeDiscount);
                }
                // Example: other charges 50, part charges 200 and 100, and a service charge of 150
                // give a total of 500. Discounts are not subtracted here.
                payable.setTotalCharge(totalOtherCharges + totalPartCharge + payable.getServiceCharge());
                if (!TextUtils.isEmpty(callDetail.getTotalPartCharge())) {
                    // The total part charge comes from the string stored on the row, not from the
                    // sum computed above, which feeds only totalCharge.
                    payable.setTotalPartCharge(Double.parseDouble(callDetail.getTotalPartCharge()));
                }
                callDetailParams.setPayable(payable);

                UpdateCallRequest.ServiceIdentification serviceIdentification = new UpdateCallRequest.ServiceIdentification();
                // The identification number defaults to an empty string, and its type is copied as
                // stored.
                if (!TextUtils.isEmpty(callDetail.getServiceIdentificationNumber())) {
                    serviceIdentification.setNumber(callDetail.getServiceIdentificationNumber());
                } else {
                    serviceIdentification.setNumber("");
                }
                serviceIdentification.setType(callDetail.getServiousIdentificationNumberStatus());
                callDetailParams.setServiceIdentification(serviceIdentification);


                UpdateCallRequest.FaultAndPartDetail faultAndPartDetail = new UpdateCallRequest.FaultAndPartDetail();
                faultAndPartDetail.setRecommendedForReplacement(callDetail.getRecommendedForReplacement());
                if (!TextUtils.isEmpty(callDetail.getProductType())) {
                    // The part-or-product type is parsed only when stored.
                    faultAndPartDetail.setPartOrProduct(Integer.parseInt(callDetail.getProductType()));
                }
                // There is one SDR entry per fault part, in query order. Each numeric code is
                // parsed only when present, and a non-numeric code fails the whole request.
                if (faultParts.size() > 0) {
                    ArrayList<UpdateCallRequest.SDRList> sdrListArrayList = new ArrayList<>();
                    for (int i = 0; i < faultParts.size(); i++) {
                        UpdateCallRequest.SDRList sdrList = new UpdateCallRequest.SDRList();

                        if (AppConfig.getInstance().getAssetEnable().
                                equals("TRUE")) {
                            // The model number is added only when the asset feature flag is
                            // exactly "TRUE".
                            if (!TextUtils.isEmpty(faultParts.get(i).getModelNumber()))
                                sdrList.setModelNumber(faultParts.get(i).getModelNumber());
                        }
                        if (!TextUtils.isEmpty(faultParts.get(i).getSymptomCode())) {
                            sdrList.setSymptomCode(Integer.parseInt(faultParts.get(i).getSymptomCode()));
                        }
                        if (!TextUtils.isEmpty(faultParts.get(i).getDefectCode())) {
                            sdrList.setDefectCode(Integer.parseInt(faultParts.get(i).getDefectCode()));
                        }
                        if (!TextUtils.isEmpty(faultParts.get(i).getRepairCode())) {
                            sdrList.setRepairCode(Integer.parseInt(faultParts.get(i).getRepairCode()));
                        }
                        if (!TextUtils.isEmpty(faultParts.get(i).getServiceLevel())) {
                            sdrList.setServiceLevel(Integer.parseInt(faultParts.get(i).getServiceLevel()));
                        }

                        sdrList.setDefectivePartCode(faultParts.get(i).getDefectivePartCode());
                        sdrList.setDefectiveSerialNumber(faultParts.get(i).getDefectiveSerialNumber());

                        if (!TextUtils.isEmpty(faultParts.get(i).getDefectiveQty())) {
                            // The defective quantity must parse as an integer when present, as
                            // must the new part quantity below.
                            sdrList.setDefectiveQty(Integer.parseInt(faultParts.get(i).getDefectiveQty()));
                        }

                        if (!TextUtils.isEmpty(faultParts.get(i).getNewPartSerialNumber())) {
                            sdrList.setNewPartSerialNumber(faultParts.get(i).getNewPartSerialNumber());
                        }
                        if (!TextUtils.isEmpty(faultParts.get(i).getNewPartCode())) {
                            sdrList.setNewPartCode(faultParts.get(i).getNewPartCode());
                        }
                        if (!TextUtils.isEmpty(faultParts.get(i).getNewPartQty())) {
                            sdrList.setNewPartQty(Integer.parseInt(faultParts.get(i).getNewPartQty()));
                        }
                        if (!TextUtils.isEmpty(faultParts.get(i).getPartDefectCode())) {
                            sdrList.setDefectReason(faultParts.get(i).getPartDefectCode());
                        }


                        sdrListArrayList.add(sdrList);
                    }
                    faultAndPartDetail.setSDRList(sdrListArrayList);

                }


                //Call Fresh Defective Table here
                List<freshDefectiveTable> freshDefectiveTable = QuarirenApplication.getDaoSession().getFreshDefectiveTableDao()
                        .queryBuilder()
                        .where(freshDefectiveTableDao.Properties.CallId.eq(callId))
                        .list();
                // Fresh defective rows are read for the call without the queued and delivered
                // filters used for fault and pending parts. Their quantity is parsed only when
                // present.
                if (freshDefectiveTable.size() > 0) {
                    ArrayList<UpdateCallRequest.FreshDefectiveList> freshDefectiveListItem = new ArrayList<>();

                    for (int i = 0; i < freshDefectiveTable.size(); i++) {
                        UpdateCallRequest.FreshDefectiveList freshDefectiveList = new UpdateCallRequest.FreshDefectiveList();
                        freshDefectiveList.setMakerCode(freshDefectiveTable.get(i).getMakerCode());
                        freshDefectiveList.setPartCode(freshDefectiveTable.get(i).getPartCode());
                        if (!TextUtils.isEmpty(freshDefectiveTable.get(i).getQuantity())) {
                            freshDefectiveList.setQty(Integer.parseInt(freshDefectiveTable.get(i).getQuantity()));
                        }
                        freshDefectiveList.setSerialNumber(freshDefectiveTable.get(i).getSerialNo());

                        freshDefectiveListItem.add(freshDefectiveList);
                    }
                    faultAndPartDetail.setFreshDefectiveList(freshDefectiveListItem);
                }


                callDetailParams.setFaultAndPartDetail(faultAndPartDetail);
                //Set Installation Base Area and Location Id
                callDetailParams.setInstallationBaseAreaID(callDetail.getInstallationBaseArea());
                // Installation base area and location ids are copied as stored, with no parsing.
                callDetailParams.setInstallationBaseAreaLocationId(callDetail.getInstallationBaseAreaLoc());

                ArrayList<UpdateCallRequest.PendingPart> pendingPartArrayList = new ArrayList<>();
                //Set Pending Part Here
                List<pendingPartTable> pendingPartTable = QuarirenApplication.getDaoSession().getPendingPartTableDao()
                        .queryBuilder()
                        .where(pendingPartTableDao.Properties.CallId.eq(callId),
                                pendingPartTableDao.Properties.IsQueued.eq(false),
                                pendingPartTableDao.Properties.IsDelivered.eq(false))
                        .list();
                // Pending parts are again limited to rows not yet queued or delivered. Each part's
                // comma-separated image ids are stamped with the packet id before the part entry
                // is built.
                if (pendingPartTable.size() > 0) {
                    for (int i = 0; i < pendingPartTable.size(); i++) {
                        pendingPartTable part = pendingPartTable.get(i);
                        //Tag the part's images with this packet
                        String imageList = part.getImageList();

                        if (!TextUtils.isEmpty(imageList)) {
                            String[] docIdsQfP = imageList.split("\\" + ",");
                            for (int j = 0; j < docIdsQfP.length; j++) {
                                DocumentTable fp = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIdsQfP[j])).unique();
                                if (fp != null) {
                                    fp.setBiLateralPacketId(bilateralPacketId);
                                    QuarirenApplication.getDaoSession().getDocumentTableDao().update(fp);
                                }
                            }
                        }

                        UpdateCallRequest.PendingPart pT = new UpdateCallRequest.PendingPart();
                        pT.setPartCode(part.getPartCode());
                        pT.setDefect(part.getDefect());
                        pT.setSymptom(part.getSymptom());
                        pT.setChargeableStatus(part.getChargableStatus());
                        if (!TextUtils.isEmpty(part.getPendingQty())) {
                            // The pending quantity must parse as an integer when present.
                            pT.setPendingQty(Integer.parseInt(part.getPendingQty()));
                        }
                        pendingPartArrayList.add(pT);
                    }
                    // The pending-part list is set only when rows exist.
                    callDetailParams.setPendingPart(pendingPartArrayList);
                }
            } else {
                // A cancelled call gets a payable that holds only the other charges gathered
                // above.
                callDetailParams.setPayable(payable);
            }

            updateCall.setCallDetail(callDetailParams);

            UpdateCallRequest.CustomerDetail customerDetailParams = new UpdateCallRequest.CustomerDetail();
            // Customer fields are copied from the stored customer row. Address and landmark map to
            // address1 and address2.
            customerDetailParams.setAddress1(customerDetail.getAddress());
            customerDetailParams.setCustomerCode(customerDetail.getCustomerCode());
            customerDetailParams.setEmailId(customerDetail.getEmailId());
            customerDetailParams.setAddress2(customerDetail.getLandmark());
            customerDetailParams.setCustomerName(customerDetail.getCustomerName());
            customerDetailParams.setCustomerArea(customerDetail.getArea());
            customerDetailParams.setCustomerPincode(customerDetail.getPincode());
            customerDetailParams.setCustomerCity(customerDetail.getCity());
            customerDetailParams.setCustomerState(customerDetail.getState());
            customerDetailParams.setCustomerMobiloeNo(customerDetail.getCustomerRegisteredNumber());
            customerDetailParams.setAlternatePhoneNumber(customerDetail.getAlternatePhoneNumber());

            updateCall.setCustomerDetail(customerDetailParams);
            UpdateCallRequest.ProductDetail productDetailParams = new UpdateCallRequest.ProductDetail();

            //Update Product And Call Doc
            String verifyProductDocId = productDetail.getVerifyProductDocId();


            // Product-verification documents are stamped only when not yet queued or delivered, so
            // files already sent keep their earlier packet id.
            if (!TextUtils.isEmpty(verifyProductDocId)) {
                String[] docIdsQfP = verifyProductDocId.split("\\" + ",");
                for (int j = 0; j < docIdsQfP.length; j++) {
                    DocumentTable fp = QuarirenApplication.getDaoSession()
                            .getDocumentTableDao()
                            .queryBuilder()
                            .where(DocumentTableDao.Properties.Id.eq(docIdsQfP[j]),
                                    DocumentTableDao.Properties.IsQueued.eq(false),
                                    DocumentTableDao.Properties.IsDelivered.eq(false))
                            .unique();

                    if (fp != null) {
                        fp.setBiLateralPacketId(bilateralPacketId);
                        QuarirenApplication.getDaoSession().getDocumentTableDao().update(fp);
                    }

                }
            }

            //Update Call Doc Table Here
            String callDetailDocId = callDetail.getCallDetailDocId();
            // Call-detail documents use the same not-queued, not-delivered filter before being
            // stamped.
            if (!TextUtils.isEmpty(callDetailDocId)) {
                String[] imageList = callDetailDocId.split("\\" + ",");
                for (int j = 0; j < imageList.length; j++) {
                    DocumentTable fp = QuarirenApplication.getDaoSession()
                            .getDocumentTableDao()
                            .queryBuilder()
                            .where(DocumentTableDao.Properties.Id.eq(imageList[j]),
                                    DocumentTableDao.Properties.IsQueued.eq(false),
                                    DocumentTableDao.Properties.IsDelivered.eq(false))
                            .unique();

                    if (fp != null) {
                        fp.setBiLateralPacketId(bilateralPacketId);
                        QuarirenApplication.getDaoSession().getDocumentTableDao().update(fp);
                    }
                }
            }

            if (!TextUtils.isEmpty(productDetail.getBrand())) {
                Log.e("Arjun ", " productDetail" + System.currentTimeMillis());
                // Brand and product category are stored as strings and must parse as integers when
                // present.
                productDetailParams.setBrand(Integer.parseInt(productDetail.getBrand()));
            }
            if (!TextUtils.isEmpty(productDetail.getProductCategory())) {
                productDetailParams.setProductCategory(Integer.parseInt(productDetail.getProductCategory()));
            }
            if (!TextUtils.isEmpty(productDetail.getProduct())) {
                // Product and model default to empty strings when blank.
                productDetailParams.setProduct(productDetail.getProduct());
            } else {
                productDetailParams.setProduct("");
            }
            if (!TextUtils.isEmpty(productDetail.getModel())) {
                productDetailParams.setModel(productDetail.getModel());
            } else {
                productDetailParams.setModel("");
            }
            // Purchase date, dealer code, invoice and serial number are copied as stored, with no
            // checks.
            productDetailParams.setDateOfPurchase(productDetail.getDateOfPurchase());
            productDetailParams.setDealerCode(productDetail.getDelearCode());
            productDetailParams.setPurchaseInvNo(productDetail.getPurchaseInvoice());
            productDetailParams.setSerialNumber(productDetail.getSerialNo());

            if (!TextUtils.isEmpty(productDetail.getIsWarrantyVerified())) {
                // The verification flag defaults to "N" when blank.
                productDetailParams.setIsProductVerified(productDetail.getIsWarrantyVerified());
            } else {
                productDetailParams.setIsProductVerified("N");
            }

            UpdateCallRequest.Warranty warranty = new UpdateCallRequest.Warranty();
            if (!TextUtils.isEmpty(productDetail.getWarrantyStatus())) {
                // The warranty status is parsed only when stored.
                warranty.setWarrantyStatus(Integer.parseInt(productDetail.getWarrantyStatus()));
            }


            String warrantyStatus = productDetail.getIsWarrantyVerified();
            // AMC details are attached only when the verification flag is exactly "Y". For any
            // other value, the warranty carries just its status.
            if (!TextUtils.isEmpty(warrantyStatus) && "Y".equals(warrantyStatus)) {
                UpdateCallRequest.AMCType amcType = new UpdateCallRequest.AMCType();
                if (!TextUtils.isEmpty(productDetail.getAmcId()) && !TextUtils.isEmpty(productDetail.getAmcId()))
                    amcType.setId(Integer.parseInt(productDetail.getAmcId()));
                amcType.setDesc(productDetail.getAmcDescription());
                warranty.setAmcType(amcType);
                warranty.setContractNumber(productDetail.getContractNumber());
                warranty.setStartDate(productDetail.getStartDate());
                warranty.setEndDate(productDetail.getEndDate());
            }

            productDetailParams.setWarranty(warranty);

            updateCall.setProductDetail(productDetailParams);

            // The checklist is built the same way as in getSoftCloserRqstJson: fields are trimmed,
            // option ids become values, and image and signature answers are blanked and stamped
            // with this request's packet id.
            ArrayList<UpdateCallRequest.CheckListForm> checkListFormArrayList = new ArrayList<>();
            List<Integer> sectionIds = GlobalMethods.getSectionIdsList(callId);
            long totalCheckListRecvd = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                    .where(CheckListFormTableDao.Properties.Section_id.in(sectionIds))
                    .count();
            if (totalCheckListRecvd > 0) {
                ArrayList<CheckListImageModel> checkListImagesList = new ArrayList<>();
                ArrayList<CheckListImageModel> checkListSignatureList = new ArrayList<>();
                List<CheckListAnswer> checkListAnswers = QuarirenApplication.getDaoSession().getCheckListAnswerDao().queryBuilder().where(CheckListAnswerDao.Properties.Call_id.eq(callId)).list();
                for (int i = 0; i < checkListAnswers.size(); i++) {
                    CheckListAnswer answer = checkListAnswers.get(i);
                    UpdateCallRequest.CheckListForm checkListForm = new UpdateCallRequest.CheckListForm();
                    checkListForm.setQuestion_id(answer.getQuestion_id());
                    checkListForm.setSection_id(answer.getSection_id());
                    if (answer.getRemarks() != null && !TextUtils.isEmpty(answer.getRemarks().trim())) {
                        checkListForm.setRemarks(answer.getRemarks().trim());
                    } else {
                        checkListForm.setRemarks("");
                    }
                    if (!TextUtils.isEmpty(answer.getAnswer())) {
                        checkListForm.setAnswer(answer.getAnswer().trim());
                    } else {
                        checkListForm.setAnswer("");
                    }
                    if (!TextUtils.isEmpty(answer.getField_label())) {
                        checkListForm.setField_label(answer.getField_label().trim());
                    } else {
                        checkListForm.setField_label("");
                    }
                    if (!TextUtils.isEmpty(answer.getSection_name())) {
                        checkListForm.setSection_name(answer.getSection_name().trim());
                    } else {
                        checkListForm.setSection_name("");
                    }
                    // A missing form row for an answer throws here and turns the whole update into
                    // null.
                    CheckListFormTable checkListFormTable = QuarirenApplication.getDaoSession().getCheckListFormTableDao().queryBuilder()
                            .where(CheckListFormTableDao.Properties.Section_id.eq(answer.getSection_id()),
                                    CheckListFormTableDao.Properties.Question_id.eq(answer.getQuestion_id())).unique();
                    if ("p".equalsIgnoreCase(checkListFormTable.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            CheckListImageModel checkListImageModel = new CheckListImageModel();
                            checkListImageModel.setAnswer(answer.getAnswer());
                            checkListForm.setAnswer("");
                            checkListImageModel.setSectionId(String.valueOf(answer.getSection_id()));
                            checkListImageModel.setQuestionId(String.valueOf(answer.getQuestion_id()));
                            checkListImagesList.add(checkListImageModel);
                        }
                    } else if ("s".equalsIgnoreCase(checkListFormTable.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            CheckListImageModel checkListImageModel = new CheckListImageModel();
                            checkListImageModel.setAnswer(answer.getAnswer());
                            checkListForm.setAnswer("");
                            checkListImageModel.setSectionId(String.valueOf(answer.getSection_id()));
                            checkListImageModel.setQuestionId(String.valueOf(answer.getQuestion_id()));
                            checkListSignatureList.add(checkListImageModel);
                        }
                    } else if ("d".equalsIgnoreCase(checkListFormTable.getInput_type())) {
                        if (!TextUtils.isEmpty(answer.getAnswer())) {
                            List<QuestionValuesTable> questionValuesTableList =
                                    QuarirenApplication.getDaoSession().getQuestionValuesTableDao().queryBuilder()
                                            .where(QuestionValuesTableDao.Properties.Question_id.eq(answer.getQuestion_id()),
                                                    QuestionValuesTableDao.Properties.Section_id.eq(answer.getSection_id()))
                                            .list();
                            if (questionValuesTableList.size() > 0) {
                                for (int j = 0; j < questionValuesTableList.size(); j++) {
                                    if (answer.getAnswer().equalsIgnoreCase(questionValuesTableList.get(j).getId())) {
                                        checkListForm.setAnswer(questionValuesTableList.get(j).getValue());
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    checkListFormArrayList.add(checkListForm);
                }
                for (int i = 0; i < checkListImagesList.size(); i++) {
                    CheckListImageModel checkListImageModel = checkListImagesList.get(i);
                    if (!TextUtils.isEmpty(checkListImageModel.getAnswer())) {
                        String[] answers = checkListImageModel.getAnswer().split(",");
                        // Each comma-separated reference becomes a DocValue that
                        // updateDocumentTable1 stamps with this request's packet id.
                        for (int j = 0; j < answers.length; j++) {
                            DocValue docValue = GlobalMethods.getDocValue(context, checkListImageModel.getSectionId(),
                                    checkListImageModel.getQuestionId(), answers[j]);
                            GlobalMethods.updateDocumentTable1(docValue, bilateralPacketId);
                        }
                    }
                }
                for (int i = 0; i < checkListSignatureList.size(); i++) {
                    CheckListImageModel checkListImageModel = checkListSignatureList.get(i);
                    File file = new File(checkListImageModel.getAnswer());
                    // Signature paths that do not exist on disk are skipped.
                    if (file.exists()) {
                        DocValue docValue = GlobalMethods.getDocObj(context,
                                "signature",
                                "00",
                                "CALL",
                                file,
                                ".png",
                                file.getPath(),
                                null,
                                checkListImageModel.getSectionId(),
                                checkListImageModel.getQuestionId());
                        GlobalMethods.updateDocumentTable1(docValue, bilateralPacketId);
                    }
                }
            }

            //Set Asset Information
            if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                // Asset rows are read only when the asset flag is exactly "TRUE". Every row for
                // the call is sent, with no queued or delivered filter, and the list is attached
                // even when empty.
                List<AssetInformationTable> assetInfoList = QuarirenApplication.getDaoSession().getAssetInformationTableDao()
                        .queryBuilder()
                        .where(AssetInformationTableDao.Properties.CallId.eq(callId)).list();
                ArrayList<UpdateCallRequest.CallAssets> assetsList = new ArrayList<UpdateCallRequest.CallAssets>();
                for (int i = 0; i < assetInfoList.size(); i++) {
                    UpdateCallRequest.CallAssets assetItem = new UpdateCallRequest.CallAssets();
                    assetItem.setProductGroup(assetInfoList.get(i).getProductGroup());
                    assetItem.setProduct(assetInfoList.get(i).getProduct());
                    assetItem.setBaseArea(assetInfoList.get(i).getBaseArea());
                    assetItem.setBaseLocation(assetInfoList.get(i).getBaseLocation());
                    assetItem.setInstallationDate(assetInfoList.get(i).getInstallationDate());
                    assetItem.setDeInstallationDate(assetInfoList.get(i).getDeInstallationDate());
                    assetItem.setBrand(assetInfoList.get(i).getBrand());
                    assetItem.setModelNo(assetInfoList.get(i).getModelNo());
                    assetItem.setPuchaseDate(assetInfoList.get(i).getPuchaseDate());
                    assetItem.setProductSerialNo(assetInfoList.get(i).getProductSerialNo());
                    assetsList.add(assetItem);
                }
                updateCall.setCustomerAsserts(assetsList);
            }
            // The checklist is attached in every case, as an empty list when no form rows exist.
            updateCall.setCheckList(checkListFormArrayList);


            updateCallList.add(updateCall);

            // The packet id set here is the same value stamped onto the document rows above.
            request.setBilateralPacketId(String.valueOf(bilateralPacketId));
            request.setUpdateCall(updateCallList);

            updateCallForm = new JSONObject(JsonUtil.convertModelToJson(request));
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are reported to Crashlytics and to the app logger against the current
            // company's database before null is returned.
            FirebaseCrashlytics.getInstance().recordException(e);
            Logger.getInstance().LogE("JsonRequest", " ---getUpdateCallJson" + Log.getStackTraceString(e),
                    new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
        }
        return updateCallForm;
    }

    /**
     * Returns its argument unchanged.
     */
    private static JSONObject getImageJsonObjec(JSONObject jsonObject) {
        return jsonObject;
    }

    /**
     * Builds a submitImage body on a background thread with an AsyncTask and hands the result to
     * getImageJsonObjec on the main thread. The method itself returns nothing. AsyncTask requires
     * creation and execute() on the main thread.
     */
    public static void getSubmitImageJson(String authToken, String userId, String eventId, ArrayList<DocValue> docValueArrayList) {

        AsyncTask<Void, Void, JSONObject> imageTask = new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... params) {
                JSONObject jsonObject = null;
                try {
                    SubmitImageResponse submitImageResponse = new SubmitImageResponse();
                    submitImageResponse.setServiceType("submitImage");
                    submitImageResponse.setAuthToken(authToken);
                    // The parse runs inside doInBackground. A non-numeric userId is caught there,
                    // and null is passed to onPostExecute.
                    submitImageResponse.setUserId(Integer.parseInt(userId));

                    ArrayList<SubmitImageResponse.SubmitImageKeys> submitImageKeysArrayList = new ArrayList<>();

                    // One key entry is built per DocValue, in list order, and every entry carries
                    // the same eventId as its responseId.
                    for (int i = 0; i < docValueArrayList.size(); i++) {
                        SubmitImageResponse.SubmitImageKeys submitImageKeys = new SubmitImageResponse.SubmitImageKeys();
                        submitImageKeys.setFileSize(docValueArrayList.get(i).getFileSize());
                        submitImageKeys.setFileType(docValueArrayList.get(i).getFileType());
                        submitImageKeys.setBase64ImageData("arjun");
                        submitImageKeys.setEventType(docValueArrayList.get(i).getEventType());
                        submitImageKeys.setResponseId(eventId);
                        submitImageKeys.setDocumentTypeId(docValueArrayList.get(i).getDocId());
                        submitImageKeysArrayList.add(submitImageKeys);
                    }
                    submitImageResponse.setSubmitImage(submitImageKeysArrayList);

                    jsonObject = new JSONObject(JsonUtil.convertModelToJson(submitImageResponse));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonObject;
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                getImageJsonObjec(jsonObject);
            }
        };
        imageTask.execute();
    }

    /**
     * Builds the submitEstimate request for one call from the stored call and customer rows plus
     * the figures the caller passes in. A packet id is minted from the random prefix, user id and
     * clock, but no document rows are stamped here. Failures are printed and return null.
     */
    public static JSONObject getEstimateJson(String randomNumber, String authToken, String userId, ArrayList<PartSearch> partSearchList, callDetailTable callDetail, productDetailTable productDetail,
                                             customerDetailTable customerDetail, String totalCharge,
                                             ArrayList<OtherCharge> otherChargeList, String discountOnPart,
                                             String discountOnServiceCharge, String serviceLevel, String remarks,
                                             String totalPartCost, String serviceCharge, String brand, String productGroup,
                                             String productType, String model, String emailId, String symptomCode,
                                             String defectCode, String repairCode,String mailToBeSent) {
        JSONObject jsonObject = null;
        try {
            SubmitEstimateRequest submitEstimateRequest = new SubmitEstimateRequest();
            submitEstimateRequest.setServiceType("submitEstimate");
            submitEstimateRequest.setUserId(Integer.parseInt(userId));
            submitEstimateRequest.setAuthToken(authToken);

            String bilateralPacketId = randomNumber + "_" + userId + "_" + String.valueOf(System.currentTimeMillis());
            submitEstimateRequest.setBilateralPacketId(bilateralPacketId);

            ArrayList<SubmitEstimate> submitEstimateArrayList = new ArrayList<>();
            SubmitEstimate submitEstimate = new SubmitEstimate();
            // SimpleDateFormat without a locale uses the device default, so the month abbreviation
            // in the estimation date follows the device's language.
            DateFormat simple = new SimpleDateFormat("dd-MMM-yyyy");


            // An empty service level is sent as "0".
            submitEstimate.setServiceLevel(TextUtils.isEmpty(serviceLevel) ? "0" : serviceLevel);
            submitEstimate.setSymptomCode(symptomCode);
            submitEstimate.setDefectCode(defectCode);
            submitEstimate.setRepairCode(repairCode);
            submitEstimate.setMailToBeSent(mailToBeSent);

            try {
                submitEstimate.setEstimationDate(String.valueOf(simple.format(new Date())));
            } catch (Exception ex) {
                submitEstimate.setEstimationDate(String.valueOf(simple.format(new Date())));
            }

            // Empty money strings count as zero: "" gives 0.0 and "12.5" gives 12.5. A non-numeric
            // string throws, and the method returns null.
            submitEstimate.setTotalCharge(Double.parseDouble(TextUtils.isEmpty(totalCharge) ? "0" : totalCharge));
            submitEstimate.setTotalPartCost(Double.parseDouble(TextUtils.isEmpty(totalPartCost) ? "0" : totalPartCost));
            submitEstimate.setServiceCharge(Double.parseDouble(TextUtils.isEmpty(serviceCharge) ? "0" : serviceCharge));
            submitEstimate.setDiscountPerOnPart(Double.parseDouble(TextUtils.isEmpty(discountOnPart) ? "0" : discountOnPart));
            submitEstimate.setDiscountPerOnSerChg(Double.parseDouble(TextUtils.isEmpty(discountOnServiceCharge) ? "0" : discountOnServiceCharge));
            submitEstimate.setRemarks(remarks);
            submitEstimate.setBrand(brand);
            submitEstimate.setProductGroup(productGroup);
            submitEstimate.setProductType(productType);
            submitEstimate.setModel(model);
            submitEstimate.setCallType(callDetail.getCallType());
            submitEstimate.setCallId(callDetail.getCallId());

            CustomerDetails customerDetails = new CustomerDetails();
            customerDetails.setCustomerType(customerDetail.getCustomerType());
            // The customer number is sent empty, and the email address comes from the argument
            // rather than the stored customer row.
            customerDetails.setCustomerNo("");
            customerDetails.setCustomerCode(customerDetail.getCustomerCode());
            customerDetails.setCustomerName(customerDetail.getCustomerName());
            customerDetails.setCustomerMobiloeNo(customerDetail.getCustomerRegisteredNumber());
            customerDetails.setCustomerAddress1(customerDetail.getAddress());
            customerDetails.setCustomerAddress2(customerDetail.getLandmark());
            customerDetails.setCustomerArea(customerDetail.getArea());
            customerDetails.setCustomerCity(customerDetail.getCity());
            customerDetails.setCustomerState(customerDetail.getState());
            customerDetails.setCustomerPincode(customerDetail.getPincode());
            customerDetails.setAlternatePhoneNumber(customerDetail.getAlternatePhoneNumber());
            customerDetails.setEmailId(emailId);

            submitEstimate.setCustomerDetail(customerDetails);
            // The part and other-charge lists are attached as passed in, with no filtering or
            // totalling here.
            submitEstimate.setPart(partSearchList);
            submitEstimate.setOtherCharge(otherChargeList);
            submitEstimateArrayList.add(submitEstimate);

            submitEstimateRequest.setSubmitEstimate(submitEstimateArrayList);
            jsonObject = new JSONObject(JsonUtil.convertModelToJson(submitEstimateRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Shares one document with one email address: a single submitDocumentShare entry holding a
     * single documentDetails entry. A packet id is minted as in the other submit builders, and no
     * document row is changed. A non-numeric userId returns null.
     */
    public static JSONObject getDocumentShareJson(String randomNumber, String authToken, String userId, String emailId, String docId) {
        JSONObject jsonObject = null;
        try {
            SubmitDocumentShareRequest submitDocumentShareRequest = new SubmitDocumentShareRequest();
            submitDocumentShareRequest.setAuthToken(authToken);
            submitDocumentShareRequest.setServiceType("submitDocumentShare");
            submitDocumentShareRequest.setUserId(Integer.parseInt(userId));
            String packetId = randomNumber + "_" + userId + "_" + String.valueOf(System.currentTimeMillis());
            submitDocumentShareRequest.setBilateralPacketId(packetId);
            ArrayList<SubmitDocumentShareRequest.submitDocumentShare> submitDocumentShareList = new ArrayList<>();
            SubmitDocumentShareRequest.submitDocumentShare share = new SubmitDocumentShareRequest.submitDocumentShare();
            share.setEmailId(emailId);
            ArrayList<SubmitDocumentShareRequest.documentDetails> documentDetailsList = new ArrayList<>();
            SubmitDocumentShareRequest.documentDetails details = new SubmitDocumentShareRequest.documentDetails();
            details.setDocumentId(docId);
            documentDetailsList.add(details);
            share.setDocumentDetails(documentDetailsList);
            submitDocumentShareList.add(share);
            submitDocumentShareRequest.setSubmitDocumentShares(submitDocumentShareList);
            jsonObject = new JSONObject(JsonUtil.convertModelToJson(submitDocumentShareRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Closure lookup for one call. The call id is upper-cased, and a null one makes the method
     * return null.
     */
    public static JSONObject getCallClosureJson(String userId, String authToken, String callId) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("userId", userId);
            request.put("authToken", authToken);
            request.put("callId", callId.toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request;
    }

    /**
     * Builds the expense submission from every day row dated between fromDate and toDate, plus one
     * summary entry per expense head in the two maps. Day documents are stamped with the freshly
     * minted packet id as they are read, so that stamping stays even if a later step fails.
     * Failures are printed and return null.
     */
    public static JSONObject getSubmitExpenseJson(String randomNumber, String userId, String authToken,
                                                  String serviceType, HashMap<String, Integer> expnHeadMap, HashMap<String, Integer> expUpMap,
                                                  String remarks, long fromDate, long toDate) {
        JSONObject jsonObject = null;
        try {
            String bilateralPacketId = randomNumber + "_" + userId + "_" + System.currentTimeMillis();
            SubmitExpenseRequest submitExpenseRequest = new SubmitExpenseRequest();
            submitExpenseRequest.setServiceType(serviceType);
            submitExpenseRequest.setAuthToken(authToken);
            submitExpenseRequest.setUserId(Integer.parseInt(userId));

            SubmitExpense submitExpense = new SubmitExpense();
            ArrayList<SubmitExpense.DayWiseExpenseDetail> dayWiseExpenseDetailArrayList = new ArrayList<>();
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            // fromDate and toDate are compared against the stored day value with a between
            // condition.
            List<dayExpanseTable> dayEx = daoSession
                    .getDayExpanseTableDao()
                    .queryBuilder()
                    .where(dayExpanseTableDao.Properties.Date.between(fromDate, toDate))
                    .list();
            for (dayExpanseTable ex : dayEx) {
                String dayDocId = ex.getDayExpenseDocId();
                // Each comma-separated document id on the day row is stamped with the packet id,
                // and ids without a row are skipped.
                if (!TextUtils.isEmpty(dayDocId)) {
                    String[] docIdsQfP = dayDocId.split("\\" + ",");
                    for (int j = 0; j < docIdsQfP.length; j++) {
                        DocumentTable fp = QuarirenApplication.getDaoSession().getDocumentTableDao().queryBuilder().where(DocumentTableDao.Properties.Id.eq(docIdsQfP[j])).unique();
                        if (fp != null) {
                            fp.setBiLateralPacketId(bilateralPacketId);
                            QuarirenApplication.getDaoSession().getDocumentTableDao().update(fp);
                        }

                    }
                }

                SubmitExpense.DayWiseExpenseDetail day = new SubmitExpense.DayWiseExpenseDetail();
                // The expense date is formatted from the row's stored value by
                // DateFormating.getExpenseDate.
                day.setExpnDate(DateFormating.getExpenseDate(ex.getDate()));
                day.setGeoDistance(ex.getDistanceCalculated());
                day.setTravelMode(ex.getMode());
                // The entered distance defaults to "0" when blank. Geo distance and travel mode
                // are copied as stored.
                if (!TextUtils.isEmpty(ex.getDistanceEnter())) {
                    day.setActualDistance(ex.getDistanceEnter());
                } else {
                    day.setActualDistance("0");
                }
                // The day's single amount fills both travelAmount and totalAmount, and each
                // defaults to "0" when blank.
                if (!TextUtils.isEmpty(ex.getAmount())) {
                    day.setTravelAmount(ex.getAmount());
                } else {
                    day.setTravelAmount("0");
                }
                if (!TextUtils.isEmpty(ex.getAmount())) {
                    day.setTotalAmount(ex.getAmount());
                } else {
                    day.setTotalAmount("0");
                }
                // Fixed amount, service charges and training allowance are always "0", remarks are
                // empty, and status is "S".
                day.setFixedAmount("0");
                day.setServiceCharges("0");
                day.setTrainingAllowance("0");
                day.setRemarks("");
                day.setStatus("S");
                // The summary date is the build time, the same for every day entry.
                day.setExpnSummaryDate(DateFormating.getExpenseDate(Calendar.getInstance().getTime().getTime()));
                day.setExpnSummaryBy(userId);

                ArrayList<DayWiseExpenseDetail.ExpnDetails> expDetails = new ArrayList<>();
                // One detail is built per expense list entry. A day with no entries sends an empty
                // expnDetails list.
                if (ex.getExpenseList().size() > 0) {
                    DayWiseExpenseDetail.ExpnDetails expDetail = null;
                    for (expenseList expense : ex.getExpenseList()) {
                        expDetail = new DayWiseExpenseDetail.ExpnDetails();
                        expDetail.setExpnType(expense.getExpListType());
                        expDetail.setExpnHeadId(expense.getExpenseType());
                        expDetail.setExpnAmount(expense.getAmount());
                        expDetail.setExpnHeadDesc(expense.getDescription());

                        expDetails.add(expDetail);
                    }
                }
                day.setExpnDetails(expDetails);

                dayWiseExpenseDetailArrayList.add(day);
            }

            submitExpense.setDayWiseExpenseDetail(dayWiseExpenseDetailArrayList);

            masterDataTable masterDataTable = null;
            ArrayList<ExpnSummaryDetail> expnSummaryDetailArrayList = new ArrayList<>();
            if (expnHeadMap != null && expnHeadMap.size() > 0) {
                ExpnSummaryDetail expnSummaryDetail = null;
                // HashMap iteration order is unspecified, so summary entries do not follow the
                // order in which heads were added.
                for (Map.Entry<String, Integer> map : expnHeadMap.entrySet()) {
                    // The head description comes from the non-deleted EXPOTCRG row with that
                    // lookup code. If no row matches, getDescription throws and the method returns
                    // null, and unique() allows only one matching row.
                    masterDataTable = daoSession.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPOTCRG"),
                            masterDataTableDao.Properties.LookupCode.eq(map.getKey()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                    expnSummaryDetail = new ExpnSummaryDetail();
                    expnSummaryDetail.setExpnHeadId(map.getKey());
                    // The Integer amount is sent as its decimal string, so 250 becomes "250".
                    expnSummaryDetail.setExpnAmount(String.valueOf(map.getValue()));
                    expnSummaryDetail.setExpnHeadDesc(masterDataTable.getDescription());
                    expnSummaryDetail.setBranchRemarks("");
                    expnSummaryDetail.setEngineerRemarks(remarks);
                    expnSummaryDetail.setFinancialApproverRemarks("");
                    expnSummaryDetail.setExpnType("EXPOTCRG");
                    expnSummaryDetailArrayList.add(expnSummaryDetail);
                }
            }

            if (expUpMap != null && expUpMap.size() > 0) {
                ExpnSummaryDetail expnSummaryDetail = null;
                for (Map.Entry<String, Integer> map : expUpMap.entrySet()) {
                    // Same lookup against EXPUPCRG rows. The engineer remarks argument is repeated
                    // on every summary entry from both maps.
                    masterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("EXPUPCRG"),
                            masterDataTableDao.Properties.LookupCode.eq(map.getKey()), masterDataTableDao.Properties.DeleteFlag.eq("F")).unique();
                    expnSummaryDetail = new ExpnSummaryDetail();
                    expnSummaryDetail.setExpnHeadId(map.getKey());
                    expnSummaryDetail.setExpnAmount(String.valueOf(map.getValue()));
                    expnSummaryDetail.setExpnHeadDesc(masterDataTable.getDescription());
                    expnSummaryDetail.setBranchRemarks("");
                    expnSummaryDetail.setEngineerRemarks(remarks);
                    expnSummaryDetail.setFinancialApproverRemarks("");
                    expnSummaryDetail.setExpnType("EXPUPCRG");
                    expnSummaryDetailArrayList.add(expnSummaryDetail);
                }
            }

            submitExpense.setExpnSummaryDetail(expnSummaryDetailArrayList);
            submitExpenseRequest.setBilateralPacketId(bilateralPacketId);
            submitExpenseRequest.setSubmitExpense(submitExpense);

            jsonObject = new JSONObject(JsonUtil.convertModelToJson(submitExpenseRequest));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Each serial filter is added only when it has non-blank text, so "  " counts as empty. A null
     * for either argument throws, and the method returns null.
     */
    public static JSONObject getJSONforVerify(String userId, String authToken, String partSerialNumber, String srn) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            if (partSerialNumber.trim().length() != 0) {
                jsonObject.put("partSn", partSerialNumber);
            }
            if (srn.trim().length() != 0) {
                jsonObject.put("productSn", srn);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * technicianCd is the audited engineer (physicalAuditId). Part entries keep the list order.
     */
    public static JSONObject getJsonForAudit(String userId, String authToken, String serviceType, String physicalAuditId, String invoice, String totalAmount, String technicianRemarks, List<InventoryTable> listITemForSending) {
        // Builds a single audit entry under sendAuditData. Amount, invoice and remark are put as
        // given, and a null value drops its key.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("serviceType", serviceType);
            JSONArray sendAuditData = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("amount", totalAmount);
            object.put("invoice", invoice);
            object.put("remark", technicianRemarks);
            object.put("technicianCd", physicalAuditId);

            JSONArray partList = new JSONArray();


            // One object is written per inventory row at its own index. systemQty comes from the
            // recorded part quantity and physicalQty from the counted quantity.
            for (int i = 0; i < listITemForSending.size(); i++) {
                JSONObject partObject = new JSONObject();
                partObject.put("partCode", listITemForSending.get(i).getPartCode());
                partObject.put("partCategory", listITemForSending.get(i).getPartCategory());
                partObject.put("partPrice", listITemForSending.get(i).getPartPrice());
                partObject.put("amount", listITemForSending.get(i).getAmount());
                partObject.put("systemQty", listITemForSending.get(i).getPartQty());
                partObject.put("physicalQty", listITemForSending.get(i).getPhyQty());
                partObject.put("shortExcessQty", (listITemForSending.get(i).getShortQty()));
                partObject.put("reasonCode", listITemForSending.get(i).getReason());
                partObject.put("actionCode", listITemForSending.get(i).getAction());
                partObject.put("remarks", (listITemForSending.get(i).getIndividualRemark()));
                partList.put(i, partObject);
            }

            object.put("partList", partList);

            // Only index 0 is filled, so one request carries one audit.
            sendAuditData.put(0, object);

            jsonObject.put("sendAuditData", sendAuditData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;

    }

    /**
     * Builds a submitGeoCode request for one location fix, adding the device's permission, GPS,
     * network and accuracy state as read at build time. Failures are printed and logged, and the
     * result is null.
     */
    public static JSONObject getJSONforSubmitGeoCode(Context mActivity, String userId, String authToken,
                                                     double latitude, double longitude, long distance, String lat_lng_time, String eventType, String callId) {
        JSONObject jsonObject = null;
        try {
            SubmitGeoCodeRequest request = new SubmitGeoCodeRequest();
            // A non-numeric userId throws here and takes the logging path below.
            int userId_int = Integer.parseInt(userId);
            request.setUserId(userId_int);
            request.setAuthToken(authToken);
            request.setServiceType("submitGeoCode");
            SubmitGeoCodeRequest.GeoCode geoCode = new SubmitGeoCodeRequest.GeoCode();
            geoCode.setDistanceFromLastGeoCode(distance);

            // The call id is optional and is upper-cased when present.
            if (!TextUtils.isEmpty(callId))
                geoCode.setCallId(callId.toUpperCase());


            // The three device checks are sent as words: allowed or denied, on or off for GPS, and
            // on or off for the network.
            boolean isPermissionGranted = GlobalMethods.checkPermission(mActivity, null, true);
            if (isPermissionGranted) {
                geoCode.setLocationPermission("allowed");
            } else {
                geoCode.setLocationPermission("denied");
            }
            boolean isLocationEnabled = GlobalMethods.checkGPSStatus(mActivity, true);
            if (isLocationEnabled) {
                geoCode.setLocationStatus("on");
            } else {
                geoCode.setLocationStatus("off");
            }
            boolean isNetworkConneceted = Utility.getInstance().isNetworkConnected(mActivity);
            if (isNetworkConneceted) {
                geoCode.setInternetStatus("on");
            } else {
                geoCode.setInternetStatus("off");
            }
            float accuracyLevel = GlobalMethods.getAccuracyLevel(mActivity);
            // The float accuracy becomes a string through concatenation, so 12.5f gives "12.5".
            geoCode.setAccuracyLevel("" + accuracyLevel);

            geoCode.setEventType(eventType);
            geoCode.setLatLongUserId(userId_int);

            SubmitGeoCodeRequest.GeoLocation location = new SubmitGeoCodeRequest.GeoLocation();
            // Coordinates are converted through string concatenation, so 1.5 gives "1.5". The
            // timestamp string is passed through unchanged.
            location.setLatitude(latitude + "");
            location.setLongitude(longitude + "");
            location.setTimestamp(lat_lng_time);
            geoCode.setGeoCode(location);
            ArrayList<SubmitGeoCodeRequest.GeoCode> geoCodes = new ArrayList<>();
            geoCodes.add(geoCode);
            request.setSubmitGeoCode(geoCodes);
            jsonObject = new JSONObject(JsonUtil.convertModelToJson(request));
        } catch (Exception e) {
            e.printStackTrace();
            // The error message is logged with a timestamp against the current company's database.
            // If that throws, the same call is tried once more without a guard, so an exception
            // from the second attempt leaves the method.
            try {
                Logger.getInstance().LogE("JSONREquest exception", DateFormating.getAttandenceFormat(new Date()) + " " + e.getMessage(),
                        new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
            } catch (Exception e1) {
                Logger.getInstance().LogE("JSONREquest exception", DateFormating.getAttandenceFormat(new Date()) + " " + e.getMessage(),
                        new SharedPreference(QuarirenApplication.getContext()).getDbOfCurrentCompany());
            }

        }
        return jsonObject;
    }

    /**
     * Builds a single submitCustomerVisitForm entry holding the visit detail, the issue list and
     * the rating list. A null detail, a null list or a null call id makes the method return null.
     */
    public static JSONObject getJsonForCustomerVisit(String userId, String authToken, String serviceType,
                                                     CustomerVisitResponse.CustomerVisitDetail customerVisitDetail,
                                                     List<CustomerVisitResponse.CustomerVisitIssueList> customerVisitIssueList,
                                                     List<CustomerVisitResponse.CustomerVisitRatingList> customerVisitRatingList) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("serviceType", serviceType);
            JSONArray submitCustomerVisitForm = new JSONArray();
            JSONObject object = new JSONObject();

            //customerVisitDetailJson
            JSONObject customerVisitDetailJson = new JSONObject();
            // The call id is upper-cased, unlike the other detail fields, which are copied as
            // given.
            customerVisitDetailJson.put("callId", customerVisitDetail.getCallId().toUpperCase());
            customerVisitDetailJson.put("auditId", customerVisitDetail.getAuditId());
            customerVisitDetailJson.put("auditNo", customerVisitDetail.getAuditNo());
            customerVisitDetailJson.put("customerName", customerVisitDetail.getCustomerName());
            customerVisitDetailJson.put("customerAddress1", customerVisitDetail.getCustomerAddress1());
            customerVisitDetailJson.put("customerAddress2", customerVisitDetail.getCustomerAddress1());
            customerVisitDetailJson.put("customerAddress3", customerVisitDetail.getCustomerAddress1());
            customerVisitDetailJson.put("area", customerVisitDetail.getArea());
            customerVisitDetailJson.put("city", customerVisitDetail.getCity());
            customerVisitDetailJson.put("state", customerVisitDetail.getState());
            customerVisitDetailJson.put("pin", customerVisitDetail.getPin());
            customerVisitDetailJson.put("customerMobileNumber", customerVisitDetail.getCustomerMobileNumber());
            customerVisitDetailJson.put("technicianCode", customerVisitDetail.getTechnicianCode());
            customerVisitDetailJson.put("technicianName", customerVisitDetail.getTechnicianName());
            customerVisitDetailJson.put("customerNumber", customerVisitDetail.getCustomerNumber());
            customerVisitDetailJson.put("customerRemark", customerVisitDetail.getCustomerRemark());

            object.put("customerVisitDetail", customerVisitDetailJson);

            //issueList
            JSONArray issueList = new JSONArray();
            for (int i = 0; i < customerVisitIssueList.size(); i++) {
                JSONObject issueListObject = new JSONObject();
                // For each issue, the model code is looked up among non-deleted models, and the
                // first match supplies the product name and brand.
                List<modelMaster> modelList = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
                        .where(modelMasterDao.Properties.Model.eq(customerVisitIssueList.get(i).getModelCode()),
                                modelMasterDao.Properties.DeleteFlag.eq("F")).list();
                if (modelList.size() > 0) {
                    String productName = modelList.get(0).getProduct();
                    // The product name is matched against non-deleted PROD rows by value, and that
                    // row's parent lookup code becomes productCategory.
                    masterDataTable productMasterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                            masterDataTableDao.Properties.DeleteFlag.eq("F"),
                            masterDataTableDao.Properties.Value.eq(productName)).unique();
                    if (productMasterDataTable != null) {
                        String parentLookCode = productMasterDataTable.getParentLookupCode();
                        masterDataTable productCategoryMasterDataTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                                masterDataTableDao.Properties.DeleteFlag.eq("F"),
                                masterDataTableDao.Properties.LookupCode.eq(parentLookCode)).unique();
                        // Product, category, model code and brand are added only when both lookups
                        // succeed. Otherwise the issue carries just the fields below.
                        issueListObject.put("productCategory", parentLookCode);
                        issueListObject.put("product", productName);
                        issueListObject.put("modelCode", customerVisitIssueList.get(i).getModelCode());
                        issueListObject.put("brand", modelList.get(0).getBrand());
                    }
                }

                issueListObject.put("auditId", customerVisitIssueList.get(i).getAuditId());
                issueListObject.put("lineSeqNo", customerVisitIssueList.get(i).getLineSeqNo());
                issueListObject.put("problemReported", customerVisitIssueList.get(i).getProblemReported());
                issueListObject.put("remark", customerVisitIssueList.get(i).getRemark());
                issueListObject.put("targetDate", customerVisitIssueList.get(i).getTargetDate());
                issueListObject.put("status", customerVisitIssueList.get(i).getStatus());

                // put(i, ...) keeps issues in list order.
                issueList.put(i, issueListObject);
            }
            object.put("issueList", issueList);

            //rating
            JSONObject ratingListObj = new JSONObject();
            JSONArray ratingList = new JSONArray();
            // One rating object is written per entry, at its own index, in list order.
            for (int i = 0; i < customerVisitRatingList.size(); i++) {
                JSONObject ratingObj = new JSONObject();
                ratingObj.put("auditId", customerVisitRatingList.get(i).getAuditId());
                ratingObj.put("auditSeq", customerVisitRatingList.get(i).getAuditSeq());
                ratingObj.put("feedbackId", customerVisitRatingList.get(i).getFeedbackId());
                ratingObj.put("rating", customerVisitRatingList.get(i).getRating());
                ratingList.put(i, ratingObj);
            }
            object.put("ratingList", ratingList);

            submitCustomerVisitForm.put(0, object);
            jsonObject.put("submitCustomerVisitForm", submitCustomerVisitForm);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Builds a single submitDealerVisitForm entry with location, partner, date and current program
     * id, plus the issue list. A null issue list makes the method return null.
     */
    public static JSONObject getJsonForDealerVisit(String userId, String authToken, String serviceType,
                                                   String zone,
                                                   String city, String state,
                                                   String partnerId,
                                                   String date,
                                                   List<DealerVisitResponse.DealerVisitIssueList> dealerVisitIssueList,
                                                   String dealerProgramId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("serviceType", serviceType);
            JSONArray submitDealerVisitForm = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("zone", zone);
            object.put("state", state);
            object.put("city", city);
            object.put("partnerId", partnerId);
            object.put("date", date);
            object.put("currentDealerProgramId", dealerProgramId);

            //issueList
            JSONArray issueList = new JSONArray();
            // Each issue is copied field by field at its own index, in list order.
            for (int i = 0; i < dealerVisitIssueList.size(); i++) {
                JSONObject issueListObject = new JSONObject();
                issueListObject.put("dealerProgramId", dealerVisitIssueList.get(i).getDealerProgramId());
                issueListObject.put("dealerProgramIdSeq", dealerVisitIssueList.get(i).getDealerProgramIdSeq());
                issueListObject.put("status", dealerVisitIssueList.get(i).getStatus());
                issueListObject.put("targetDate", dealerVisitIssueList.get(i).getTargetDate());
                issueListObject.put("issueDesc", dealerVisitIssueList.get(i).getIssueDesc());

                issueList.put(i, issueListObject);
            }
            object.put("issueList", issueList);


            submitDealerVisitForm.put(0, object);
            jsonObject.put("submitDealerVisitForm", submitDealerVisitForm);


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * The date is added only when non-empty. The call id is upper-cased, and a null one makes the
     * method return null.
     */
    public static JSONObject getCustomerVisitJson(String userId, String authToken, String callId, String date) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("userId", userId);
            request.put("authToken", authToken);
            if (!TextUtils.isEmpty(date))
                request.put("date", date);
            request.put("callId", callId.toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request;
    }

    /**
     * Knowledge bank search. The productCat argument goes under productCategory, and null filters
     * drop out through the put rule.
     */
    public static JSONObject getKnowledgeBankJson(String userId, String authToken, String title,
                                                  String docType, String brand,
                                                  String productCat,
                                                  String product,
                                                  String model) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("userId", userId);
            request.put("authToken", authToken);
            request.put("title", title);
            request.put("docType", docType);
            request.put("brand", brand);
            request.put("productCategory", productCat);
            request.put("product", product);
            request.put("model", model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * Tax break-up for an AMC amount, with type fixed to AMC. A NaN or infinite amount makes put
     * throw, and the method returns null.
     */
    public static JSONObject getTextBreakUpJson(String authToken, String userId, int customerStateCode,
                                                int engineerStateCode, double amount) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("userId", userId);
            request.put("customerStateCode", customerStateCode);
            request.put("engineerStateCode", engineerStateCode);
            request.put("amount", amount);
            request.put("type", "AMC");
            request.put("authToken", authToken);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request;
    }

    /**
     * Tax break-up for part sales, with type fixed to SALE. One product object is added per entry,
     * in list order, and a null list returns null.
     */
    public static JSONObject getPartTaxBreakUpJson(String authToken, String userId, int customerStateCode, int engineerStateCode, ArrayList<Product> product) {
        JSONObject request = null;
        try {
            request = new JSONObject();
            request.put("userId", userId);
            request.put("customerStateCode", customerStateCode);
            request.put("engineerStateCode", engineerStateCode);
            request.put("type", "SALE");
            request.put("authToken", authToken);
            JSONArray productArray = new JSONArray();
            JSONObject productObject = null;
            for (Product p : product) {
                productObject = new JSONObject();
                productObject.put("seqNumber", p.getSeqNumber());
                productObject.put("brand", p.getBrand());
                productObject.put("partCode", p.getPartCode());
                productObject.put("partSN", p.getPartSN());
                productObject.put("quantity", p.getQuantity());
                productObject.put("partUnitPrice", p.getPartUnitPrice());
                productObject.put("partCost", p.getPartCost());
                productObject.put("isPurchased", p.getIsPurchased());

                productArray.put(productObject);
            }
            request.put("product", productArray);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return request;
    }

    /**
     * Returns from inside the try. Any failure returns null with nothing printed.
     */
    public static JSONObject getQuotationListJson(String authToken, String userId, String customerCode) {
        JSONObject request;
        try {

            request = new JSONObject();
            request.put("authToken", authToken);
            request.put("userId", userId);
            request.put("customerCode", customerCode);
            return request;
        } catch (Exception e) {

            return null;
        }
    }


    /**
     * AMC detail lookup with the service type fixed to getAMCDetails. A failure returns null
     * without logging.
     */
    public static JSONObject getAmcDataJson(String authToken, String userId, String amcId) {
        JSONObject request;
        try {

            request = new JSONObject();
            request.put("serviceType", "getAMCDetails");
            request.put("authToken", authToken);
            request.put("userId", userId);
            request.put("amcId", amcId);
            return request;
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Sales detail lookup by sales id and customer code. A failure returns null without logging.
     */
    public static JSONObject getSalesDataJson(String authToken, String userId, String salesId, String customerCode) {
        JSONObject request;
        try {

            request = new JSONObject();
            request.put("authToken", authToken);
            request.put("userId", userId);
            request.put("salesId", salesId);
            request.put("customerCode", customerCode);
            return request;
        } catch (Exception e) {

            return null;
        }
    }


    /**
     * Builds the submitAMCDetail request from one AMC form: customer fields, tax totals, bathroom
     * lines with their products, and collections with their payments. Numeric fields stored as
     * strings are parsed only when present. A non-numeric value, or any other failure, is printed
     * and returns null.
     */
    public static JSONObject getAmcRegistrationJson(String authToken, String userId, SubmitAmcData data) {
        JSONObject request = null;
        try {
            AMCRegistrationResponse amcResponse = new AMCRegistrationResponse();
            amcResponse.setAuthToken(authToken);
            amcResponse.setUserId(Integer.parseInt(userId));
            amcResponse.setServiceType("submitAMCDetail");
            ArrayList<SubmitAMCDetail> submitAMCDetailsArrayList = new ArrayList<>();
            // The empty detail list is attached first and filled only at the end, just before
            // serialization.
            amcResponse.setSubmitAMCDetail(submitAMCDetailsArrayList);
            SubmitAMCDetail submitAMCDetail = new SubmitAMCDetail();
            submitAMCDetail.setCustomerCode(data.getCustomerCode());
            submitAMCDetail.setCustomerName(data.getCustomerName());
            submitAMCDetail.setCustomerMobile(data.getCustomerRmn());
            submitAMCDetail.setCustomerAddress1(data.getAddress());
            submitAMCDetail.setCustomerAddress2(data.getCustomerAddress2());
            submitAMCDetail.setLandmark(data.getLandmark());
            submitAMCDetail.setCustomerArea(data.getCustomerArea());
            submitAMCDetail.setCustomerCity(data.getCustomerCity());
            submitAMCDetail.setCustomerState(data.getCustomerState());
            submitAMCDetail.setCustomerPincode(data.getCustomerPincode());
            submitAMCDetail.setCustomerType(data.getCustomerTypeCustomer());
            submitAMCDetail.setEmailId(data.getEmailId());
            submitAMCDetail.setCallId(data.getCallId());
            submitAMCDetail.setIsAmcPurchased(data.getIsAmcPurchased());
            // Each tax block is set only when its total is above zero, so a zero tax sends neither
            // amount nor percentage.
            if (data.getTotalIgst() > 0) {
                submitAMCDetail.setIgstAmount(data.getTotalIgst() + "");
                submitAMCDetail.setIgstPer(data.getTotalIgstPer());
            }
            if (data.getTotalSgst() > 0) {
                submitAMCDetail.setSgstAmount(data.getTotalSgst() + "");
                submitAMCDetail.setSgstPer(data.getTotalSgstPer());
            }
            if (data.getTotalCgst() > 0) {
                submitAMCDetail.setCgstAmount(data.getTotalCgst() + "");
                submitAMCDetail.setCgstPer(data.getTotalCgstPer());
            }

            // The discount is turned into a string by concatenation with an empty string.
            submitAMCDetail.setDiscountAmt(data.getDiscount() + "");
            // The number of bathrooms, AMC type and customer type must parse as integers when
            // present.
            if (!TextUtils.isEmpty(data.getNoOfBathroom())) {
                submitAMCDetail.setNumberOfBathroom(Integer.parseInt(data.getNoOfBathroom()));
            }
            if (!TextUtils.isEmpty(data.getAmcType())) {
                submitAMCDetail.setAmcType(Integer.parseInt(data.getAmcType()));
            }

            if (!TextUtils.isEmpty(data.getCustomerType())) {
                submitAMCDetail.setAmcCustomerType(Integer.parseInt(data.getCustomerType()));
            }
            submitAMCDetail.setTotalAMCCost(data.getTotalAmcCost());
            // The AMC status is fixed to "a" for every submission built here.
            submitAMCDetail.setAmcStatus("a");
            submitAMCDetail.setAmcStartDate(data.getAmcStartDate());
            submitAMCDetail.setAmcEndDate(data.getAmcEndDate());

            if (!TextUtils.isEmpty(data.getPeriodInMonth())) {
                submitAMCDetail.setDuration(Integer.parseInt(data.getPeriodInMonth()));
            }


            ArrayList<SubmitAMCDetail.BathRoom> bathRoomArrayList = new ArrayList<>();
            // Bathroom lines are numbered from 0 in list order. Location, area and scheme ids are
            // parsed when present, and the cost is parsed with Float.valueOf.
            for (int i = 0; i < data.getBathroomDetails().size(); i++) {
                SubmitAMCDetail.BathRoom bathRoom = new SubmitAMCDetail.BathRoom();
                bathRoom.setSeqNumber(i);

                if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getLocation()))
                    bathRoom.setLocationId(Integer.parseInt(data.getBathroomDetails().get(i).getLocation()));
                if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getArea()))
                    bathRoom.setAreaId(Integer.parseInt(data.getBathroomDetails().get(i).getArea()));

                if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getEdArea()))
                    bathRoom.setArea(Integer.parseInt(data.getBathroomDetails().get(i).getEdArea()));

                if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getScheme()))
                    bathRoom.setSchemeId(Integer.parseInt(data.getBathroomDetails().get(i).getScheme()));
                if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getBathroomCost()))
                    bathRoom.setBathroomCost(Float.valueOf(data.getBathroomDetails().get(i).getBathroomCost()));


                // Per-line tax amounts and percentages are copied only when non-empty.
                if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getCgstAmount()))
                    bathRoom.setCgstAmount(data.getBathroomDetails().get(i).getCgstAmount() + "");
                if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getCgstPer()))
                    bathRoom.setCgstPer(data.getBathroomDetails().get(i).getCgstPer() + "");
                if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getSgstAmount()))
                    bathRoom.setSgstAmount(data.getBathroomDetails().get(i).getSgstAmount() + "");
                if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getSgstPer()))
                    bathRoom.setSgstPer(data.getBathroomDetails().get(i).getSgstPer() + "");
                if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getIgstAmount()))
                    bathRoom.setIgstAmount(data.getBathroomDetails().get(i).getIgstAmount() + "");
                if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getIgstPer()))
                    bathRoom.setIgstPer(data.getBathroomDetails().get(i).getIgstPer() + "");
                // Amount and contract cost are always set, converted by concatenation with an
                // empty string.
                bathRoom.setAmount(data.getBathroomDetails().get(i).getAmount() + "");
                bathRoom.setContractCost(data.getBathroomDetails().get(i).getContractCost() + "");

                ArrayList<SubmitAMCDetail.BathRoom.Product> productList = new ArrayList<>();
                // Products are numbered from 0 within each bathroom line.
                for (int j = 0; j < data.getBathroomDetails().get(i).getAmcProductDetails().size(); j++) {
                    SubmitAMCDetail.BathRoom.Product product = new SubmitAMCDetail.BathRoom.Product();
                    product.setSeqNumber(j);
                    if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getProductCat()))
                        product.setBrand(Integer.parseInt(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getProductCat()));
                    if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getModelCoast()))
                        product.setModelCostl(Float.valueOf(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getModelCoast()));
                    // The model serial number defaults to an empty string.
                    if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getModelSN()))
                        product.setModelSN(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getModelSN());
                    else
                        product.setModelSN("");

                    product.setSegment(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getProdSubCat());
                    product.setProductType(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getModelRange());
                    product.setModel(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getSku());
                    // Quantity defaults to "1" and covered-in-AMC defaults to "N" when blank.
                    if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getQty()))
                        product.setQuantity(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getQty());
                    else
                        product.setQuantity("1");
                    if (!TextUtils.isEmpty(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getCoveredInAMC()))
                        product.setCoveredInAMC(data.getBathroomDetails().get(i).getAmcProductDetails().get(j).getCoveredInAMC());
                    else
                        product.setCoveredInAMC("N");

                    productList.add(product);
                }
                bathRoom.setProduct(productList);
                bathRoomArrayList.add(bathRoom);
            }
            submitAMCDetail.setBathroom(bathRoomArrayList);

            ArrayList<SubmitAMCDetail.Collection> collectionArrayList = new ArrayList<>();
            // One collection is built per invoice detail, and its payments are copied field by
            // field.
            for (int i = 0; i < data.getInvoiceDetails().size(); i++) {
                SubmitAMCDetail.Collection collection = new SubmitAMCDetail.Collection();
                collection.setReceiptNumber(data.getInvoiceDetails().get(i).getReceiptNumber());
                collection.setReceiptSourceId(data.getInvoiceDetails().get(i).getReceiptSourceId());
                collection.setPaymentType(data.getInvoiceDetails().get(i).getPaymentType());
                collection.setTotalAmount(data.getInvoiceDetails().get(i).getTotalAmount());
                ArrayList<collectionChequesDTO> paymentDetails = data.getInvoiceDetails().get(i).getPaymentDetail();
                ArrayList<SubmitAMCDetail.Collection.PaymentDetail> paymentDetailList = new ArrayList<>();
                for (int j = 0; j < paymentDetails.size(); j++) {
                    SubmitAMCDetail.Collection.PaymentDetail paymentDetail = new SubmitAMCDetail.Collection.PaymentDetail();
                    paymentDetail.setChequeNumber(paymentDetails.get(j).getChequeNumber());
                    paymentDetail.setDate(paymentDetails.get(j).getDate());
                    paymentDetail.setBankName(paymentDetails.get(j).getBankName());
                    paymentDetail.seteWalletId(paymentDetails.get(j).geteWalletId());
                    paymentDetail.setAmount(paymentDetails.get(j).getAmount());
                    paymentDetailList.add(paymentDetail);
                }

                collection.setPaymentDetail(paymentDetailList);
                collectionArrayList.add(collection);
            }
            submitAMCDetail.setCollection(collectionArrayList);
            // The filled detail joins the list attached earlier, just before serialization.
            submitAMCDetailsArrayList.add(submitAMCDetail);
            request = new JSONObject(JsonUtil.convertModelToJson(amcResponse));
        } catch (Exception e) {

            e.printStackTrace();
        }
        return request;
    }

    /**
     * Builds the submitSalesDetail request from one sales form: customer fields, tax totals,
     * products and collections. The GST number and the invoice number are included only when their
     * flags are set. Failures are printed and return null.
     */
    public static JSONObject getPartSalesRegistrationJson(String authToken, String userId, SubmitSalesData data, boolean isGstreq, boolean isspdInvoice) {
        JSONObject request = null;
        try {
            PartSalesRegistrationResponse partSalesResponse = new PartSalesRegistrationResponse();
            partSalesResponse.setAuthToken(authToken);
            partSalesResponse.setUserId(Integer.parseInt(userId));
            partSalesResponse.setServiceType("submitSalesDetail");
            ArrayList<SubmitSalesDetail> submitSalesDetailArrayList = new ArrayList<>();
            partSalesResponse.setSubmitSalesDetail(submitSalesDetailArrayList);
            SubmitSalesDetail submitSalesDetail = new SubmitSalesDetail();
            submitSalesDetail.setCustomerCode(data.getCustomerCode());
            submitSalesDetail.setCustomerName(data.getCustomerName());
            submitSalesDetail.setCustomerMobile(data.getCustomerMobile());
            submitSalesDetail.setCustomerAddress1(data.getCustomerAddress1());
            submitSalesDetail.setCustomerAddress2(data.getCustomerAddress2());
            submitSalesDetail.setLandmark(data.getLandmark());
            submitSalesDetail.setCustomerArea(data.getCustomerArea());
            submitSalesDetail.setCustomerCity(data.getCustomerCity());
            submitSalesDetail.setCustomerState(data.getCustomerState());
            submitSalesDetail.setCustomerPincode(data.getCustomerPincode());
            submitSalesDetail.setEmailId(data.getEmailId());
            submitSalesDetail.setCallId(data.getCallId());
            submitSalesDetail.setIsPurchased(data.getIsPurchased());
            // Each tax block is set only when its amount is above zero.
            if (data.getIgstAmount() > 0) {
                submitSalesDetail.setIgstAmount(data.getIgstAmount() + "");
                submitSalesDetail.setIgstPer(String.valueOf(data.getIgstPer()));
            }
            if (data.getSgstAmount() > 0) {
                submitSalesDetail.setSgstAmount(data.getSgstAmount() + "");
                submitSalesDetail.setSgstPer(String.valueOf(data.getSgstPer()));
            }
            if (data.getCgstAmount() > 0) {
                submitSalesDetail.setCgstAmount(data.getCgstAmount() + "");
                submitSalesDetail.setCgstPer(data.getCgstPer() + "");
            }
            submitSalesDetail.setDiscountAmt(data.getDiscountAmt() + "");
            submitSalesDetail.setTotalAmount(data.getTotalSalesCost());
            // Example: totalSalesCost 1000 with a discount of 100 sends totalAmount 1000 and
            // totalSalesCost 900.
            submitSalesDetail.setTotalSalesCost(data.getTotalSalesCost() - data.getDiscountAmt());
            submitSalesDetail.setInvoiceDate(data.getInvoiceDate());
            if (isGstreq) {
                submitSalesDetail.setCustomerGSTNo(data.getCustomerGSTNo());
            }
            if (isspdInvoice) {
                submitSalesDetail.setSpdInvoiceNo(data.getSpdInvoiceNo());
            }

            ArrayList<SubmitSalesDetail.Product> productArrayList = new ArrayList<>();
            for (int i = 0; i < data.getProduct().size(); i++) {
                SubmitSalesDetail.Product product = new SubmitSalesDetail.Product();
                // Products are numbered from 0 in list order, and the brand is parsed only when
                // present.
                product.setSeqNumber(i);

                if (!TextUtils.isEmpty(data.getProduct().get(i).getBrand()))
                    product.setBrand(Integer.parseInt(data.getProduct().get(i).getBrand()));

                if (!TextUtils.isEmpty(data.getProduct().get(i).getPartCost()))
                    product.setPartCost(data.getProduct().get(i).getPartCost());

                // The part serial number defaults to an empty string.
                if (!TextUtils.isEmpty(data.getProduct().get(i).getPartSN()))
                    product.setPartSN(data.getProduct().get(i).getPartSN());
                else
                    product.setPartSN("");

                product.setPartCode(data.getProduct().get(i).getPartCode());

                // Quantity defaults to 1. A non-numeric quantity throws, and the method returns
                // null.
                if (!TextUtils.isEmpty(data.getProduct().get(i).getQuantity()))
                    product.setQuantity(Integer.parseInt(data.getProduct().get(i).getQuantity()));
                else
                    product.setQuantity(1);
                // isPurchased defaults to "N", and the unit price is copied only when non-empty.
                if (!TextUtils.isEmpty(data.getProduct().get(i).getIsPurchased()))
                    product.setIsPurchased(data.getProduct().get(i).getIsPurchased());
                else
                    product.setIsPurchased("N");
                if (!TextUtils.isEmpty(data.getProduct().get(i).getPartUnitPrice()))
                    product.setPartUnitPrice(data.getProduct().get(i).getPartUnitPrice());
                productArrayList.add(product);
            }
            submitSalesDetail.setProduct(productArrayList);

            ArrayList<SubmitSalesDetail.Collection> collectionArrayList = new ArrayList<>();
            // One collection is built per entry, and its payment details are copied field by
            // field.
            for (int i = 0; i < data.getCollection().size(); i++) {
                SubmitSalesDetail.Collection item_col = new SubmitSalesDetail.Collection();
                item_col.setReceiptNumber(data.getCollection().get(i).getReceiptNumber());
                item_col.setReceiptSourceId(data.getCollection().get(i).getReceiptSourceId());
                item_col.setPaymentType(data.getCollection().get(i).getPaymentType());
                item_col.setTotalAmount(data.getCollection().get(i).getTotalAmount());
                ArrayList<collectionChequesDTO> paymentDetails = data.getCollection().get(i).getPaymentDetail();
                ArrayList<SubmitSalesDetail.Collection.PaymentDetail> paymentDetailArrayList = new ArrayList<>();
                for (int j = 0; j < paymentDetails.size(); j++) {
                    SubmitSalesDetail.Collection.PaymentDetail paymentDetail = new SubmitSalesDetail.Collection.PaymentDetail();
                    paymentDetail.setChequeNumber(paymentDetails.get(j).getChequeNumber());
                    paymentDetail.setDate(paymentDetails.get(j).getDate());
                    paymentDetail.setBankName(paymentDetails.get(j).getBankName());
                    paymentDetail.seteWalletId(paymentDetails.get(j).geteWalletId());
                    paymentDetail.setAmount(paymentDetails.get(j).getAmount());
                    paymentDetailArrayList.add(paymentDetail);
                }

                item_col.setPaymentDetail(paymentDetailArrayList);
                collectionArrayList.add(item_col);
            }
            submitSalesDetail.setCollection(collectionArrayList);
            submitSalesDetailArrayList.add(submitSalesDetail);
            request = new JSONObject(JsonUtil.convertModelToJson(partSalesResponse));
        } catch (Exception e) {

            e.printStackTrace();
        }
        return request;
    }

    /**
     * The whole body comes from GlobalMethods.getDeviceInfo as a JSON string and is parsed here. A
     * parse failure leaves the result null.
     */
    public static JSONObject getUpdatePushToken(String pushToken, String authToken, String userId, Context context, int versionCode) {
        JSONObject jsonObject = null;
        try {
            String jsonValue = GlobalMethods.getDeviceInfo(context, authToken, pushToken, userId, versionCode);
            jsonObject = new JSONObject(jsonValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Overload that takes the technician id separately instead of reusing the user id.
     */
    public static JSONObject getMyInventoryJson(String authToken, String userId, String userId2) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("technicianId", userId2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Reads the stored auth token and user id for the given company from CompanyPreference rather
     * than taking them as arguments. Only JSONException is caught here.
     */
    public static JSONObject getTokenJson(Context context, String companyCode) {
        JSONObject jsonObject = null;
        try {
            CompanyPreference preference = new CompanyPreference(context, companyCode);
            GetTokenRequest request = new GetTokenRequest();
            request.setAuthToken(preference.getAuthToken());
            request.setUserId(preference.getUserId());
            jsonObject = new JSONObject(JsonUtil.convertModelToJson(request));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Uses the same token model as getTokenJson, but with the token and user id supplied by the
     * caller.
     */
    public static JSONObject getAppThemeJson(String authToken, String userId) {
        JSONObject jsonObject = null;
        try {
            GetTokenRequest request = new GetTokenRequest();
            request.setAuthToken(authToken);
            request.setUserId(userId);
            jsonObject = new JSONObject(JsonUtil.convertModelToJson(request));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Checklist request with the baseline cutoff at the top level, like getIndividualMasterJson.
     */
    public static JSONObject getCheckListJson(String authToken, String userId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("dataAfter", "01-Jan-1970");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Validation body for a pending part. The user id is repeated as technicianId, every other
     * value is put as given, and null values drop out.
     */
    public static JSONObject getPendingPartValidationJson(String authToken, String userId, String callId, String partCode,
                                                          String partQty, String symptomCode, String defectCode,
                                                          String warrantyStatus, String dateOfPurchase, String customerType,
                                                          String callType, String pendingReason) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", userId);
            jsonObject.put("technicianId", userId);
            jsonObject.put("callId", callId);
            jsonObject.put("partCode", partCode);
            jsonObject.put("partQty", partQty);
            jsonObject.put("symptomCode", symptomCode);
            jsonObject.put("defectCode", defectCode);
            jsonObject.put("warrantyStatus", warrantyStatus);
            jsonObject.put("dateOfPurchase", dateOfPurchase);
            jsonObject.put("customerType", customerType);
            jsonObject.put("callType", callType);
            jsonObject.put("pendingReason", pendingReason);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * userId, brand and category must parse as integers. An empty or non-numeric value throws, and
     * the method returns null.
     */
    public static JSONObject getCheckAMC(String authToken, String userId, String brand, String category, String product, String modelName, String serialNumber, String dateOfPurchase) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", Integer.parseInt(userId));
            jsonObject.put("brand", Integer.parseInt(brand));
            jsonObject.put("productCategory", Integer.parseInt(category));
            jsonObject.put("product", product);
            jsonObject.put("model", modelName);
            jsonObject.put("serialNumber", serialNumber);
            jsonObject.put("dateOfPurchase", dateOfPurchase);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * The user id is sent as an integer, so a non-numeric value returns null.
     */
    public static JSONObject getUpdateAppVersionJson(String userId, String authToken, int code) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("authToken", authToken);
            jsonObject.put("userId", Integer.parseInt(userId));
            jsonObject.put("verCode", code);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    /**
     * Carries only the version code, with no user id or auth token.
     */
    public static JSONObject getGlobalConfigJson(int code) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("verCode", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
