/*
 * Writes server responses into the greenDAO tables of the database named by dbName and updates
 * sync flags on stored rows. Most methods take a DaoSession from the application accessor, build
 * entities from the response model, and insert, update or replace them. The master savers share
 * one rule: when CompanyPreference.getIsMasterDataLoaded is true each entry is looked up and
 * upserted, otherwise rows are inserted without lookup, and saveLastModifiedData then records a
 * date per master type. saveCallList merges the server call list into stored calls, and push
 * notifications become PushDataTable rows whose ids come from newPushId.
 */
package com.quariren.crm.dataBaseInfo;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.AsynTaskClasses.ObjectToJsonObject;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.AttendanceRequestModel;
import com.quariren.crm.dto.AttendanceResponseModel;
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
import com.quariren.crm.gsonModels.PartDefectMapMasterResponse;
import com.quariren.crm.gsonModels.PartMaster;
import com.quariren.crm.gsonModels.PartModelMapResponse;
import com.quariren.crm.gsonModels.PartPriceMaster;
import com.quariren.crm.gsonModels.PartnerMasterData;
import com.quariren.crm.gsonModels.ProductGroupMasterModel;
import com.quariren.crm.gsonModels.PushReceivedResponse;
import com.quariren.crm.gsonModels.ReceivedWarroomResponse;
import com.quariren.crm.gsonModels.RepairMasterData;
import com.quariren.crm.gsonModels.SMSTemplateResponse;
import com.quariren.crm.gsonModels.SendWarromResponse;
import com.quariren.crm.gsonModels.ServiceMasterData;
import com.quariren.crm.gsonModels.ThemeResponse;
import com.quariren.crm.gsonModels.UserHierarchyResponse;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.Logger;
import com.quariren.crm.utilities.Utility;

import fenraDor.AppColorsTable;
import fenraDor.AppFontTable;
import fenraDor.AppFontTableDao;
import fenraDor.AppIconTable;
import fenraDor.AssetInformationTable;
import fenraDor.AssetMappingMasterTable;
import fenraDor.AssetMappingMasterTableDao;
import fenraDor.BulletinNewsTable;
import fenraDor.BulletinNewsTableDao;
import fenraDor.CallExtraParameterTable;
import fenraDor.CallTypeMasterTable;
import fenraDor.CallTypeMasterTableDao;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListFormTable;
import fenraDor.CheckListFormTableDao;
import fenraDor.ContactListTable;
import fenraDor.ContactListTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.DocumentTableDao;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.InvoiceInventoryTable;
import fenraDor.InvoiceInventoryTableDao;
import fenraDor.ProductGroupMasterTable;
import fenraDor.ProductGroupMasterTableDao;
import fenraDor.PushDataTable;
import fenraDor.PushDataTableDao;
import fenraDor.QuestionValuesTable;
import fenraDor.QuestionValuesTableDao;
import fenraDor.SectionListTable;
import fenraDor.SectionListTableDao;
import fenraDor.WarRoomQueryTable;
import fenraDor.WarRoomQueryTableDao;
import fenraDor.WarRoomTable;
import fenraDor.WarRoomTableDao;
import fenraDor.appointmentListTable;
import fenraDor.appointmentListTableDao;
import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.collectionListTable;
import fenraDor.collectionListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.dayExpanseTable;
import fenraDor.dayExpanseTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;
import fenraDor.inventryTable;
import fenraDor.inventryTableDao;
import fenraDor.knowledgeBankTable;
import fenraDor.knowledgeBankTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;
import fenraDor.menuListTable;
import fenraDor.menuListTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.otherChargeTable;
import fenraDor.otherChargeTableDao;
import fenraDor.partDefectMapMaster;
import fenraDor.partDefectMapMasterDao;
import fenraDor.partMaster;
import fenraDor.partMasterDao;
import fenraDor.partModelMapMaster;
import fenraDor.partModelMapMasterDao;
import fenraDor.partPriceMaster;
import fenraDor.partPriceMasterDao;
import fenraDor.partnerMaster;
import fenraDor.partnerMasterDao;
import fenraDor.pendingPartTable;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.repairMasterDataTable;
import fenraDor.repairMasterDataTableDao;
import fenraDor.serviceChargeMaster;
import fenraDor.serviceChargeMasterDao;
import fenraDor.smsTemplateTable;
import fenraDor.smsTemplateTableDao;
import fenraDor.userHierarchyTable;
import fenraDor.userHierarchyTableDao;
import fenraDor.userTable;
import fenraDor.userTableDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every member is static, so callers never create an instance; the only state kept between calls
 * is the lastPushId counter that gives push rows their ids.
 */
public class SaveValuesInDb implements AppConts {


    /**
     * Save user info.
     *
     * @param mContext            the m context
     * @param response            the response
     * @param userNoFromLoginPage the user no from login page
     * @param passwordFromPage    the password from page
     * @param loginIdFromUser     the login id from user
     */
    public static void saveUserInfo(Context mContext, LoginResponse response, String userNoFromLoginPage, String passwordFromPage, String loginIdFromUser, String dbName) {
        // The user row is read and written through the DaoSession accessor that takes no database
        // name, so unlike the other savers here the mContext and dbName arguments do not pick the
        // database.
        userTableDao userTableDao = QuarirenApplication.getDaoSession().getUserTableDao();
        userTable userInfo = null;
        // The profile list must be non-null; an empty list leaves the user table untouched because
        // the loop body never runs.
        ArrayList<LoginResponse.UserProfile> userProfile = response.getUserProfile();

        for (int i = 0; i < userProfile.size(); i++) {

            // Each profile entry writes into the same row: when the table is empty a fresh entity
            // is made, otherwise the first stored row is reloaded and overwritten. With two
            // profiles the first pass inserts a row and the second pass loads that row and updates
            // it, so the table ends with one row holding the second profile's values.
            if (userTableDao.loadAll().size() == 0) {
                userInfo = new userTable();
            } else {
                userInfo = userTableDao.loadAll().get(0);
            }
            // Most fields are copied straight from the profile; UserCity takes the profile's
            // company city name while UserCityName takes the user city name, and LanguageId is
            // always the literal English.
            userInfo.setUserName(userProfile.get(i).getUserName());
            userInfo.setUserId(userProfile.get(i).getUserId());
            userInfo.setUserType(userProfile.get(i).getUserType());
            userInfo.setUserTypeDescription(userProfile.get(i).getUserTypeDescription());
            userInfo.setUserRole(userProfile.get(i).getUserRole());
            userInfo.setOrgId(userProfile.get(i).getOrgId());
            userInfo.setCompanyCd(userProfile.get(i).getCompanyCd());
            userInfo.setCompanyName(userProfile.get(i).getCompanyName());
            userInfo.setCompanyId(userProfile.get(i).getCompanyId());
            userInfo.setCompanyTypeDescription(userProfile.get(i).getCompanyTypeDescription());
            userInfo.setCompanyCity(userProfile.get(i).getCompanyCity());
            userInfo.setCompanyState(userProfile.get(i).getCompanyState());
            userInfo.setCompanyStateName(userProfile.get(i).getCompanyStateName());
            userInfo.setIsValidateSimNumber(userProfile.get(i).getIsValidateSimNumber());
            userInfo.setUserCity(userProfile.get(i).getCompanyCityName());
            userInfo.setUserCityName(userProfile.get(i).getUserCityName());
            userInfo.setUserState(userProfile.get(i).getUserState());
            userInfo.setUserStateName(userProfile.get(i).getUserStateName());
            userInfo.setMobileNumber(userProfile.get(i).getMobile());
            userInfo.setLanguageId("English");
            userInfo.setAuthToken(response.getAuthToken());
            // The device-token flag is only defaulted to false when the row has none, so a true
            // value on a row kept from an earlier login survives this save.
            if (userInfo.getIsDeviceTokenSend() == null) {
                userInfo.setIsDeviceTokenSend(false);
            }
            // The mobile number typed on the login page is set after the profile's mobile, so it
            // replaces it; password and login id also come from the page arguments, and the push
            // token is cleared to an empty string on every save.
            userInfo.setMobileNumber(userNoFromLoginPage);
            userInfo.setPassword(passwordFromPage);
            userInfo.setLoginId(loginIdFromUser);
            userInfo.setPushToken("");
            // greenDAO's save inserts an entity that has no key yet and updates one that has,
            // which lets the new-row branch and the reloaded-row branch share this one call.
            userTableDao.save(userInfo);

        }

    }

    /**
     * Save menu list.
     *
     * @param mContext the m context
     * @param response the response
     */
    public static void saveMenuList(Context mContext, MenuListResponse response, String dbName) {
        // Each menu entry is inserted as a new row; nothing is cleared or looked up first, so rows
        // from earlier calls stay in the table alongside the new ones.
        menuListTableDao menuListTableDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getMenuListTableDao();
        menuListTable mMenuListTable;
        ArrayList<MenuListResponse.MenuList> mArrayList = response.getMenuList();

        for (MenuListResponse.MenuList list : mArrayList) {
            mMenuListTable = new menuListTable();
            mMenuListTable.setMenuId(list.getMenuId());
            mMenuListTable.setMenuName(list.getMenuName());
            mMenuListTable.setParentId(list.getParentId());
            mMenuListTable.setScreenId(list.getScreenId());
            mMenuListTable.setScreenData(list.getScreenData());
            mMenuListTable.setMenuLocation(list.getMenuLocation());
            menuListTableDao.insert(mMenuListTable);

        }


    }


    public static void saveReceivedWarroomList(Context mContext, ReceivedWarroomResponse response, String callId, String dbName) {
        // One session serves three tables here: the war-room table is read to find the open room,
        // a document row is inserted for each attachment, and the reply row is inserted last so it
        // can carry those document ids.
        DaoSession daoSession = QuarirenApplication.getDaoSession(mContext, dbName, true);
        WarRoomQueryTableDao replyTableDao = daoSession.getWarRoomQueryTableDao();
        WarRoomQueryTable replyTable;
        ArrayList<ReceivedWarroomResponse.ReplyList> replyList = response.getReplyList();

        // With an empty or null callId nothing is stored, even when the response carries replies.
        if (!TextUtils.isEmpty(callId)) {

            for (int i = 0; i < replyList.size(); i++) {
                // The open room is looked up again for every reply: only a row with this call id
                // and WarRoomStatus ON qualifies, a reply is skipped when none exists, and
                // greenDAO's unique() throws if more than one such row is found.
                WarRoomTable warRoomTable = daoSession.getWarRoomTableDao().queryBuilder()
                        .where(WarRoomTableDao.Properties.CallId.eq(callId), WarRoomTableDao.Properties.WarRoomStatus.eq("ON")).unique();
                if (warRoomTable != null) {
                    replyTable = new WarRoomQueryTable();
                    // Each reply starts as not sent, and its send date is the moment it is stored,
                    // not a time taken from the response.
                    replyTable.setIsSent(false);
                    replyTable.setResponseId(replyList.get(i).getResponseId());
                    try {
                        replyTable.setSendDate(new Date());
                    } catch (Exception e) {
                        replyTable.setSendDate(new Date());
                    }
                    // The reply points to its room by the local row id of the war-room table, not
                    // by any server-side room id.
                    replyTable.setWarRoomTableId(warRoomTable.getId());
                    // docIds collects the local ids returned by each document insert, each
                    // followed by a comma; for documents stored as rows 7 and 9 it grows to 7,9,
                    // and the last comma is cut so 7,9 is stored. updateWarRoomQueryTable later
                    // splits this text on commas and parses each part as a long.
                    String docIds = "";
                    for (int j = 0; j < replyList.get(i).getDocumentList().size(); j++) {
                        // Each attachment becomes a DocumentTable row holding the file name as its
                        // local path, the reply's response id and an undelivered flag.
                        DocumentTable documentTable = new DocumentTable();
                        documentTable.setDocLocalPath(replyList.get(i).getDocumentList().get(j).getFileName());
                        documentTable.setResponseId(replyList.get(i).getResponseId());
                        documentTable.setIsDelivered(false);
                        long docTableId = daoSession.getDocumentTableDao().insert(documentTable);
                        docIds = docIds + String.valueOf(docTableId) + ",";
                    }
                    // When the reply has no documents docIds stays empty, the substring is skipped
                    // and the reply's document id list is left unset.
                    if (!TextUtils.isEmpty(docIds))
                        replyTable.setDocTableIdList(docIds.substring(0, docIds.length() - 1));
                    replyTable.setRemark(replyList.get(i).getRemark());
                    replyTableDao.insert(replyTable);
                }
            }
        }
    }


    public static void saveSMSTemplate(Context mContext, SMSTemplateResponse response, String dbName) {
        // The SMS template table is emptied before inserting, so afterwards it mirrors exactly the
        // templates in this response; an empty template list leaves the table empty.
        smsTemplateTableDao mSMSTemplateTable = QuarirenApplication.getDaoSession(mContext, dbName, true).getSmsTemplateTableDao();
        mSMSTemplateTable.deleteAll();
        smsTemplateTable metTemplateTable;


        ArrayList<SMSTemplateResponse.SMSKeys> mSmsKeys = response.getSMSTemplates();
        for (SMSTemplateResponse.SMSKeys department : mSmsKeys) {
            metTemplateTable = new smsTemplateTable();
            metTemplateTable.setSmsId(department.getSmsId());
            metTemplateTable.setSmsText(department.getSmsText());
            mSMSTemplateTable.insert(metTemplateTable);

        }


    }

    public static void saveInventoryList(Context mContext, MyInventoryResponse response, String dbName) {
        inventryTableDao mMyInventoryTable = QuarirenApplication.getDaoSession(mContext, dbName, true).getInventryTableDao();
        inventryTable mInventoryResultModel;


        // Unlike the SMS templates, stored inventory is not cleared: each item is either inserted
        // or merged into the existing row for the same part code and inventory type, and rows for
        // parts missing from the response stay as they are.
        ArrayList<MyInventoryResponse.InventoryItem> mSmsKeys = response.getInventoryList();
        for (MyInventoryResponse.InventoryItem inventoryItem : mSmsKeys) {
            mInventoryResultModel = new inventryTable();
            // Values are turned into text by concatenating with an empty string, so a null getter
            // result is stored as the four letters null; part code, inventory type and the
            // cost-applicable flag are also trimmed on this new-row path.
            mInventoryResultModel.setPartCode(("" + inventoryItem.getPartCode()).trim());
            mInventoryResultModel.setPartQty("" + inventoryItem.getPartQty());
            mInventoryResultModel.setInventoryType(("" + inventoryItem.getInventoryType()).trim());
            mInventoryResultModel.setCompanyCd(("" + inventoryItem.getCompanyCd()));
            mInventoryResultModel.setTechnicianCd(("" + inventoryItem.getTechnicianCd()));
            mInventoryResultModel.setDescription(inventoryItem.getDescription());
            mInventoryResultModel.setPartSalePrice("" + inventoryItem.getPartSalePrice());
            mInventoryResultModel.setPartWhPrice(inventoryItem.getPartWhPrice() + "");
            mInventoryResultModel.setPartPrice(inventoryItem.getPartPrice() + "");
            mInventoryResultModel.setIsSerialized(inventoryItem.getIsSerialized() + "");
            mInventoryResultModel.setIsPartCostApplicable(("" + inventoryItem.getIsPartCostApplicable()).trim());

            // The lookup uses the trimmed part code together with the inventory type; greenDAO's
            // unique() returns null when no row matches and throws when several do, and a null
            // part code throws NullPointerException here before any write.
            inventryTable table = mMyInventoryTable.queryBuilder()
                    .where(inventryTableDao.Properties.PartCode.eq(inventoryItem.getPartCode().trim())
                            , inventryTableDao.Properties.InventoryType.eq(inventoryItem.getInventoryType())).unique();
            if (table == null) {
                mMyInventoryTable.insert(mInventoryResultModel);
            } else {
                // For an existing row the freshly built entity is not used; the stored entity is
                // refilled by insertOrUpdateInventory so that its key is kept and update
                // overwrites that row in place.
                inventryTable item = insertOrUpdateInventory(inventoryItem, table);
                mMyInventoryTable.update(item);
            }
        }
    }

    /**
     * Copies every inventory field from the response item onto the given entity and returns the
     * same object; quantity, prices and codes become text by appending an empty string, while part
     * code, inventory type, serialized flag and cost-applicable flag are passed as they come,
     * without trimming.
     */
    private static inventryTable insertOrUpdateInventory(MyInventoryResponse.InventoryItem inventoryItem, inventryTable mInventoryResultModel) {
        mInventoryResultModel.setPartCode((inventoryItem.getPartCode()));
        mInventoryResultModel.setPartQty(inventoryItem.getPartQty() + "");
        mInventoryResultModel.setInventoryType(inventoryItem.getInventoryType());
        mInventoryResultModel.setCompanyCd((inventoryItem.getCompanyCd()) + "");
        mInventoryResultModel.setTechnicianCd((inventoryItem.getTechnicianCd()) + "");
        mInventoryResultModel.setDescription(inventoryItem.getDescription());
        mInventoryResultModel.setPartSalePrice(inventoryItem.getPartSalePrice() + "");
        mInventoryResultModel.setPartWhPrice(inventoryItem.getPartWhPrice() + "");
        mInventoryResultModel.setPartPrice(inventoryItem.getPartPrice() + "");
        mInventoryResultModel.setIsSerialized(inventoryItem.getIsSerialized());
        mInventoryResultModel.setIsPartCostApplicable((inventoryItem.getIsPartCostApplicable()));
        return mInventoryResultModel;
    }

    public static void saveMasterData(MasterDataResponse response, Context mContext, String dbName) {
        masterDataTable masterDataModel;
        masterDataTableDao masterDataDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getMasterDataTableDao();
        // getIsMasterDataLoaded decides the write mode for every entry in this call: when true
        // each entry is looked up by key and updated or inserted, when false each entry is
        // inserted with no lookup. The same flag drives all the master savers below.
        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext, dbName).getIsMasterDataLoaded();


        ArrayList<MasterDataResponse.MaterDataModel> masterDataKeys = response.getData();
        // The response is grouped by master type; each group's entries are written and then the
        // group's last-modified date is recorded, so a response with three groups updates three
        // last-modified rows.
        for (MasterDataResponse.MaterDataModel department : masterDataKeys) {

            String masterType = department.getMasterType();
            ArrayList<MasterDataResponse.MasterDataKeys> masterKeys = department.getDataList();
            for (MasterDataResponse.MasterDataKeys masterDataKey : masterKeys) {
                // Each entry has its own try, so an entry that fails is logged to Crashlytics and
                // skipped while the rest of the group is still written.
                try {

                    // The key joins lookup type and lookup code with no separator, so type CITY
                    // with code 12 gives CITY12; it is the value matched against the Key column in
                    // the lookup below.
                    String key = masterDataKey.getLookupType() + masterDataKey.getLookupCode();

                    if (isMasterDataLoadedFirstTime) {

                        masterDataModel = masterDataDao.queryBuilder()
                                .where(masterDataTableDao.Properties.Key.eq(key)).unique();
                        if (masterDataModel != null) {

                            // An existing row keeps its stored master type and key; only the
                            // fields copied by updateInsertMasterData change before the update.
                            updateInsertMasterData(masterDataKey, masterDataModel);
                            masterDataDao.update(masterDataModel);
                        } else {
                            masterDataModel = new masterDataTable();
                            masterDataModel.setMasterType(department.getMasterType());
                            masterDataModel.setKey(key);
                            updateInsertMasterData(masterDataKey, masterDataModel);
                            masterDataDao.insert(masterDataModel);
                        }

                    } else {
                        masterDataModel = new masterDataTable();
                        masterDataModel.setMasterType(department.getMasterType());
                        masterDataModel.setKey(key);
                        updateInsertMasterData(masterDataKey, masterDataModel);
                        masterDataDao.insert(masterDataModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("E/TAG: SaveValuesInDB saveMasterData " + android.util.Log.getStackTraceString(e));
                }
            }
            // The last-modified date is written once per group, after its entries and whether or
            // not some of them failed, using the time the whole response carries.
            saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);

        }

    }

    /**
     * Copies the lookup fields shared by new and existing rows; master type and key are set by the
     * caller, and only when a new row is created.
     */
    private static void updateInsertMasterData(MasterDataResponse.MasterDataKeys masterDataKey, masterDataTable inputData) {
        inputData.setDeleteFlag(masterDataKey.getDeleteFlag());
        inputData.setDescription(masterDataKey.getDescription());
        inputData.setLastModifiedBy(masterDataKey.getLastModifiedBy());
        inputData.setLastModifyDate(masterDataKey.getLastModifyDate());
        inputData.setLookupCode(masterDataKey.getLookupCode());
        inputData.setLookupType(masterDataKey.getLookupType());
        inputData.setParentLookupCode(masterDataKey.getParentLookupCode());
        inputData.setParentLookupType(masterDataKey.getParentLookupType());
        inputData.setValue(masterDataKey.getValue());
    }


    /**
     * Keeps one row per master type holding the date of the last stored response; an empty or null
     * masterType writes nothing, and any failure, including a date that cannot be parsed, is
     * printed and swallowed so the caller carries on.
     */
    private static void saveLastModifiedData(Context context, String masterType, String dateTime, String dbName) {
        try {
            if (!TextUtils.isEmpty(masterType)) {
                masterLastModifiedTableDao lastModifiedDao = QuarirenApplication.getDaoSession(context, dbName, true).getMasterLastModifiedTableDao();
                // The type's existing row is updated and a missing one is inserted, so repeated
                // syncs of the same type do not add a second row through this method.
                masterLastModifiedTable masterLastModifiedTable = lastModifiedDao.queryBuilder()
                        .where(masterLastModifiedTableDao.Properties.MasterType.eq(masterType)).unique();
                if (masterLastModifiedTable != null) {
                    // The response time is handed to DateFormating with the yyyy-MM-dd pattern,
                    // and the resulting Date is what gets stored.
                    masterLastModifiedTable.setLastModifiedDate(DateFormating.getStringToDateByFormat(dateTime, "yyyy-MM-dd"));
                    lastModifiedDao.update(masterLastModifiedTable);
                } else {
                    masterLastModifiedTable = new masterLastModifiedTable();
                    masterLastModifiedTable.setMasterType(masterType);
                    masterLastModifiedTable.setLastModifiedDate(DateFormating.getStringToDateByFormat(dateTime, "yyyy-MM-dd"));
                    lastModifiedDao.insert(masterLastModifiedTable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void saveCallList(Context mContext, CallListResponse response, boolean isdeltaSync, String dbName) {
        // isDeliveredFlag never changes; it is used to mark the call list rows of calls the server
        // no longer sends as delivered in the full-sync pass below.
        boolean isDeliveredFlag = true;
        DaoSession daoSession = QuarirenApplication.getDaoSession(mContext, dbName, true);
        final callListTableDao mCallListTableDao = daoSession.getCallListTableDao();

        List<CallListResponse.CallDetails> callListFromServer = response.getCallList();

        // An empty server list ends the method early: on a full sync with stored calls everything
        // is wiped through GlobalMethods.deleteAllDataFromDB, while a delta sync or an already
        // empty call table leaves the database as it is.
        if (callListFromServer.isEmpty()) {

            long count = mCallListTableDao.count();
            if (count != 0) {

                if (!isdeltaSync) {
                    GlobalMethods.deleteAllDataFromDB(daoSession);
                }
            }

            return;

        }

        // Lists.transform returns a lazy view that calls getCallId on each read, so
        // callIdFromServer follows the response list; it feeds the in and notIn queries below.
        List<String> callIdFromServer = Lists.transform(callListFromServer, new Function<CallListResponse.CallDetails, String>() {
            @Override
            public String apply(CallListResponse.CallDetails t) {
                return t.getCallId();
            }
        });

        // callIdFromTable lists the server calls that already have a stored call detail row; it
        // stays an empty list when none do, and every server call is then built fresh.
        List<String> callIdFromTable = new ArrayList<>();
        List<callDetailTable> callDetailTables = daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.in(callIdFromServer)).list();
        daoSession.getCallDetailTableDao().loadAll();

        if (callDetailTables != null && callDetailTables.size() > 0) {
            callIdFromTable = Lists.transform(callDetailTables, new Function<callDetailTable, String>() {
                @Override
                public String apply(callDetailTable t) {
                    return t.getCallId();
                }
            });

        }


        // Only a full sync looks at stored calls that are absent from the server list; a delta
        // sync leaves them in place.
        if (!isdeltaSync) {

            List<callDetailTable> callDetailTableList = daoSession.getCallDetailTableDao().queryBuilder()
                    .where(callDetailTableDao.Properties.CallId.notIn(callIdFromServer)).
                            list();


            for (int j = 0; j < callDetailTableList.size(); j++) {
                String callId = callDetailTableList.get(j).getCallId();

                // calls in status 11 or 2 are kept in the db
                callDetailTable condition = daoSession.getCallDetailTableDao().queryBuilder()
                        .where(callDetailTableDao.Properties.CallId.eq(callId),
                                callDetailTableDao.Properties.CallStatus.notEq(11),
                                callDetailTableDao.Properties.CallStatus.notEq(2)
                        ).unique();
                // The query above returns a row only when the stored call's status is neither 11
                // nor 2, and only then are the call's local records removed. Either way, if a call
                // list row is still found for the id afterwards, it is marked delivered, not
                // queued and not a draft.
                if (condition != null) {
                    GlobalMethods.deleteAllDataOfParticularCallIdFromDB(daoSession, callId);
                }
                callListTable mTable = daoSession.getCallListTableDao().queryBuilder()
                        .where(callListTableDao.Properties.CallId.eq(callId)).unique();
                if (mTable != null) {
                    mTable.setIsDelivered(isDeliveredFlag);
                    mTable.setIsQueued(false);
                    mTable.setIsDraft(false);
                    daoSession.getCallListTableDao().update(mTable);
                }
            }
        }

        // Each server call is handled inside its own try, so one call that fails is logged and
        // skipped without stopping the others.
        for (int i = 0; i < response.getCallList().size(); i++) {
            final CallListResponse.CallDetails callDetails = response.getCallList().get(i);
            String currentCallNo = callDetails.getCallId();
            final callListTable mCallListTable;
            final callDetailTable mCallDetail;
            try {

                // A call already stored is kept as it is, through continue, unless one of two
                // cases holds, in which its local records are removed and it is rebuilt from the
                // server copy: server status 4 with stored status 11, or server stage 54 with
                // stored status 2. A stored status 2 call sent with stage 54 is rebuilt, while the
                // same call with any other stage stays untouched.
                if (callIdFromTable != null && callIdFromTable.contains(currentCallNo)) {
                    // A second stored detail row for the same call makes unique() throw; the catch
                    // at the end then logs the error and the call is skipped.
                    callDetailTable callExistingStatus = daoSession.getCallDetailTableDao().queryBuilder()
                            .where(callDetailTableDao.Properties.CallId.eq(currentCallNo)).unique();

                    int callStatusOfServer = callDetails.getCallStatus();

                    if (callStatusOfServer == 4 && callExistingStatus.getCallStatus() == 11) {
                        Logger.getInstance().LogI("callStatusOfServerCall", "" + callStatusOfServer, dbName);
                        GlobalMethods.deleteAllDataOfParticularCallIdFromDB(daoSession, currentCallNo);

                    } else if (("54".trim()).equals(callDetails.getCallStage()) && callExistingStatus.getCallStatus() == 2) {
                        Logger.getInstance().LogI("callStageOfServerCall", "" + callDetails.getCallStage(), dbName);
                        GlobalMethods.deleteAllDataOfParticularCallIdFromDB(daoSession, currentCallNo);

                    } else {
                        continue;
                    }
                }
                // A rebuilt or new call starts with every sync flag false: not delivered, not
                // queued, not a draft and not failed.
                mCallListTable = new callListTable();
                mCallListTable.setCallId(callDetails.getCallId());
                mCallListTable.setIsDelivered(false);
                mCallListTable.setIsQueued(false);
                mCallListTable.setIsDraft(false);
                mCallListTable.setIsSyncFailed(false);


                // Customer, product and call detail rows are only built here; they are inserted
                // together near the end of the try, after the child rows are prepared.
                final customerDetailTableDao mCustomerDetailTableDao = daoSession.getCustomerDetailTableDao();

                customerDetailTable mCustomerDetailTable1 = new customerDetailTable();
                mCustomerDetailTable1.setCustomerName(callDetails.getCustomerName());
                mCustomerDetailTable1.setEmailId(callDetails.getEmailId());
                mCustomerDetailTable1.setCustomerType(callDetails.getCustomerType());
                mCustomerDetailTable1.setCustomerPriority(callDetails.getCustomerPriority());
                mCustomerDetailTable1.setContactPerson(callDetails.getContactPerson());


                mCustomerDetailTable1.setState(callDetails.getState());
                mCustomerDetailTable1.setStateCode(callDetails.getStateCode());
                mCustomerDetailTable1.setArea(callDetails.getArea());


                mCustomerDetailTable1.setLatitude(callDetails.getLatitude());
                mCustomerDetailTable1.setLongitude(callDetails.getLongitude());

                mCustomerDetailTable1.setCallId(callDetails.getCallId());
                mCustomerDetailTable1.setCity(callDetails.getCity());
                mCustomerDetailTable1.setCallerType(callDetails.getCallerType());
                mCustomerDetailTable1.setCustomerRemark(callDetails.getCustomerRemark());
                mCustomerDetailTable1.setPincode(callDetails.getPincode());
                mCustomerDetailTable1.setAddress(callDetails.getAddress());
                mCustomerDetailTable1.setLandmark(callDetails.getLandmark());

                mCustomerDetailTable1.setCustomerRegisteredNumber(callDetails.getCustomerRegisteredNumber());
                mCustomerDetailTable1.setCustomerCode(callDetails.getCustomerCode());
                mCustomerDetailTable1.setAlternatePhoneNumber(callDetails.getAlternatePhoneNumber());

                final productDetailTableDao mProductDetailTableDao = daoSession.getProductDetailTableDao();
                productDetailTable mProductDetailTable1 = new productDetailTable();
                mProductDetailTable1.setProduct(callDetails.getProduct());
                mProductDetailTable1.setBrand(callDetails.getBrand());
                mProductDetailTable1.setCallId(callDetails.getCallId());
                mProductDetailTable1.setProductCategory(callDetails.getProductCategory());
                mProductDetailTable1.setModel(callDetails.getModel());
                mProductDetailTable1.setSerialNo(callDetails.getSerialNo());
                mProductDetailTable1.setProductStatus(callDetails.getProductStatus());
                mProductDetailTable1.setCoveragePeriod(callDetails.getCoveragePeriod());
                mProductDetailTable1.setContractNumber(callDetails.getContractNumber());
                mProductDetailTable1.setIsSerialised(callDetails.getIsSerialised());
                mProductDetailTable1.setDateOfPurchase(callDetails.getDateOfPurchase());
                mProductDetailTable1.setQuantity(callDetails.getQuantity());
                mProductDetailTable1.setCustomerProductSeq(callDetails.getCustomerProductSeq());
                mProductDetailTable1.setDelearCode(callDetails.getDealerCode());
                mProductDetailTable1.setDelearName(callDetails.getDealerName());
                mProductDetailTable1.setIsProductVerified(callDetails.getIsProductVerified());
                mProductDetailTable1.setWarrantyStatus(callDetails.getWarrantyStatus());
                mProductDetailTable1.setWarrantyStatusDescription(callDetails.getWarrantyStatusDescription());
                mProductDetailTable1.setStartDate(callDetails.getStartDate());
                mProductDetailTable1.setEndDate(callDetails.getEndDate());
                mProductDetailTable1.setAmcId(callDetails.getAmcId());
                mProductDetailTable1.setAmcDescription(callDetails.getAmcDesc());

                final callDetailTableDao mCallDetailTableDao = daoSession.getCallDetailTableDao();
                mCallDetail = new callDetailTable();

                mCallDetail.setCallStatus(callDetails.getCallStatus());
                mCallDetail.setCallstage(callDetails.getCallStage());
                mCallDetail.setCallId(callDetails.getCallId());
                mCallDetail.setVipCall(callDetails.getVipCall());
                mCallDetail.setCallwithReminder(callDetails.getCallwithReminder());
                mCallDetail.setReassignedCall(callDetails.getReassignedCall());
                mCallDetail.setLocalOrUpcountry(callDetails.getLocalOrUpcountry());
                mCallDetail.setCallUrgencyFlag(callDetails.getCallUrgencyFlag());
                mCallDetail.setCallId(callDetails.getCallId());
                mCallDetail.setService(callDetails.getService());
                // SupervisorInfo is filled from the response's getAscName value, and the call id
                // is set twice with the same value.
                mCallDetail.setSupervisorInfo(callDetails.getAscName());
                mCallDetail.setWarrantyStatus(callDetails.getWarrantyStatus());
                // Date-time strings go through DateFormating.getStringToDateRemovingSeconds; the
                // appointment time is the only one guarded by an empty check and its own try, so a
                // failure there leaves that field unset and the call carries on.
                mCallDetail.setRegistrationDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getRegistrationDateTime()));
                mCallDetail.setAllocationDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getAllocationDateTime()));

                try {
                    if (!TextUtils.isEmpty(callDetails.getAppointmentDateTime())) {
                        mCallDetail.setAppointmentDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getAppointmentDateTime()));
                    }
                } catch (Exception e) {
                }

                mCallDetail.setSlaReponse(callDetails.getSLAResponse());
                mCallDetail.setSlaResolution(callDetails.getSLAResolution());
                mCallDetail.setIsNextCall(callDetails.getIsNextCall());
                mCallDetail.setLocationGeocode(callDetails.getLocationGeocode());
                mCallDetail.setCallType(callDetails.getCallType());
                mCallDetail.setCallerType(callDetails.getCallerType());
                mCallDetail.setHappyCode(callDetails.getHappyCode());
                mCallDetail.setApproverInfo(callDetails.getApproverInfo());

                // -1 when the server sends no chargeable value
                mCallDetail.setChargeable(-1);
                // A value that is present but not a whole number, such as Y or 1.5, fails
                // parseInt, is printed and also leaves -1.
                if (!TextUtils.isEmpty(callDetails.getChargeable())) {
                    try {
                        mCallDetail.setChargeable(Integer.parseInt(callDetails.getChargeable()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mCallDetail.setReasonInfo(callDetails.getReasonInfo());
                mCallDetail.setInstallationBaseArea(callDetails.getInstallationBaseArea());
                mCallDetail.setInstallationBaseAreaLoc(callDetails.getInstallationBaseLoc());
                mCallDetail.setCustomerRemark(callDetails.getCustomerRemark());
                mCallDetail.setRescheduleDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getRescheduleDateTime()));
                mCallDetail.setRescheduleCount(callDetails.getRescheduleCount());
                mCallDetail.setAscCode(callDetails.getAscCode());
                mCallDetail.setIsToBeDialledCustomer(callDetails.getIsToBeDialledCustomer());
                mCallDetail.setIsToBeSentSmsToCustomer(callDetails.getIsToBeSentSmsToCustomer());
                mCallDetail.setCompletionCd(callDetails.getCompletionCd());
                mCallDetail.setCompletionCd2(callDetails.getCompletionCd2());
                mCallDetail.setCompletionCd3(callDetails.getCompletionCd3());
                mCallDetail.setPreviousRemark(callDetails.getPreviousRemark());
                mCallDetail.setReminder(callDetails.getReminder());
                mCallDetail.setFollowUp(callDetails.getFollowUp());
                mCallDetail.setPendingReason(callDetails.getPendingReason());
                mCallDetail.setPendingDateTime(DateFormating.getStringToDateRemovingSeconds(callDetails.getPendingDateTime()));
                mCallDetail.setPerviousEngineerName(callDetails.getPerviousEngineerName());
                mCallDetail.setPreviousEngineerNo(callDetails.getPerviousEngineerNo());
                mCallDetail.setWorkStartDateTime(callDetails.getWorkStartDateTime());
                mCallDetail.setWorkEndDateTime(callDetails.getWorkEndDateTime());
                mCallDetail.setIsCheckListMandatory(callDetails.getIsCheckListMandatory());
                mCallDetail.setServiceIdentificationNumber(callDetails.getServiceIdentificationNumber());
                mCallDetail.setServiousIdentificationNumberStatus(callDetails.getServiceIdentificationNumberStatus());
                mCallDetail.setComplaintCode(callDetails.getComplaintCode());



                mCallDetail.setAdvancedAmount(callDetails.getAdvancedAmount());
                mCallDetail.setAdvancedAmountReceiptNo(callDetails.getAdvancedAmountReceiptNo());


                // Contacts, appointments, fault parts, pending parts and fresh defective parts are
                // collected in lists first and written with insertInTx at the end, one transaction
                // per list.
                final ContactListTableDao mContactListTableDao = daoSession.getContactListTableDao();
                List<ContactListTable> contactListTables = new ArrayList<>();

                for (CallListResponse.ContactListValues mContactTable : callDetails.getContactNumberList()) {
                    ContactListTable contactListTable = new ContactListTable();
                    contactListTable.setCallId(callDetails.getCallId());
                    contactListTable.setContactNo(mContactTable.getContactNo());
                    contactListTable.setContactNoType(mContactTable.getContactNoType());
                    contactListTable.setContactPerson(mContactTable.getContactPerson());
                    contactListTable.setCustomerCode(mContactTable.getCustomerCode());
                    contactListTables.add(contactListTable);
                }

                // Appointment List Update
                final appointmentListTableDao mAppointmentListTableDao = daoSession.getAppointmentListTableDao();
                List<appointmentListTable> appointmentListTables = new ArrayList<>();

                for (CallListResponse.AppointmentTable mAppointListTable : callDetails.getAppointmentList()) {
                    appointmentListTable appointList = new appointmentListTable();
                    appointList.setCallId(callDetails.getCallId());
                    appointList.setAppointmentDate(DateFormating.getStringToDateRemovingSeconds(mAppointListTable.getAppointmentDate()));
                    appointList.setRemark(mAppointListTable.getRemark());
                    appointmentListTables.add(appointList);
                }

                final FaultPartTableDao mFaultPartTableDao = daoSession.getFaultPartTableDao();

                List<FaultPartTable> faultPartTables = new ArrayList<>();
                // Each SDR entry becomes a fault part already marked delivered, and its price is
                // worked out from the stored part price master through getPartCharge.
                for (int i1 = 0; i1 < callDetails.getSDRList().size(); i1++) {
                    FaultPartTable faultPartTable;
                    CallListResponse.SDRValues mSDRValues = callDetails.getSDRList().get(i1);
                    faultPartTable = new FaultPartTable();
                    faultPartTable.setCallId(callDetails.getCallId());
                    faultPartTable.setServiceLevel(mSDRValues.getServiceLevel());
                    faultPartTable.setSymptomCode(mSDRValues.getSymptomCode());
                    faultPartTable.setDefectCode(mSDRValues.getDefectCode());
                    faultPartTable.setRepairCode(mSDRValues.getRepairCode());
                    faultPartTable.setDefectivePartCode(mSDRValues.getDefectivePartCode());
                    faultPartTable.setDefectiveSerialNumber(mSDRValues.getDefectiveSerialNumber());
                    faultPartTable.setNewPartCode(mSDRValues.getNewPartCode());
                    faultPartTable.setNewPartSerialNumber(mSDRValues.getNewPartSerialNumber());
                    faultPartTable.setNewPartQty(mSDRValues.getNewPartQty());
                    faultPartTable.setIsDelivered(true);
                    faultPartTable.setReplacementDate(mSDRValues.getReplacementDate());

                    faultPartTable.setModelNumber(mSDRValues.getModelNo());
                    faultPartTable.setDealerName(mSDRValues.getDealerName());
                    // getPartCharge returns a float, so the stored price text carries a decimal
                    // point: 2 units at 120.5 give 241.0, and a part with no price row gives 0.0.
                    String mPartCharge = "" + getPartCharge(faultPartTable, daoSession);
                    faultPartTable.setNewPartPrice(mPartCharge);
                    faultPartTables.add(faultPartTable);


                }

                final pendingPartTableDao mPendingPartTableDao = daoSession.getPendingPartTableDao();
                List<pendingPartTable> pendingPartTables = new ArrayList<>();

                // Pending parts and fresh defective parts take their call id from each entry's own
                // field rather than from the enclosing call, and both are stored as delivered.
                for (int i2 = 0; i2 < callDetails.getPendingPartDetail().size(); i2++) {

                    CallListResponse.PendingPartValues mPendingPartValues = callDetails.getPendingPartDetail().get(i2);
                    pendingPartTable mpendingPartTable = new pendingPartTable();
                    mpendingPartTable.setSymptom(mPendingPartValues.getSymptom());
                    mpendingPartTable.setDefect(mPendingPartValues.getDefect());
                    mpendingPartTable.setCallId(mPendingPartValues.getCallId());
                    mpendingPartTable.setPartCode(mPendingPartValues.getPartCode());
                    mpendingPartTable.setChargableStatus(mPendingPartValues.getChargeableStatus());
                    mpendingPartTable.setIsDelivered(true);
                    mpendingPartTable.setPendingQty(mPendingPartValues.getPendingQty());
                    pendingPartTables.add(mpendingPartTable);

                }

                final freshDefectiveTableDao mfreshDefectiveTableDao = daoSession.getFreshDefectiveTableDao();
                List<freshDefectiveTable> freshDefectiveTables = new ArrayList<>();

                for (int i3 = 0; i3 < callDetails.getFreshDefectiveList().size(); i3++) {

                    CallListResponse.FreshDefectiveValues mfreshDefectiveValues = callDetails.getFreshDefectiveList().get(i3);
                    freshDefectiveTable mfreshDefectiveTable = new freshDefectiveTable();
                    mfreshDefectiveTable.setPartCode(mfreshDefectiveValues.getPartCode());
                    mfreshDefectiveTable.setMakerCode(mfreshDefectiveValues.getMakerCode());
                    mfreshDefectiveTable.setQuantity(mfreshDefectiveValues.getQty());
                    mfreshDefectiveTable.setIsDelivered(true);
                    mfreshDefectiveTable.setSerialNo(mfreshDefectiveValues.getSerialNo());
                    mfreshDefectiveTable.setCallId(mfreshDefectiveValues.getCallId());
                    freshDefectiveTables.add(mfreshDefectiveTable);
                }


                // Checklist answers, assets and extra parameters are written at once, before the
                // call's main rows at the end of the try; if a later step throws, these rows
                // remain while the call row is not stored.
                if (callDetails.getCheckList() != null) {
                    List<CheckListAnswer> CheckListAnswerList = new ArrayList<>();
                    for (int clCount = 0; clCount < callDetails.getCheckList().size(); clCount++) {

                        CallListResponse.CheckListValues checkListValues = callDetails.getCheckList().get(clCount);
                        CheckListAnswer mCheckListDetails = new CheckListAnswer();
                        // Question and section ids arrive as text and are parsed to int; a
                        // non-numeric id throws before this list is inserted, which sends the
                        // whole call to the catch below.
                        mCheckListDetails.setQuestion_id(Integer.parseInt(checkListValues.getQuestion_id()));
                        mCheckListDetails.setSection_id(Integer.parseInt(checkListValues.getSection_id()));
                        mCheckListDetails.setCall_id(callDetails.getCallId());
                        mCheckListDetails.setAnswer(checkListValues.getAnswer());
                        mCheckListDetails.setRemarks(checkListValues.getRemarks());
                        CheckListAnswerList.add(mCheckListDetails);

                    }
                    daoSession.getCheckListAnswerDao().insertInTx(CheckListAnswerList);
                }

                // When the asset list is null no asset rows are written; base area and base
                // location are both filled from the asset's base location value.
                if (callDetails.getCallAssets() != null) {
                    List<AssetInformationTable> assetInformationTableList = new ArrayList<>();
                    for (int assetCount = 0; assetCount < callDetails.getCallAssets().size(); assetCount++) {

                        CallListResponse.CallAssets callAssets = callDetails.getCallAssets().get(assetCount);
                        AssetInformationTable callassets = new AssetInformationTable();
                        callassets.setCallId(callDetails.getCallId());
                        callassets.setCustomerNo(callAssets.getCustomerNo());
                        callassets.setCustProdSeq(callAssets.getCustProdSeq());
                        callassets.setProductGroup(callAssets.getProductGroup());
                        callassets.setProduct(callAssets.getProduct());
                        callassets.setModelNo(callAssets.getModelNo());
                        callassets.setPuchaseDate(callAssets.getPuchaseDate());
                        callassets.setBaseArea(callAssets.getBaseLocation());
                        callassets.setBaseLocation(callAssets.getBaseLocation());
                        callassets.setProductSerialNo(callAssets.getProductSerialNo());
                        callassets.setInstallationDate(callAssets.getInstallationDate());
                        callassets.setDeInstallationDate(callAssets.getDeInstallationDate());
                        callassets.setAssetLineNo(callAssets.getAssetLineNo());
                        callassets.setBrand(callAssets.getBrand());
                        callassets.setCallType(callAssets.getCallType());
                        assetInformationTableList.add(callassets);
                    }
                    daoSession.getAssetInformationTableDao().insertInTx(assetInformationTableList);
                }

                // Each extra parameter is saved on its own with save(), outside any shared
                // transaction, and keyed by the current call number.
                if (callDetails.getExtraParameters() != null) {
                    for (int assetCount = 0; assetCount < callDetails.getExtraParameters().size(); assetCount++) {
                        CallListResponse.ExtraParameters extraParameters = callDetails.getExtraParameters().get(assetCount);
                        CallExtraParameterTable extraParameterTable = new CallExtraParameterTable();
                        extraParameterTable.setCallId(currentCallNo);
                        extraParameterTable.setParameterDescription(extraParameters.getParameterDescription());
                        extraParameterTable.setParameterType(extraParameters.getParameterType());
                        extraParameterTable.setParameterValue(extraParameters.getParameterValue());
                        daoSession.getCallExtraParameterTableDao().save(extraParameterTable);
                    }

                }

                // The main rows go in this order: call list, customer, product, call detail, then
                // the child lists. Each insert and insertInTx is its own write, so there is no
                // single transaction covering the whole call.
                mCallListTableDao.insert(mCallListTable);
                mCustomerDetailTableDao.insert(mCustomerDetailTable1);
                mProductDetailTableDao.insert(mProductDetailTable1);
                mCallDetailTableDao.insert(mCallDetail);
                mContactListTableDao.insertInTx(contactListTables);
                mAppointmentListTableDao.insertInTx(appointmentListTables);
                mFaultPartTableDao.insertInTx(faultPartTables);
                mPendingPartTableDao.insertInTx(pendingPartTables);
                mfreshDefectiveTableDao.insertInTx(freshDefectiveTables);

            } catch (Exception e) {
                e.printStackTrace();
                Logger.getInstance().LogI("error in saveCallList in SaveValuesInDB " + currentCallNo, "" + e.getMessage() + "---" + Log.getStackTraceString(e), dbName);
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB saveCallList callid -"+currentCallNo+" "+android.util.Log.getStackTraceString(e));
            }
        }


    }


    /**
     * Gives the price of a fault part as the sale price of the first price row for its new part
     * code times the new part quantity, so sale price 120.5 and quantity 2 give 241.0. It returns
     * 0 when the part code is empty, when no price row exists or when the sale price is null or
     * not a number; an unparsable quantity leaves the unit price unmultiplied.
     */
    public static float getPartCharge(FaultPartTable mfaultPartTable, DaoSession session) {
        float totalPrice = 0;
        if (!TextUtils.isEmpty(mfaultPartTable.getNewPartCode())) {
            // Rows are matched by part number only, so when several price types exist for one part
            // the first row returned is the one used.
            List<partPriceMaster> partTableList = session.getPartPriceMasterDao().queryBuilder().where(partPriceMasterDao.Properties.PartNo.eq(mfaultPartTable.getNewPartCode())).list();
            if (partTableList.size() > 0) {
                try {
                    if (partTableList.get(0).getSalePrice() != null) {
                        totalPrice = Float.parseFloat(partTableList.get(0).getSalePrice());
                    }

                } catch (Exception e) {
                }


                try {
                    int newPartQuantity = Integer.parseInt(mfaultPartTable.getNewPartQty());
                    totalPrice = totalPrice * newPartQuantity;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }


        return totalPrice;
    }

    /**
     * Hierarchy rows are only inserted, never cleared or matched, and each gets the hierarchy type
     * currently held by the Utility singleton rather than a value from the response.
     */
    public static void saveUserHierarchy(Context mContext, UserHierarchyResponse response, String dbName) {

        userHierarchyTableDao hierarchyDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getUserHierarchyTableDao();
        userHierarchyTable hierarchyTable;

        for (UserHierarchyResponse.UserHierarchyValues departmentModel : response.getUserHierarchyList()) {
            hierarchyTable = new userHierarchyTable();
            hierarchyTable.setUserId(departmentModel.getUserId());
            hierarchyTable.setCompanyCd(departmentModel.getCompanyCd());
            hierarchyTable.setLoginId(departmentModel.getLoginId());
            hierarchyTable.setFirstName(departmentModel.getFirstName());
            hierarchyTable.setMobileNumber(departmentModel.getMobileNumber());
            hierarchyTable.setUserType(departmentModel.getUserType());
            hierarchyTable.setOrgId(departmentModel.getOrgId());
            hierarchyTable.setUserRole(departmentModel.getUserRole());
            hierarchyTable.setUserHierarchyType(Utility.getInstance().getUserHierarchyType());
            hierarchyDao.insert(hierarchyTable);
        }
    }


    /**
     * The collection table is emptied before the null check, so a response without a collection
     * list leaves the table empty; every stored row starts unselected.
     */
    public static void saveCallForColectionList(Context mContext, CollectionListResponse response, String dbName) {

        collectionListTableDao callCollDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getCollectionListTableDao();
        collectionListTable callCollTable;
        callCollDao.deleteAll();

        ArrayList<CollectionListResponse.CollectionList> collectionLists = response.getCallForCollectionList();
        if (collectionLists != null) {
            for (CollectionListResponse.CollectionList list : collectionLists) {
                callCollTable = new collectionListTable();
                callCollTable.setCallId(list.getCallId());
                callCollTable.setServiceCharge(list.getServiceCharge());
                callCollTable.setPartCharge(list.getPartCharge());
                callCollTable.setAdvance(list.getAdvance());
                callCollTable.setOtherCharge(list.getOtherCharge());
                callCollTable.setTotalAmount(list.getTotalAmount());
                callCollTable.setCustomerCode(list.getCustomerCode());
                callCollTable.setIsSelected(false);
                callCollDao.insert(callCollTable);
            }
        }

    }


    /**
     * Knowledge bank documents are appended without clearing or matching existing rows.
     */
    public static void saveKnowledgeBankList(Context mContext, KnowledgeBankResponse response, String dbName) {

        DaoSession daoSession = QuarirenApplication.getDaoSession(mContext, dbName, true);
        knowledgeBankTableDao documentDao = daoSession.getKnowledgeBankTableDao();
        knowledgeBankTable docTable;

        for (KnowledgeBankResponse.DocumentList documentModel : response.getDocumentList()) {
            docTable = new knowledgeBankTable();
            docTable.setDocFileSize(documentModel.getDocFileSize());
            docTable.setDocFileType(documentModel.getDocFileType());
            docTable.setDocId(documentModel.getDocId());
            docTable.setDocSeqNumber(documentModel.getDocSeqNumber());
            docTable.setDocType(documentModel.getDocType());
            docTable.setDocURL(documentModel.getDocURL());
            docTable.setFileID(documentModel.getFileID());
            documentDao.insert(docTable);
        }
        // After inserting, the whole table is loaded once more and written to the debug log with
        // an empty tag.
        Log.d("", daoSession.getKnowledgeBankTableDao().loadAll().toString());

    }


    /**
     * Creates the attendance row for one date and returns its attendance id, or -1 when a row for
     * that date already exists; the id is the current time in milliseconds, and the row goes
     * through the DaoSession accessor that takes no database name.
     */
    public static long saveSingleAttendanceLeave(AttendanceRequestModel model) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        attandenceLeaveTableDao mAttendenceDao = daoSession.getAttandenceLeaveTableDao();
        attandenceLeaveTable mAttendance = new attandenceLeaveTable();
        mAttendance.setAttendanceId(System.currentTimeMillis());
        mAttendance.setUserId(model.getTechnician());
        mAttendance.setAttandenceType(model.getAttendanceType());
        mAttendance.setTime(model.getCreateDate());
        mAttendance.setDayStatus(model.getDayStatus());
        mAttendance.setLatitude(model.getLatitude());
        mAttendance.setLongitude(model.getLongitude());
        mAttendance.setLatOrlongDateTime(model.getLatLongDatetime());
        mAttendance.setSDateTime(DateFormating.getStringToDate(model.getDayStartDateTime()));
        mAttendance.setDate(model.getDate());

        // The duplicate check compares the Date column for equality with model.getDate(); unique()
        // throws if two stored rows share that value.
        attandenceLeaveTable dbAttedanceTable = daoSession.getAttandenceLeaveTableDao().queryBuilder().where(attandenceLeaveTableDao.Properties.Date.eq(model.getDate())).unique();
        if (dbAttedanceTable == null) {

            mAttendenceDao.insert(mAttendance);
            return mAttendance.getAttendanceId();
        } else {
            // a row for this date already exists
            return -1;
        }

    }

    /**
     * Closes out the attendance row for the request's date: status, end time and attendance type
     * are overwritten, the attendance screen is told through GlobalMethods, and the row's
     * attendance id is returned. Without a row for that date nothing changes and -1 comes back.
     */
    public static long updateSingleAttendanceLeave(AttendanceRequestModel mAttendance, Context mContext, String dbName) {
        attandenceLeaveTableDao mAttendenceDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getAttandenceLeaveTableDao();

        attandenceLeaveTable dbAttedanceTable = mAttendenceDao.queryBuilder().where(attandenceLeaveTableDao.Properties.Date.eq(mAttendance.getDate())).unique();
        if (dbAttedanceTable != null) {
            //updating day end date time
            dbAttedanceTable.setDayStatus(mAttendance.getDayStatus());
            dbAttedanceTable.setEDateTime(DateFormating.getStringToDate(mAttendance.getDayEndDateTime()));
            dbAttedanceTable.setAttandenceType(mAttendance.getAttendanceType());

            mAttendenceDao.update(dbAttedanceTable);
            GlobalMethods.sendBroadCastToUpdateAttendanceScreen(mContext);
            return dbAttedanceTable.getAttendanceId();

        } else {
            return -1;
        }

    }

    /**
     * Master data for a single master type: the key is masterType plus lookup code, so type BRAND
     * with code 7 gives BRAND7, unlike the grouped saver above, which uses the lookup type. In
     * load mode true each entry is upserted at once; otherwise entries are gathered in newDataList
     * and inserted in one transaction at the end.
     */
    public static void saveMasterData(IndividualMasterData response, String masterType, Context mContext, String dbName) {
        masterDataTable masterDataModel;
        masterDataTableDao masterDataDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getMasterDataTableDao();
        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext, dbName).getIsMasterDataLoaded();
        ArrayList<IndividualMasterData.IndividualMasterKeys> masterKeysList = response.getMasterData();
        ArrayList<masterDataTable> newDataList = new ArrayList<>();

        for (IndividualMasterData.IndividualMasterKeys department : masterKeysList) {
            try {

                String key = masterType + department.getLookupCode();
                if (isMasterDataLoadedFirstTime) {
                    masterDataModel = masterDataDao.queryBuilder()
                            .where(masterDataTableDao.Properties.Key.eq(key)).unique();

                    if (masterDataModel != null) {
                        insertOrUpdateMasterData(masterType, department, masterDataModel);
                        masterDataDao.update(masterDataModel);
                    } else {
                        masterDataModel = new masterDataTable();
                        masterDataModel.setKey(key);
                        insertOrUpdateMasterData(masterType, department, masterDataModel);
                        masterDataDao.insert(masterDataModel);
                    }
                } else {
                    masterDataModel = new masterDataTable();
                    masterDataModel.setKey(key);
                    insertOrUpdateMasterData(masterType, department, masterDataModel);
                    newDataList.add(masterDataModel);
                }


            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB SaveValuesInDB " + android.util.Log.getStackTraceString(e));
            }

        }
        // The last-modified date is written before the batch insert, and that insertInTx is
        // outside any try, so a batch failure reaches the caller after the date has already been
        // recorded.
        saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);
        if (!isMasterDataLoadedFirstTime && newDataList.size() > 0) {
            masterDataDao.insertInTx(newDataList);
        }

    }


    /**
     * Mirrors the single-type master saver for repair master data: the same key of masterType plus
     * lookup code, the same upsert or batch choice, and the extra call type copied by
     * insertOrUpdateRepairMasterData.
     */
    public static void saveRepairMasterData(RepairMasterData response, String masterType, Context mContext, String dbName) {
        repairMasterDataTable masterDataModel;
        repairMasterDataTableDao masterDataTableDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getRepairMasterDataTableDao();
        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext, dbName).getIsMasterDataLoaded();
        ArrayList<RepairMasterData.RepairMasterKeys> masterKeysList = response.getMasterData();
        ArrayList<repairMasterDataTable> newDataList = new ArrayList<>();

        for (RepairMasterData.RepairMasterKeys department : masterKeysList) {
            try {

                String key = masterType + department.getLookupCode();
                if (isMasterDataLoadedFirstTime) {
                    masterDataModel = masterDataTableDao.queryBuilder()
                            .where(repairMasterDataTableDao.Properties.Key.eq(key)).unique();

                    if (masterDataModel != null) {
                        insertOrUpdateRepairMasterData(masterType, department, masterDataModel);
                        masterDataTableDao.update(masterDataModel);
                    } else {
                        masterDataModel = new repairMasterDataTable();
                        masterDataModel.setKey(key);
                        insertOrUpdateRepairMasterData(masterType, department, masterDataModel);
                        masterDataTableDao.insert(masterDataModel);
                    }
                } else {
                    masterDataModel = new repairMasterDataTable();
                    masterDataModel.setKey(key);
                    insertOrUpdateRepairMasterData(masterType, department, masterDataModel);
                    newDataList.add(masterDataModel);
                }


            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB IndividualMasterData " + android.util.Log.getStackTraceString(e));
            }

        }
        // As above, the date is stored before the batch insert, which has no try around it.
        saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);
        if (!isMasterDataLoadedFirstTime && newDataList.size() > 0) {
            masterDataTableDao.insertInTx(newDataList);
        }

    }


    /**
     * Copies the lookup fields plus brand, and also sets masterType, so both new and updated rows
     * carry the type passed to the saver; the key is set only by the caller.
     */
    private static void insertOrUpdateMasterData(String masterType, IndividualMasterData.IndividualMasterKeys department, masterDataTable masterDataModel) {
        masterDataModel.setMasterType(masterType);
        masterDataModel.setDeleteFlag(department.getDeleteFlag());
        masterDataModel.setBrand(department.getBrand());
        masterDataModel.setDescription(department.getDescription());
        masterDataModel.setLookupCode(department.getLookupCode());
        masterDataModel.setLookupType(department.getLookupType());
        masterDataModel.setParentLookupCode(department.getParentLookupCode());
        masterDataModel.setParentLookupType(department.getParentLookupType());
        masterDataModel.setValue(department.getValue());
    }


    /**
     * Same copy as insertOrUpdateMasterData with the call type added, for the repair master table.
     */
    private static void insertOrUpdateRepairMasterData(String masterType, RepairMasterData.RepairMasterKeys department, repairMasterDataTable masterDataModel) {
        masterDataModel.setMasterType(masterType);
        masterDataModel.setDeleteFlag(department.getDeleteFlag());
        masterDataModel.setBrand(department.getBrand());
        masterDataModel.setCallType(department.getCallType());
        masterDataModel.setDescription(department.getDescription());
        masterDataModel.setLookupCode(department.getLookupCode());
        masterDataModel.setLookupType(department.getLookupType());
        masterDataModel.setParentLookupCode(department.getParentLookupCode());
        masterDataModel.setParentLookupType(department.getParentLookupType());
        masterDataModel.setValue(department.getValue());
    }


    /**
     * Service charges are matched on model code alone; in batch mode they fill a fixed array sized
     * to the response.
     */
    public static void saveServiceMasterData(ServiceMasterData response, String masterType, Context mContext, String dbName) {
        serviceChargeMasterDao masterDataTableDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getServiceChargeMasterDao();
        ArrayList<ServiceMasterData.ServiceMasterKeys> mSmsKeys = response.getServiceChargeMasterData();

        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext, dbName).getIsMasterDataLoaded();

        // count indexes the next free slot of the batch array; it grows only in batch mode, after
        // an entry was filled without error.
        int count = 0;
        serviceChargeMaster[] serviceChargeMasterArray = new serviceChargeMaster[mSmsKeys.size()];
        for (ServiceMasterData.ServiceMasterKeys department : mSmsKeys) {
            try {
                if (isMasterDataLoadedFirstTime) {

                    serviceChargeMaster mMasterData = masterDataTableDao.queryBuilder()
                            .where(serviceChargeMasterDao.Properties.ModelCode.eq(department.getModelCode())).unique();
                    if (mMasterData != null) {

                        updateOrInsertServiceCharge(masterType, mMasterData, department);
                        masterDataTableDao.update(mMasterData);
                    } else {
                        mMasterData = new serviceChargeMaster();
                        // setId(null) lets the database assign the row key on insert.
                        mMasterData.setId(null);
                        updateOrInsertServiceCharge(masterType, mMasterData, department);
                        masterDataTableDao.insert(mMasterData);
                    }
                } else {
                    serviceChargeMaster mMasterData = new serviceChargeMaster();
                    mMasterData.setId(null);
                    updateOrInsertServiceCharge(masterType, mMasterData, department);
                    serviceChargeMasterArray[count] = mMasterData;
                    count = count + 1;
                }


            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB serviceChargeMaster " + android.util.Log.getStackTraceString(e));
            }

        }
        saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);
        // The batch insert runs only in batch mode with a non-empty response, and any exception it
        // throws is caught and dropped without logging.
        if (!isMasterDataLoadedFirstTime && mSmsKeys.size() > 0) {
            try {
                masterDataTableDao.insertInTx(serviceChargeMasterArray);
            } catch (Exception ignored) {

            }
        }

    }


    /**
     * Copies the service charge fields onto the entity; an empty or null service charge is
     * replaced with 0.0 on the response object itself before copying, so the caller's response
     * model is changed too.
     */
    private static void updateOrInsertServiceCharge(String masterType, serviceChargeMaster masterData, ServiceMasterData.ServiceMasterKeys department) {
        masterData.setMasterType(masterType);
        masterData.setBrand(department.getBrand());
        masterData.setModelCode(department.getModelCode());
        masterData.setProductCode(department.getProductCode());
        masterData.setCallType(department.getCallType());
        masterData.setCreateUser(department.getCreateUser());
        masterData.setCreateDate(department.getCreateDate());
        masterData.setServiceLevel(department.getServiceLevel());

        if (TextUtils.isEmpty(department.getServiceCharge())) {
            department.setServiceCharge("0.0");
        }
        masterData.setServiceCharge(department.getServiceCharge());
        masterData.setIwCharge(department.getIwCharge());
        masterData.setAmcCharge(department.getAmcCharge());
        masterData.setProductGroup(department.getProductGroup());
    }

    /**
     * Model master rows are matched on the model value; the batch path fills a fixed-size array in
     * the same way as the service charge saver.
     */
    public static void saveModelMasterData(ModelMaster response, String masterType, Context mContext, String dbName) {
        modelMasterDao mModelMasterDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getModelMasterDao();
        ArrayList<ModelMaster.ModelMasterKeys> mSmsKeys = response.getModelMasterData();
        int count = 0;
        modelMaster[] modelMasterArray = new modelMaster[mSmsKeys.size()];
        boolean isMasterDataLoadFirstTime = new CompanyPreference(mContext, dbName).getIsMasterDataLoaded();
        for (ModelMaster.ModelMasterKeys department : mSmsKeys) {
            try {
                if (isMasterDataLoadFirstTime) {
                    modelMaster mMasterData = mModelMasterDao.queryBuilder()
                            .where(modelMasterDao.Properties.Model.eq(department.getModel())).unique();

                    if (mMasterData != null) {
                        updateOrInsertModelMaster(masterType, mMasterData, department);
                        mModelMasterDao.update(mMasterData);
                    } else {
                        mMasterData = new modelMaster();
                        mMasterData.setId(null);
                        updateOrInsertModelMaster(masterType, mMasterData, department);
                        mModelMasterDao.insert(mMasterData);
                    }
                } else {
                    modelMaster mMasterData = new modelMaster();
                    mMasterData.setId(null);
                    updateOrInsertModelMaster(masterType, mMasterData, department);
                    modelMasterArray[count] = mMasterData;
                    count = count + 1;
                }


            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB modelMaster " + android.util.Log.getStackTraceString(e));
            }

        }
        saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);
        if (!isMasterDataLoadFirstTime && mSmsKeys.size() > 0) {
            try {
                mModelMasterDao.insertInTx(modelMasterArray);
            } catch (Exception ignored) {

            }
        }

    }

    /**
     * Copies the model fields onto the entity, including masterType, so updated rows also take the
     * current type.
     */
    private static void updateOrInsertModelMaster(String masterType, modelMaster mMasterData, ModelMaster.ModelMasterKeys department) {
        mMasterData.setMasterType(masterType);
        mMasterData.setBrand(department.getBrand());
        mMasterData.setCriticalFlag(department.getCriticalFlag());
        mMasterData.setDescEng(department.getDescEng());
        mMasterData.setLastModifyDate(department.getLastModifyDate());
        mMasterData.setLastModifyUser(department.getLastModifyUser());
        mMasterData.setModelPrice(department.getModelPrice());
        mMasterData.setType(department.getType());
        mMasterData.setModel(department.getModel());
        mMasterData.setSvcModel(department.getSvcModel());
        mMasterData.setSerialize(department.getSerialize());
        mMasterData.setGrade(department.getGrade());
        mMasterData.setDeleteFlag(department.getDeleteFlag());
        mMasterData.setProduct(department.getProduct());
        mMasterData.setDeleteFlag(department.getDeleteFlag());
    }


    /**
     * Part master rows are matched on part number alone; otherwise the flow is that of the model
     * saver.
     */
    public static void savePartMasterData(PartMaster response, String masterType, Context mContext, String dbName) {
        partMasterDao mPartMasterDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getPartMasterDao();
        ArrayList<PartMaster.PartMasterKeys> mSmsKeys = response.getPartMasterData();
        int count = 0;
        partMaster[] partMasterArray = new partMaster[mSmsKeys.size()];
        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext, dbName).getIsMasterDataLoaded();
        for (PartMaster.PartMasterKeys department : mSmsKeys) {
            try {
                if (isMasterDataLoadedFirstTime) {
                    partMaster mPartMasterData = mPartMasterDao.queryBuilder()
                            .where(partMasterDao.Properties.PartNo.eq(department.getPartNo())).unique();

                    if (mPartMasterData != null) {
                        updateOrInsertPartMaster(masterType, mPartMasterData, department);
                        mPartMasterDao.update(mPartMasterData);
                    } else {
                        mPartMasterData = new partMaster();
                        mPartMasterData.setId(null);
                        updateOrInsertPartMaster(masterType, mPartMasterData, department);
                        mPartMasterDao.insert(mPartMasterData);
                    }
                } else {
                    partMaster mPartMasterData = new partMaster();
                    mPartMasterData.setId(null);
                    updateOrInsertPartMaster(masterType, mPartMasterData, department);
                    partMasterArray[count] = mPartMasterData;
                    count = count + 1;
                }


            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB partMaster " + android.util.Log.getStackTraceString(e));
            }

        }
        saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);
        if (!isMasterDataLoadedFirstTime && mSmsKeys.size() > 0) {
            try {
                mPartMasterDao.insertInTx(partMasterArray);
            } catch (Exception ignored) {

            }
        }
    }

    private static void updateOrInsertPartMaster(String masterType, partMaster mPartMasterData, PartMaster.PartMasterKeys department) {
        mPartMasterData.setMasterType(masterType);
        mPartMasterData.setLastModifyDate(department.getLastModifyDate());
        mPartMasterData.setLastModifyUser(department.getLastModifyUser());
        mPartMasterData.setBrandCd(department.getBrandCd());
        mPartMasterData.setDescEng(department.getDescEng());
        mPartMasterData.setPartNo(department.getPartNo());
        mPartMasterData.setPartCategory(department.getPartCategory());
        mPartMasterData.setStatus(department.getStatus());
        mPartMasterData.setSerialize(department.getSerialize());
        mPartMasterData.setReturnable(department.getReturnable());
    }

    /**
     * Copies the product group fields; the masterType argument is not stored on this table.
     */
    private static void updateOrInsertProductGroupMaster(String masterType, ProductGroupMasterTable table, ProductGroupMasterModel.ProductGroupList department) {
        table.setProductGroupCode(department.getProductGroupCode());
        table.setAssetEnable(department.getAssetEnable());
        table.setCallRegisterFlag(department.getCallRegisterFlag());
        table.setDeleteFlag(department.getDeleteFlag());
        table.setProductGroupValue(department.getProductGroupValue());

    }

    public static void saveProductGroupMasterData(ProductGroupMasterModel response, String masterType, Context mContext, String dbName) {
        ProductGroupMasterTableDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getProductGroupMasterTableDao();
        ArrayList<ProductGroupMasterModel.ProductGroupList> mList = response.getProductGroupList();
        int count = 0;
        ProductGroupMasterTable[] mArray = new ProductGroupMasterTable[mList.size()];
        // This saver and the call type and asset map savers read the load flag through the
        // one-argument CompanyPreference constructor, without dbName, unlike the other savers in
        // this class.
        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext).getIsMasterDataLoaded();
        for (ProductGroupMasterModel.ProductGroupList department : mList) {
            try {
                if (isMasterDataLoadedFirstTime) {
                    ProductGroupMasterTable mTable = dao.queryBuilder()
                            .where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(department.getProductGroupCode())).unique();

                    if (mTable != null) {
                        updateOrInsertProductGroupMaster(masterType, mTable, department);
                        dao.update(mTable);
                    } else {
                        mTable = new ProductGroupMasterTable();
                        mTable.setId(null);
                        updateOrInsertProductGroupMaster(masterType, mTable, department);
                        dao.insert(mTable);
                    }
                } else {
                    ProductGroupMasterTable mTable = new ProductGroupMasterTable();
                    mTable.setId(null);
                    updateOrInsertProductGroupMaster(masterType, mTable, department);
                    mArray[count] = mTable;
                    count = count + 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB productGroupMaster " + android.util.Log.getStackTraceString(e));
            }

        }
        // Here the batch insert happens before the last-modified date is written, the reverse
        // order of the part and model savers.
        if (!isMasterDataLoadedFirstTime && mList.size() > 0) {
            try {
                dao.insertInTx(mArray);
            } catch (Exception ignored) {
            }
        }
        saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);

    }

    /**
     * Copies the call type fields; the masterType argument is not stored on this table.
     */
    private static void updateOrInsertCallTypeMaster(String masterType, CallTypeMasterTable table, CallTypeMaster.CallTypeList department) {
        table.setLookUpCode(department.getLookUpCode());
        table.setCallTypeCode(department.getCallTypeCode());
        table.setCallTypeDesc(department.getCallTypeDesc());
        table.setCallTypeKey(department.getCallTypeKey());
        table.setDeleteFlag(department.getDeleteFlag());
        table.setFlag(department.getFlag());
        table.setFlagDescription(department.getFlagDescription());
    }


    public static void saveCallTypeMasterData(CallTypeMaster response, String masterType, Context mContext, String dbName) {
        CallTypeMasterTableDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getCallTypeMasterTableDao();
        ArrayList<CallTypeMaster.CallTypeList> mList = response.getCallTypeList();
        int count = 0;
        CallTypeMasterTable[] mArray = new CallTypeMasterTable[mList.size()];
        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext).getIsMasterDataLoaded();
        for (CallTypeMaster.CallTypeList department : mList) {
            try {
                if (isMasterDataLoadedFirstTime) {
                    // A call type row is identified by lookup code and call type key together, so
                    // one lookup code can hold several rows.
                    CallTypeMasterTable mMasterData = dao.queryBuilder()
                            .where(CallTypeMasterTableDao.Properties.LookUpCode.eq(department.getLookUpCode()),
                                    CallTypeMasterTableDao.Properties.CallTypeKey.eq(department.getCallTypeKey())).unique();

                    if (mMasterData != null) {
                        updateOrInsertCallTypeMaster(masterType, mMasterData, department);
                        dao.update(mMasterData);
                    } else {
                        mMasterData = new CallTypeMasterTable();
                        mMasterData.setId(null);
                        updateOrInsertCallTypeMaster(masterType, mMasterData, department);
                        dao.insert(mMasterData);
                    }
                } else {
                    CallTypeMasterTable mTable = new CallTypeMasterTable();
                    mTable.setId(null);
                    updateOrInsertCallTypeMaster(masterType, mTable, department);
                    mArray[count] = mTable;
                    count = count + 1;
                }


            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB assetMasterData " + android.util.Log.getStackTraceString(e));
            }

        }
        if (!isMasterDataLoadedFirstTime && mList.size() > 0) {
            try {
                dao.insertInTx(mArray);
            } catch (Exception ignored) {
            }
        }
        saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);

    }

    /**
     * Copies all mapping fields, including the seven used to find an existing row; masterType is
     * not stored.
     */
    private static void updateOrInsertAssetMapMaster(String masterType, AssetMappingMasterTable table, AssetMappingMasterModel.AssetMappingList department) {

        table.setParentProductGroup(department.getParentProductGroup());
        table.setParentProduct(department.getParentProduct());
        table.setParentModel(department.getParentModel());
        table.setChildProductGroup(department.getChildProductGroup());
        table.setChildProduct(department.getChildProduct());
        table.setChildModel(department.getChildModel());
        table.setMaxCount(department.getMaxCount());
        table.setParentId(department.getParentId());
        table.setDescription(department.getDescription());
        table.setDeleteFlag(department.getDeleteFlag());
        table.setSno(department.getSno());

    }


    public static void saveAssetMapMasterData(AssetMappingMasterModel response, String masterType, Context mContext, String dbName) {
        AssetMappingMasterTableDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getAssetMappingMasterTableDao();
        ArrayList<AssetMappingMasterModel.AssetMappingList> mList = response.getAssetMappingList();
        int count = 0;
        AssetMappingMasterTable[] mArray = new AssetMappingMasterTable[mList.size()];
        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext).getIsMasterDataLoaded();
        for (AssetMappingMasterModel.AssetMappingList department : mList) {
            try {
                if (isMasterDataLoadedFirstTime) {

                    // A mapping is found only when all seven parent, child and parent id values
                    // match, so a change in any one of them makes the entry count as new and
                    // inserts another row.
                    AssetMappingMasterTable mTable = dao.queryBuilder()
                            .where(AssetMappingMasterTableDao.Properties.ParentProductGroup.eq(department.getParentProductGroup())
                                    , AssetMappingMasterTableDao.Properties.ParentProduct.eq(department.getParentProduct())
                                    , AssetMappingMasterTableDao.Properties.ParentModel.eq(department.getParentModel())
                                    , AssetMappingMasterTableDao.Properties.ChildProductGroup.eq(department.getChildProductGroup())
                                    , AssetMappingMasterTableDao.Properties.ChildProduct.eq(department.getChildProduct())
                                    , AssetMappingMasterTableDao.Properties.ChildModel.eq(department.getChildModel())
                                    , AssetMappingMasterTableDao.Properties.ParentId.eq(department.getParentId())
                            ).unique();

                    if (mTable != null) {
                        updateOrInsertAssetMapMaster(masterType, mTable, department);
                        dao.update(mTable);
                    } else {
                        mTable = new AssetMappingMasterTable();
                        mTable.setId(null);
                        updateOrInsertAssetMapMaster(masterType, mTable, department);
                        dao.insert(mTable);
                    }
                } else {
                    AssetMappingMasterTable mTable = new AssetMappingMasterTable();
                    mTable.setId(null);
                    updateOrInsertAssetMapMaster(masterType, mTable, department);
                    mArray[count] = mTable;
                    count = count + 1;
                }


            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB assetMasterData 2" + android.util.Log.getStackTraceString(e));
            }

        }
        if (!isMasterDataLoadedFirstTime && mList.size() > 0) {
            try {
                dao.insertInTx(mArray);
            } catch (Exception ignored) {
            }
        }
        saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);

    }


    public static void savePartPriceMasterData(PartPriceMaster response, String masterType, Context mContext, String dbName) {
        partPriceMasterDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getPartPriceMasterDao();
        ArrayList<PartPriceMaster.PartPriceMasterKeys> mList = response.getPartPriceMasterData();
        int count = 0;
        partPriceMaster[] mArray = new partPriceMaster[mList.size()];

        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext, dbName).getIsMasterDataLoaded();
        for (PartPriceMaster.PartPriceMasterKeys department : mList) {
            try {
                if (isMasterDataLoadedFirstTime) {

                    // Price rows are matched on part number and price type together, so one part
                    // can hold a row per price type; getPartCharge reads the first row for a part
                    // number whatever its type.
                    partPriceMaster mMasterData = dao.queryBuilder()
                            .where(partPriceMasterDao.Properties.PartNo.eq(department.getPartNo())
                                    , partPriceMasterDao.Properties.PriceType.eq(department.getPriceType())).unique();

                    if (mMasterData != null) {
                        updateOrInsertPartPriceMaster(masterType, mMasterData, department);
                        dao.update(mMasterData);
                    } else {
                        mMasterData = new partPriceMaster();
                        mMasterData.setId(null);
                        updateOrInsertPartPriceMaster(masterType, mMasterData, department);
                        dao.insert(mMasterData);
                    }
                } else {
                    partPriceMaster mMasterData = new partPriceMaster();
                    mMasterData.setId(null);
                    updateOrInsertPartPriceMaster(masterType, mMasterData, department);
                    mArray[count] = mMasterData;
                    count = count + 1;
                }


            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB partPriceMaster" + android.util.Log.getStackTraceString(e));
            }
        }
        saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);
        if (!isMasterDataLoadedFirstTime && mList.size() > 0) {
            try {
                dao.insertInTx(mArray);
            } catch (Exception ignored) {
            }
        }

    }

    private static void updateOrInsertPartPriceMaster(String masterType, partPriceMaster mMasterData, PartPriceMaster.PartPriceMasterKeys department) {

        mMasterData.setMasterType(masterType);
        mMasterData.setLastModifyDate(department.getLastModifyDate());
        mMasterData.setPartNo(department.getPartNo());
        mMasterData.setLastModifyBy(department.getLastModifyBy());
        mMasterData.setPrice(department.getPrice());
        mMasterData.setSalePrice(department.getSalePrice());
        mMasterData.setPriceType(department.getPriceType());
        mMasterData.setWhPrice(department.getWhPrice());
    }


    public static void savePartnerMasterData(PartnerMasterData response, String masterType, Context mContext, String dbName) {
        partnerMasterDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getPartnerMasterDao();
        ArrayList<PartnerMasterData.PartnerMasterKeys> mList = response.getPartnerMasterData();
        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext, dbName).getIsMasterDataLoaded();
        // Each new partner row gets its own entity object: greenDAO keeps the inserted object as
        // the row's cached entity, so a reused one would make every new row read as the last.
        partnerMaster mMasterData;
        for (PartnerMasterData.PartnerMasterKeys department : mList) {
            try {
                if (isMasterDataLoadedFirstTime) {

                    // Partners are matched on dealer id; unlike most master savers there is no
                    // batch array, and every new partner is inserted at once in both modes.
                    partnerMaster mMasterDataNew = dao.queryBuilder()
                            .where(partnerMasterDao.Properties.DealerId.eq(department.getDealerId())).unique();

                    if (mMasterDataNew != null) {
                        updateOrInsertpartnerMaster(masterType, mMasterDataNew, department);
                        dao.update(mMasterDataNew);
                    } else {
                        mMasterData = new partnerMaster();
                        updateOrInsertpartnerMaster(masterType, mMasterData, department);
                        dao.insert(mMasterData);
                    }
                } else {
                    mMasterData = new partnerMaster();
                    updateOrInsertpartnerMaster(masterType, mMasterData, department);
                    dao.insert(mMasterData);
                }


            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB partnerMaster" + android.util.Log.getStackTraceString(e));
            }
        }
        saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);
    }

    private static void updateOrInsertpartnerMaster(String masterType, partnerMaster mMasterData, PartnerMasterData.PartnerMasterKeys department) {
        mMasterData.setMasterType(masterType);
        mMasterData.setCity(department.getCity());
        mMasterData.setDealerId(department.getDealerId());
        mMasterData.setDealerName(department.getDealerName());
        mMasterData.setState(department.getState());
        mMasterData.setPincode(department.getPincode());
    }

    /**
     * Part-model links are keyed by masterType plus part code plus model, so PM, P10 and M5 give
     * PMP10M5; a null list gives a zero-length array and skips everything, including the
     * last-modified date.
     */
    public static void savePartModelMapResponse(PartModelMapResponse response, String masterType, Context mContext, String dbName) {
        partModelMapMasterDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getPartModelMapMasterDao();
        ArrayList<PartModelMapResponse.PartModelMapKeys> partModelMapMasterData = response.getPartModelMapMasterData();
        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext, dbName).getIsMasterDataLoaded();
        int count = 0;
        partModelMapMaster[] mArray = new partModelMapMaster[partModelMapMasterData != null ? partModelMapMasterData.size() : 0];
        if (partModelMapMasterData != null) {
            for (PartModelMapResponse.PartModelMapKeys department : partModelMapMasterData) {
                try {
                    if (isMasterDataLoadedFirstTime) {

                        String key = masterType + department.getPartCode() + department.getModel();
                        partModelMapMaster mMasterData = dao.queryBuilder().where(partModelMapMasterDao.Properties.Key.eq(key)).unique();

                        if (mMasterData != null) {
                            updateOrInsertPartModelMapMaster(masterType, mMasterData, department);
                            dao.update(mMasterData);
                        } else {
                            mMasterData = new partModelMapMaster();
                            mMasterData.setId(null);
                            updateOrInsertPartModelMapMaster(masterType, mMasterData, department);
                            dao.insert(mMasterData);
                        }
                    } else {
                        partModelMapMaster mMasterData = new partModelMapMaster();
                        mMasterData.setId(null);
                        updateOrInsertPartModelMapMaster(masterType, mMasterData, department);
                        mArray[count] = mMasterData;
                        count = count + 1;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB partModelMapMaster" + android.util.Log.getStackTraceString(e));
                }
            }
            saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);

            if (!isMasterDataLoadedFirstTime && partModelMapMasterData.size() > 0) {
                try {
                    dao.insertInTx(mArray);
                } catch (Exception ignored) {
                }
            }
        }

    }


    /**
     * Builds the same key the saver looks up, so the stored key and the lookup stay in step; a
     * change to one must be made to the other.
     */
    private static void updateOrInsertPartModelMapMaster(String masterType, partModelMapMaster mMasterData, PartModelMapResponse.PartModelMapKeys department) {
        String key = masterType + department.getPartCode() + department.getModel();
        mMasterData.setKey(key);
        mMasterData.setMasterType(masterType);
        mMasterData.setDeleteFlag(department.getDeleteFlag());
        mMasterData.setLastModifyBy(department.getLastModifyBy());
        mMasterData.setLastModifyDate(department.getLastModifyDate());
        mMasterData.setModel(department.getModel());
        mMasterData.setPartCode(department.getPartCode());
        mMasterData.setQuantity(department.getQuantity());
    }

    /**
     * Sets the queued and delivered flags on the one attendance row whose column named by
     * paramName equals primaryKey; the column name is joined into the WHERE text while the value
     * is bound as a parameter.
     */
    public static void updateValuesInAttendanceTable(String paramName, String primaryKey, boolean isQueued, boolean isSend, Context mContext, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(mContext, dbName, true);
        attandenceLeaveTableDao dao = daoSession.getAttandenceLeaveTableDao();
        attandenceLeaveTable dayexpense = dao.queryRawCreate("WHERE " + paramName + "=?", primaryKey).unique();
        dayexpense.setIsQueued(isQueued);
        dayexpense.setIsDelivered(isSend);
        dao.update(dayexpense);

    }

    /**
     * Finds the call list row whose paramName column equals primaryKey and returns its call id, or
     * null when there is no such row.
     */
    public static String getCallIdFromPrimaryKey(String type, String primaryKey, Context mContext, String dbName) {
        DaoSession mDaoSession = QuarirenApplication.getDaoSession(mContext, dbName, true);
        callListTable mCallListTable;
        callListTableDao mCallListTableDao = mDaoSession.getCallListTableDao();
        mCallListTable = mCallListTableDao.queryRawCreate("WHERE " + type + "=?", primaryKey).unique();
        if (mCallListTable != null) {
            return mCallListTable.getCallId();
        }
        return null;
    }


    /**
     * Updates sync flags for a call without touching its response id; source is isFromServer only
     * when isFromSave is true, which decides how the draft and sync-failed flags change in
     * updateCallListTable.
     */
    public static void updateValuesInCallListTable(String paramName, String primaryKey, boolean isQueued, boolean isSend, Context mContext, boolean isFromSave, String dbName) {
        String source = null;
        if (isFromSave) {
            source = "isFromServer";
        }

        updateCallListTable(paramName, primaryKey, isQueued, isSend, mContext, null, source, dbName);
    }

    /**
     * Always treats the update as coming from the server, stores requestData as the call detail's
     * response id through the responseType slot of updateCallListTable, and then starts an
     * ObjectToJsonObject task with the response type, request data and the stored auth token and
     * user id.
     */
    public static void updateValuesInCallListTable(String requestData, String responseType, Context mContext, String paramName, String primaryKey, boolean isQueued, boolean isSend, String dbName) {

        CompanyPreference mCompanyPreference = new CompanyPreference(mContext, dbName);
        String source = "isFromServer";
        updateCallListTable(paramName, primaryKey, isQueued, isSend, mContext, requestData, source, dbName);
        new ObjectToJsonObject(mContext, responseType, true, requestData, mCompanyPreference.getAuthToken(), mCompanyPreference.getUserId(), dbName).execute();
    }


    /**
     * Sets the collection-done flag for each call in a comma-separated list, so 101,102 leads to
     * two lookups. When AppConfig's asset flag is TRUE and the call has a detail row, only calls
     * with status 2 are flagged; otherwise every found call is flagged.
     */
    public static void updateValuesInCallListTableForCollection(String paramName, String callIds, boolean isCollection, Context mContext, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(mContext, dbName, true);

        callListTableDao mCallListTableDao = daoSession.getCallListTableDao();


        String callIdArray[] = callIds.split(",");
        for (int i = 0; i < callIdArray.length; i++) {
            // Each id is matched on the paramName column of the call list, while the detail row is
            // always matched on CallId.
            callListTable mCallListTable = mCallListTableDao.queryRawCreate("WHERE " + paramName + "=?", callIdArray[i]).unique();
            if (mCallListTable != null) {
                callDetailTable callTable = daoSession.getCallDetailTableDao().queryBuilder()
                        .where(callDetailTableDao.Properties.CallId.eq(callIdArray[i])).unique();
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE") && callTable != null) {
                    if (callTable.getCallStatus() == 2) {
                        mCallListTable.setIsCollectionDone(isCollection);
                        mCallListTableDao.update(mCallListTable);

                    }
                } else {
                    mCallListTable.setIsCollectionDone(isCollection);
                    mCallListTableDao.update(mCallListTable);
                }

            }
        }


    }

    public static void updateValuesInDayExpenseTable(String paramName, String primaryKey, boolean isQueued, boolean isSend, Context mContext, String dbName) {
        updateDayExpenseTable(paramName, primaryKey, isQueued, isSend, mContext, dbName);
    }

    /**
     * Unlike the attendance and geo variants, this updates every matching expense row, and none
     * when nothing matches.
     */
    private static void updateDayExpenseTable(String paramName, String primaryKey, boolean isQueued, boolean isSend, Context mContext, String dbName) {
        dayExpanseTableDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getDayExpanseTableDao();
        List<dayExpanseTable> mCallListTable = dao.queryRawCreate("WHERE " + paramName + "=?", primaryKey).list();

        for (dayExpanseTable dayexpense : mCallListTable) {
            dayexpense.setIsQueued(isQueued);
            dayexpense.setIsDelivered(isSend);
            dao.update(dayexpense);
        }

    }

    /**
     * Sets queued and delivered on every document row matching the raw condition; no match changes
     * nothing.
     */
    public static void updateDocumentTable(String paramName, String primaryKey, boolean isQueued, boolean isSend, Context mContext, String dbName) {
        DocumentTableDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getDocumentTableDao();
        List<DocumentTable> mCallListTable = dao.queryRawCreate("WHERE " + paramName + "=?", primaryKey).list();

        for (DocumentTable documentTable : mCallListTable) {
            documentTable.setIsQueued(isQueued);
            documentTable.setIsDelivered(isSend);
            dao.update(documentTable);
        }

    }
    /**
     * Marks every matching war-room query row queued or delivered. When the response is a
     * SendWarromResponse, each row also takes the server response id, its war-room row gets the
     * server room id if it has none yet, and each document listed in the row's comma-separated id
     * list gets that response id and its own ObjectToJsonObject task.
     */
    public static void updateWarRoomQueryTable(BaseModel responseData, String paramName, String primaryKey, boolean isQueued, boolean isSend, Context mContext, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(mContext, dbName, true);
        WarRoomQueryTableDao dao = daoSession.getWarRoomQueryTableDao();
        List<WarRoomQueryTable> mCallListTable = dao.queryRawCreate("WHERE " + paramName + "=?", primaryKey).list();

        CompanyPreference mCompanyPreference = new CompanyPreference(mContext, dbName);

        for (WarRoomQueryTable warRoomQueryTable : mCallListTable) {
            warRoomQueryTable.setIsQueued(isQueued);
            warRoomQueryTable.setIsDelivered(isSend);

            try {
                if (responseData != null) {
                    if (responseData instanceof SendWarromResponse) {
                        SendWarromResponse mResponse = (SendWarromResponse) responseData;
                        warRoomQueryTable.setResponseId(mResponse.getResponseId());
                        WarRoomTableDao warRoomTableDao = daoSession.getWarRoomTableDao();
                        WarRoomTable warRoomTable=  warRoomTableDao.queryBuilder()
                                .where(WarRoomTableDao.Properties.Id.eq(warRoomQueryTable.getWarRoomTableId())).unique();
                        // The server room id is written only when the local room has none, so
                        // later replies in the same room leave it unchanged.
                        if(warRoomTable!=null && TextUtils.isEmpty(warRoomTable.getWarRoomId())) {
                            warRoomTable.setWarRoomId(mResponse.getWarRoomId());
                            warRoomTableDao.update(warRoomTable);
                        }

                        if(!TextUtils.isEmpty(warRoomQueryTable.getDocTableIdList())){
                            String ids[] = warRoomQueryTable.getDocTableIdList().split(",");
                            DocumentTableDao documentTableDao = daoSession.getDocumentTableDao();
                            // Each id was written as a number by saveReceivedWarroomList; a part
                            // that does not parse or a document row that no longer exists throws,
                            // which ends the document loop for this row, but the row's flags are
                            // still saved below.
                            for(String id: ids){
                                long docId= Long.parseLong(id);
                                DocumentTable documentTable = documentTableDao.queryBuilder()
                                        .where(DocumentTableDao.Properties.Id.eq(docId)).unique();
                                documentTable.setResponseId(mResponse.getResponseId());
                                documentTableDao.update(documentTable);

                                // The stored auth token and user id are read again for each
                                // document and passed to that document's task.
                                String mAuthToken = mCompanyPreference.getAuthToken();
                                String mUserId = mCompanyPreference.getUserId();
                                new ObjectToJsonObject(mContext, docId, mAuthToken, mUserId, dbName).execute();
                            }
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            // The query row is updated after the try, so its flags are saved even when handling
            // the response failed.
            dao.update(warRoomQueryTable);
        }

    }

    // tag format: tb_<table>_primarykey_<column>_value_<value>_db_<dbName>
    public static geoTrackingTable getGeoTrackTableFromTag(String tag, Context mContext) {
        geoTrackingTable geoTrackingTable = null;
        try {
            // All four markers must be present or null is returned. The offsets 3, 12, 7 and 4 are
            // the marker lengths, so tb_geo_primarykey_id_value_42_db_main yields column id, value
            // 42 and database main. Any failure is logged under the database name cut from the
            // tag, and null is returned.
            if (tag.contains("tb_") && tag.contains("_primarykey_") && tag.contains("_value_") && tag.contains("_db_")) {
                tag.substring(tag.indexOf("tb_") + 3, tag.indexOf("_primarykey_"));
                String primaryKey = tag.substring(tag.indexOf("_primarykey_") + 12, tag.indexOf("_value_"));
                String value = tag.substring(tag.indexOf("_value_") + 7, tag.indexOf("_db_"));
                String dBName = tag.substring(tag.indexOf("_db_") + 4);
                DaoSession daoSession = QuarirenApplication.getDaoSession(mContext, dBName, true);
                geoTrackingTableDao dao = daoSession.getGeoTrackingTableDao();

                // The row is read from the database named inside the tag, so no dbName argument is
                // needed.
                geoTrackingTable = dao.queryRawCreate("WHERE " + primaryKey + "=?", value).unique();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().LogE("SaveValuesInDb->getGeoTrackTableFromTag", "" + e.getMessage(), tag.substring(tag.indexOf("_db_") + 4));
        }
        return geoTrackingTable;
    }

    /**
     * Writes back a geo entity the caller has already changed, such as one returned by
     * getGeoTrackTableFromTag; greenDAO's update finds the row by the entity's key, so the entity
     * must carry one.
     */
    public static void updateGeoTrackingTable(geoTrackingTable geoTrackingTable, Context mContext, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(mContext, dbName, true);
        geoTrackingTableDao dao = daoSession.getGeoTrackingTableDao();
        dao.update(geoTrackingTable);
    }

    /**
     * Sets queued and delivered on the single geo row matching the raw condition.
     */
    public static void updateValuesInGeoTrackingTable(String paramName, String primaryKey, boolean isQueued, boolean isSend, Context mContext, String dbName) {
        geoTrackingTableDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getGeoTrackingTableDao();
        geoTrackingTable geoTrackingTable = dao.queryRawCreate("WHERE " + paramName + "=?", primaryKey).unique();
        geoTrackingTable.setIsQueued(isQueued);
        geoTrackingTable.setIsDelivered(isSend);
        dao.update(geoTrackingTable);
    }

    /**
     * Shorthand for a point tied to no call: empty call id, no distance calculation, and the time
     * taken from the Location fix rather than from the clock.
     */
    public static geoTrackingTable insertValuesInGeoTrackingTable(Location location, long distanceDiff, String dbName) {
        return insertValuesInGeoTrackingTable("", location, distanceDiff, false, location.getTime(), dbName);
    }

    /**
     * Stores one location fix and returns the inserted entity, whose key greenDAO fills on insert,
     * so callers can update it later; the session comes from the application instance, so no
     * Context argument is taken.
     */
    public static geoTrackingTable insertValuesInGeoTrackingTable(String callId, Location location, long distanceDiff, boolean isdistanceToBeCalculated, long dateTimeInMillis, String dbName) {
        geoTrackingTableDao dao = QuarirenApplication.getDaoSession(QuarirenApplication.getInstance(), dbName, true).getGeoTrackingTableDao();

        geoTrackingTable geoTrackingTable = new geoTrackingTable();
        geoTrackingTable.setCallId(callId);
        geoTrackingTable.setAccuracy(location.getAccuracy());
        geoTrackingTable.setLatitude(location.getLatitude());
        geoTrackingTable.setLongitude(location.getLongitude());
        geoTrackingTable.setDateTime(new Date(dateTimeInMillis));
        geoTrackingTable.setDistanceFromLastCoordinate(distanceDiff);
        geoTrackingTable.setIsDistanceToBeCalculated(isdistanceToBeCalculated);
        dao.insert(geoTrackingTable);
        return geoTrackingTable;
    }

    /**
     * Invoice inventory is replaced wholesale: the table is emptied, then every response item is
     * inserted, with received and used dates parsed by DateFormating.getStringToDate.
     */
    public static void saveInvoiceInventoryResponse(Context mContext, InvoiceInventoryResponse response, String dbName) {

        InvoiceInventoryTableDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getInvoiceInventoryTableDao();
        ArrayList<InvoiceInventoryResponse.InvoiceInventoryItem> mList = response.getInvoiceInventory();
        dao.deleteAll();
        for (InvoiceInventoryResponse.InvoiceInventoryItem department : mList) {
            InvoiceInventoryTable table = new InvoiceInventoryTable();
            table.setFinancialYear(department.getFinancialYear());
            table.setInvoiceNo(department.getInvoiceNo());
            table.setInvoiceType(department.getInvoiceType());
            table.setReceivedBy(department.getReceivedBy());
            table.setReceivedDate(DateFormating.getStringToDate(department.getReceivedDate()));
            table.setStage(department.getStage());
            table.setStatus(department.getStatus());
            table.setUsedDate(DateFormating.getStringToDate(department.getUsedDate()));
            table.setUsedRefAmount(department.getUsedRefAmount());
            table.setUsedRefNo(department.getUsedRefNo());
            table.setUsedRefType(department.getUsedRefType());
            dao.insert(table);

        }

    }


    /**
     * Reopens a closed day: the attendance row for the given date gets its end time cleared and
     * its status set to START, and the attendance screen is told; a date with no row changes
     * nothing.
     */
    public static void resetDayEndForDay(Context mContext, Date startDateForCal, String dbName) {
        attandenceLeaveTableDao mAttendanceDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getAttandenceLeaveTableDao();
        attandenceLeaveTable mAttendanceTable = mAttendanceDao
                .queryBuilder().where(attandenceLeaveTableDao.Properties.Date.eq(startDateForCal)).unique();
        if (mAttendanceTable != null) {
            mAttendanceTable.setEDateTime(null);
            mAttendanceTable.setDayStatus("START");
            mAttendanceDao.update(mAttendanceTable);
            GlobalMethods.sendBroadCastToUpdateAttendanceScreen(mContext);

        }

    }

    /**
     * Merges server attendance history by date: a date with no stored row gets a new row, while an
     * existing row only takes the start time, end time and status that are non-empty in the
     * response, so empty server values never clear local ones.
     */
    public static void saveAttendanceHistory(Context mContext, AttendanceResponse response, String dbName) {
        ArrayList<AttendanceResponseModel> mAttendList = response.getAttendanceList();
        attandenceLeaveTableDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getAttandenceLeaveTableDao();

        for (int i = 0; i < mAttendList.size(); i++) {
            AttendanceResponseModel model = mAttendList.get(i);
            attandenceLeaveTable mAttendance = new attandenceLeaveTable();
            // A new entity is made for every entry. Adding the index keeps ids distinct
            // within one call: a start time of 1000 gives 1000, 1001 and 1002 for three entries.
            mAttendance.setAttendanceId(System.currentTimeMillis() + i);
            mAttendance.setUserId(model.getTechnician());
            mAttendance.setAttandenceType(model.getAttendanceType());
            mAttendance.setTime(model.getCreateDate());
            mAttendance.setDayStatus(model.getDayStatus());
            mAttendance.setLatitude(model.getLatitude());
            mAttendance.setLongitude(model.getLongitude());
            mAttendance.setLatOrlongDateTime(model.getLatLongDatetime());
            mAttendance.setSDateTime(DateFormating.getStringToDate(model.getDayStartDateTime()));
            mAttendance.setEDateTime(DateFormating.getStringToDate(model.getDayEndDateTime()));
            // The date comes from convertStringToDate of the attendance date, the same conversion
            // used for the duplicate lookup below, so a row written here is found again on the
            // next merge.
            mAttendance.setDate(DateFormating.convertStringToDate(model.getAttendanceDate()));

            //checking for Duplicate
            attandenceLeaveTable dbAttendance = dao.queryBuilder()
                    .where(attandenceLeaveTableDao.Properties.Date.eq(DateFormating.convertStringToDate(model.getAttendanceDate()))).unique();
            if (dbAttendance == null) {

                //saving to db
                dao.insert(mAttendance);
            } else {
                if(!TextUtils.isEmpty(model.getDayStartDateTime())) {
                    dbAttendance.setSDateTime(DateFormating.getStringToDate(model.getDayStartDateTime()));
                }
                if(!TextUtils.isEmpty(model.getDayEndDateTime())) {
                    dbAttendance.setEDateTime(DateFormating.getStringToDate(model.getDayEndDateTime()));
                }
                if(!TextUtils.isEmpty(model.getDayStatus())) {
                    dbAttendance.setDayStatus(model.getDayStatus());
                }
                dao.update(dbAttendance);
            }


        }
    }


    /**
     * Applies one sync outcome to a call and its unsent child rows. Fault parts, pending parts,
     * fresh defective parts and other charges are picked by call id, undelivered state and the
     * opposite queued state, so queuing picks rows not yet queued and clearing the queue picks
     * rows that were queued. The call list row then takes the flags, and the call detail row takes
     * responseType as response id when it is non-empty.
     */
    private static void updateCallListTable(String paramName, String primaryKey, boolean isQueued, boolean isSend, Context mContext, String responseType, String source, String dbName) {
        DaoSession daoSession = QuarirenApplication.getDaoSession(mContext, dbName, true);
        callListTableDao mCallListTableDao = daoSession.getCallListTableDao();
        callListTable mCallListTable = mCallListTableDao.queryRawCreate("WHERE " + paramName + "=?", primaryKey).unique();

        pendingPartTableDao mPendingPartDetails = daoSession.getPendingPartTableDao();
        FaultPartTableDao mFaultPartDetails = daoSession.getFaultPartTableDao();
        freshDefectiveTableDao mFreshDefectiveDetails = daoSession.getFreshDefectiveTableDao();
        otherChargeTableDao mOtherChargesDetails = daoSession.getOtherChargeTableDao();

        // Child rows are matched with CallId equal to primaryKey whatever paramName is, so
        // primaryKey has to be a call id for any of them to be found.
        List<FaultPartTable> mFaultPartTableList = mFaultPartDetails.queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq(primaryKey), FaultPartTableDao.Properties.IsDelivered.eq(false)
                        , FaultPartTableDao.Properties.IsQueued.eq(!isQueued)).list();
        for (int i = 0; i < mFaultPartTableList.size(); i++) {
            FaultPartTable mPartDetails = mFaultPartTableList.get(i);
            mPartDetails.setIsQueued(isQueued);
            mPartDetails.setIsDelivered(isSend);
            mFaultPartDetails.update(mPartDetails);
        }

        List<pendingPartTable> mPendingList = mPendingPartDetails.queryBuilder()
                .where(pendingPartTableDao.Properties.CallId.eq(primaryKey)
                        , pendingPartTableDao.Properties.IsDelivered.eq(false)
                        , pendingPartTableDao.Properties.IsQueued.eq(!isQueued))
                .list();
        for (int i = 0; i < mPendingList.size(); i++) {
            pendingPartTable mPendingPart = mPendingList.get(i);
            mPendingPart.setIsQueued(isQueued);
            mPendingPart.setIsDelivered(isSend);
            mPendingPartDetails.update(mPendingPart);
        }

        List<freshDefectiveTable> mFreshDefectiveTableList = mFreshDefectiveDetails.queryBuilder()
                .where(freshDefectiveTableDao.Properties.CallId.eq(primaryKey)
                        , freshDefectiveTableDao.Properties.IsDelivered.eq(false)
                        , freshDefectiveTableDao.Properties.IsQueued.eq(!isQueued))
                .list();
        for (int i = 0; i < mFreshDefectiveTableList.size(); i++) {
            freshDefectiveTable mfreshDefectiveDetails = mFreshDefectiveTableList.get(i);
            mfreshDefectiveDetails.setIsQueued(isQueued);
            mfreshDefectiveDetails.setIsDelivered(isSend);
            mFreshDefectiveDetails.update(mfreshDefectiveDetails);
        }

        List<otherChargeTable> mOtherChargesList = mOtherChargesDetails.queryBuilder()
                .where(otherChargeTableDao.Properties.CallId.eq(primaryKey)
                        , otherChargeTableDao.Properties.IsDelivered.eq(false)
                        , otherChargeTableDao.Properties.IsQueued.eq(!isQueued))
                .list();
        for (int i = 0; i < mOtherChargesList.size(); i++) {
            otherChargeTable mOtherChargesDetault = mOtherChargesList.get(i);
            mOtherChargesDetault.setIsQueued(isQueued);
            mOtherChargesDetault.setIsDelivered(isSend);
            mOtherChargesDetails.update(mOtherChargesDetault);
        }

        mCallListTable.setIsQueued(isQueued);
        mCallListTable.setIsDelivered(isSend);

        // From the server, a sent call stops being a draft and a failed send sets the sync-failed
        // flag while leaving the draft flag alone; from any other source the draft flag is cleared
        // regardless of isSend.
        if ("isFromServer".equalsIgnoreCase(source) && isSend) {
            mCallListTable.setIsDraft(false);
        } else if ("isFromServer".equalsIgnoreCase(source) && !isSend) {
            mCallListTable.setIsSyncFailed(!isSend);
        } else {
            mCallListTable.setIsDraft(false);
        }

        mCallListTableDao.update(mCallListTable);


        callDetailTableDao mCallDetailTableDao = daoSession.getCallDetailTableDao();

        if (!TextUtils.isEmpty(responseType)) {
            // The call detail row is found with the same raw condition as the call list row, so
            // paramName has to name a column present in both tables.
            callDetailTable mCallDetailTable = mCallDetailTableDao.queryRawCreate("WHERE " + paramName + "=?", primaryKey).unique();
            mCallDetailTable.setResponseId(responseType);

            mCallDetailTableDao.update(mCallDetailTable);
        }
        mCallDetailTableDao.queryRawCreate("WHERE " + paramName + "=?", primaryKey).unique();



    }

    /**
     * Same expense flag update as the other overload, then starts an ObjectToJsonObject task with
     * the response type, request data and the stored auth token and user id.
     */
    public static void updateValuesInDayExpenseTable(String requestData, String responseType, Context mContext, String paramName, String primaryKey, boolean isQueued, boolean isSend, String dbName) {
        updateDayExpenseTable(paramName, primaryKey, isQueued, isSend, mContext, dbName);
        CompanyPreference mCompanyPreference = new CompanyPreference(mContext, dbName);

        new ObjectToJsonObject(mContext, responseType, true, requestData, mCompanyPreference.getAuthToken(), mCompanyPreference.getUserId(), dbName).execute();
    }


    /**
     * Stores a theme in three steps, colors, icons and fonts, inside one try: a failure in one
     * step skips the steps after it and is only printed.
     */
    public static void saveTheme(ThemeResponse response, Context context, String dbName) {

        ThemeResponse.Fonts fonts = response.getTheme().getFonts();
        ThemeResponse.Colors colors = response.getTheme().getColors();
        ThemeResponse.Icons icons = response.getTheme().getIcons();

        try {
            setColors(context, colors, dbName);
            setIcons(icons, context, dbName);
            saveFonts(fonts, context, dbName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one font row in which each of the five font values is prefixed with a slash, the
     * trimmed database name and another slash, so database shop1 and font bold.ttf give
     * /shop1/bold.ttf; the old row is deleted before the new one is inserted, leaving a single
     * row.
     */
    private static void saveFonts(ThemeResponse.Fonts fonts, Context mContext, String dbName) throws Exception {

        AppFontTable mAppFontTable = new AppFontTable();
        mAppFontTable.setRoboto_Bold("/" + dbName.trim() + "/" + fonts.getF1());

        mAppFontTable.setRoboto_Light("/" + dbName.trim() + "/" + fonts.getF2());
        mAppFontTable.setRoboto_Medium("/" + dbName.trim() + "/" + fonts.getF3());
        mAppFontTable.setRoboto_Regular("/" + dbName.trim() + "/" + fonts.getF4());
        mAppFontTable.setRoboto_Thin("/" + dbName.trim() + "/" + fonts.getF5());

        AppFontTableDao mAppFontTableDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getAppFontTableDao();
        mAppFontTableDao.deleteAll();
        mAppFontTableDao.insert(mAppFontTable);
    }

    private static void setIcons(ThemeResponse.Icons icons, Context context, String dbName) throws Exception {

        AppIconTable mAppIconTable = new AppIconTable();
        String tempPath = "file://" + context.getFilesDir() + "/" + dbName.trim();

        mAppIconTable.setIc1(tempPath + icons.getIc1());
        mAppIconTable.setIc2(tempPath + icons.getIc2());
        mAppIconTable.setIc3(tempPath + icons.getIc3());
        mAppIconTable.setIc4(tempPath + icons.getIc4());
        mAppIconTable.setIc5(tempPath + icons.getIc5());
        mAppIconTable.setIc6(tempPath + icons.getIc6());
        mAppIconTable.setIc7(tempPath + icons.getIc7());
        mAppIconTable.setIc8(tempPath + icons.getIc8());
        mAppIconTable.setIc9(tempPath + icons.getIc9());
        mAppIconTable.setIc10(tempPath + icons.getIc10());
        mAppIconTable.setIc11(tempPath + icons.getIc11());
        mAppIconTable.setIc12(tempPath + icons.getIc12());
        mAppIconTable.setIc13(tempPath + icons.getIc13());
        mAppIconTable.setIc14(tempPath + icons.getIc14());
        mAppIconTable.setIc15(tempPath + icons.getIc15());
        mAppIconTable.setIc16(tempPath + icons.getIc16());
        mAppIconTable.setIc17(tempPath + icons.getIc17());
        mAppIconTable.setIc18(tempPath + icons.getIc18());
        mAppIconTable.setIc19(tempPath + icons.getIc19());
        mAppIconTable.setIc20(tempPath + icons.getIc20());
        mAppIconTable.setIc21(tempPath + icons.getIc21());
        mAppIconTable.setIc22(tempPath + icons.getIc22());
        mAppIconTable.setIc23(tempPath + icons.getIc23());
        mAppIconTable.setIc24(tempPath + icons.getIc24());
        mAppIconTable.setIc25(tempPath + icons.getIc25());
        mAppIconTable.setIc26(tempPath + icons.getIc26());
        mAppIconTable.setIc27(tempPath + icons.getIc27());
        mAppIconTable.setIc28(tempPath + icons.getIc28());
        mAppIconTable.setIc29(tempPath + icons.getIc29());
        mAppIconTable.setIc30(tempPath + icons.getIc30());
        mAppIconTable.setIc31(tempPath + icons.getIc31());
        mAppIconTable.setIc32(tempPath + icons.getIc32());
        mAppIconTable.setIc33(tempPath + icons.getIc33());
        mAppIconTable.setIc34(tempPath + icons.getIc34());
        mAppIconTable.setIc35(tempPath + icons.getIc35());
        mAppIconTable.setIc36(tempPath + icons.getIc36());
        mAppIconTable.setIc37(tempPath + icons.getIc37());
        mAppIconTable.setIc38(tempPath + icons.getIc38());
        mAppIconTable.setIc39(tempPath + icons.getIc39());
        mAppIconTable.setIc40(tempPath + icons.getIc40());
        mAppIconTable.setIc41(tempPath + icons.getIc41());
        mAppIconTable.setIc42(tempPath + icons.getIc42());
        mAppIconTable.setIc43(tempPath + icons.getIc43());
        mAppIconTable.setIc44(tempPath + icons.getIc44());
        mAppIconTable.setIc45(tempPath + icons.getIc45());
        mAppIconTable.setIc46(tempPath + icons.getIc46());
        mAppIconTable.setIc47(tempPath + icons.getIc47());
        mAppIconTable.setIc48(tempPath + icons.getIc48());
        mAppIconTable.setIc49(tempPath + icons.getIc49());
        mAppIconTable.setIc50(tempPath + icons.getIc50());
        mAppIconTable.setIc51(tempPath + icons.getIc51());
        mAppIconTable.setIc52(tempPath + icons.getIc52());
        mAppIconTable.setIc53(tempPath + icons.getIc53());
        mAppIconTable.setIc54(tempPath + icons.getIc54());
        mAppIconTable.setIc55(tempPath + icons.getIc55());
        mAppIconTable.setIc56(tempPath + icons.getIc56());
        mAppIconTable.setIc57(tempPath + icons.getIc57());
        mAppIconTable.setIc58(tempPath + icons.getIc58());
        mAppIconTable.setIc59(tempPath + icons.getIc59());
        mAppIconTable.setIc60(tempPath + icons.getIc60());
        mAppIconTable.setIc61(tempPath + icons.getIc61());
        mAppIconTable.setIc62(tempPath + icons.getIc62());
        mAppIconTable.setIc63(tempPath + icons.getIc63());
        mAppIconTable.setIc64(tempPath + icons.getIc64());
        mAppIconTable.setIc65(tempPath + icons.getIc65());
        mAppIconTable.setIc66(tempPath + icons.getIc66());
        mAppIconTable.setIc67(tempPath + icons.getIc67());
        mAppIconTable.setIc68(tempPath + icons.getIc68());
        mAppIconTable.setIc69(tempPath + icons.getIc69());
        mAppIconTable.setIc70(tempPath + icons.getIc70());

        mAppIconTable.setIc71(tempPath + icons.getIc71());
        mAppIconTable.setIc72(tempPath + icons.getIc72());
        mAppIconTable.setIc73(tempPath + icons.getIc73());
        mAppIconTable.setIc74(tempPath + icons.getIc74());
        mAppIconTable.setIc75(tempPath + icons.getIc75());
        mAppIconTable.setIc76(tempPath + icons.getIc76());
        mAppIconTable.setIc77(tempPath + icons.getIc77());
        mAppIconTable.setIc78(tempPath + icons.getIc78());
        mAppIconTable.setIc79(tempPath + icons.getIc79());
        mAppIconTable.setIc80(tempPath + icons.getIc80());

        mAppIconTable.setIc81(tempPath + icons.getIc81());
        mAppIconTable.setIc82(tempPath + icons.getIc82());
        mAppIconTable.setIc83(tempPath + icons.getIc83());
        mAppIconTable.setIc84(tempPath + icons.getIc84());
        mAppIconTable.setIc85(tempPath + icons.getIc85());
        mAppIconTable.setIc86(tempPath + icons.getIc86());
        mAppIconTable.setIc87(tempPath + icons.getIc87());
        mAppIconTable.setIc88(tempPath + icons.getIc88());
        mAppIconTable.setIc89(tempPath + icons.getIc89());
        mAppIconTable.setIc90(tempPath + icons.getIc90());

        mAppIconTable.setIc91(tempPath + icons.getIc91());
        mAppIconTable.setIc92(tempPath + icons.getIc92());
        mAppIconTable.setIc93(tempPath + icons.getIc93());
        mAppIconTable.setIc94(tempPath + icons.getIc94());
        mAppIconTable.setIc95(tempPath + icons.getIc95());
        mAppIconTable.setIc96(tempPath + icons.getIc96());
        mAppIconTable.setIc97(tempPath + icons.getIc97());
        mAppIconTable.setIc98(tempPath + icons.getIc98());
        mAppIconTable.setIc99(tempPath + icons.getIc99());
        mAppIconTable.setIc100(tempPath + icons.getIc100());

        mAppIconTable.setIc101(tempPath + icons.getIc101());
        mAppIconTable.setIc102(tempPath + icons.getIc102());
        mAppIconTable.setIc103(tempPath + icons.getIc103());
        mAppIconTable.setIc104(tempPath + icons.getIc104());
        mAppIconTable.setIc105(tempPath + icons.getIc105());
        mAppIconTable.setIc106(tempPath + icons.getIc106());
        mAppIconTable.setIc107(tempPath + icons.getIc107());
        mAppIconTable.setIc108(tempPath + icons.getIc108());
        mAppIconTable.setIc109(tempPath + icons.getIc109());
        mAppIconTable.setIc110(tempPath + icons.getIc110());

        mAppIconTable.setIc111(tempPath + icons.getIc111());
        mAppIconTable.setIc112(tempPath + icons.getIc112());
        mAppIconTable.setIc113(tempPath + icons.getIc113());
        mAppIconTable.setIc114(tempPath + icons.getIc114());
        mAppIconTable.setIc115(tempPath + icons.getIc115());
        mAppIconTable.setIc116(tempPath + icons.getIc116());
        mAppIconTable.setIc117(tempPath + icons.getIc117());
        mAppIconTable.setIc118(tempPath + icons.getIc118());
        mAppIconTable.setIc119(tempPath + icons.getIc119());
        mAppIconTable.setIc120(tempPath + icons.getIc120());

        mAppIconTable.setIc121(tempPath + icons.getIc121());
        mAppIconTable.setIc122(tempPath + icons.getIc122());
        mAppIconTable.setIc123(tempPath + icons.getIc123());
        mAppIconTable.setIc124(tempPath + icons.getIc124());
        mAppIconTable.setIc125(tempPath + icons.getIc125());
        mAppIconTable.setIc126(tempPath + icons.getIc126());
        mAppIconTable.setIc127(tempPath + icons.getIc127());
        mAppIconTable.setIc128(tempPath + icons.getIc128());
        mAppIconTable.setIc129(tempPath + icons.getIc129());
        mAppIconTable.setIc130(tempPath + icons.getIc130());

        mAppIconTable.setIc131(tempPath + icons.getIc131());
        mAppIconTable.setIc132(tempPath + icons.getIc132());
        mAppIconTable.setIc133(tempPath + icons.getIc133());
        mAppIconTable.setIc134(tempPath + icons.getIc134());
        mAppIconTable.setIc135(tempPath + icons.getIc135());
        mAppIconTable.setIc136(tempPath + icons.getIc136());
        mAppIconTable.setIc137(tempPath + icons.getIc137());
        mAppIconTable.setIc138(tempPath + icons.getIc138());
        mAppIconTable.setIc139(tempPath + icons.getIc139());
        mAppIconTable.setIc140(tempPath + icons.getIc140());

        mAppIconTable.setIc141(tempPath + icons.getIc141());
        mAppIconTable.setIc142(tempPath + icons.getIc142());
        mAppIconTable.setIc143(tempPath + icons.getIc143());
        mAppIconTable.setIc144(tempPath + icons.getIc144());

        // The icon table is emptied before the new row is inserted, leaving a single icon row.
        QuarirenApplication.getDaoSession(context, dbName, true).getAppIconTableDao().deleteAll();
        QuarirenApplication.getDaoSession(context, dbName, true).getAppIconTableDao().insert(mAppIconTable);
    }

    /**
     * Stores all color values as given in a single row that replaces the old one, and only after
     * that row is in place calls ColorUtil.createNewInstance.
     */
    private static void setColors(Context mContext, ThemeResponse.Colors colors, String dbName) throws Exception {


        AppColorsTable mAppColorsTable = new AppColorsTable();
        mAppColorsTable.setC1(colors.getC1());
        mAppColorsTable.setC2(colors.getC2());
        mAppColorsTable.setC3(colors.getC3());
        mAppColorsTable.setC4(colors.getC4());
        mAppColorsTable.setC5(colors.getC5());
        mAppColorsTable.setC6(colors.getC6());
        mAppColorsTable.setC7(colors.getC7());
        mAppColorsTable.setC8(colors.getC8());
        mAppColorsTable.setC9(colors.getC9());
        mAppColorsTable.setC10(colors.getC10());
        mAppColorsTable.setC11(colors.getC11());
        mAppColorsTable.setC12(colors.getC12());
        mAppColorsTable.setC13(colors.getC13());
        mAppColorsTable.setC14(colors.getC14());
        mAppColorsTable.setC15(colors.getC15());
        mAppColorsTable.setC16(colors.getC16());
        mAppColorsTable.setC17(colors.getC17());
        mAppColorsTable.setC18(colors.getC18());
        mAppColorsTable.setC19(colors.getC19());
        mAppColorsTable.setC20(colors.getC20());
        mAppColorsTable.setC21(colors.getC21());
        mAppColorsTable.setC22(colors.getC22());
        mAppColorsTable.setC23(colors.getC23());
        mAppColorsTable.setC24(colors.getC24());
        mAppColorsTable.setC25(colors.getC25());
        mAppColorsTable.setTc(colors.getTc());

        QuarirenApplication.getDaoSession(mContext, dbName, true).getAppColorsTableDao().deleteAll();
        QuarirenApplication.getDaoSession(mContext, dbName, true).getAppColorsTableDao().insert(mAppColorsTable);

        ColorUtil.createNewInstance();
    }


    /**
     * Builds reminder and follow-up text from the response and stores both on the call's detail
     * row; a call without a detail row is left as it is.
     */
    public static void saveFollowUpReminder(Context context, FollowUpReminderResponse mFollowUpReminderResponse, String callId, String dbName) {
        ArrayList<FollowUpReminderResponse.FollowUpList> followUpList = mFollowUpReminderResponse.getFollowUpReminderDetails().getFollowUpList();
        ArrayList<FollowUpReminderResponse.ReminderList> reminderList = mFollowUpReminderResponse.getFollowUpReminderDetails().getReminderList();
        String mFollowUp = "";
        String mReminder = "";
        // Each reminder adds its customer remark plus a period, then a new line with AscReply and
        // the reply, then a new line when there is more than one reminder. Two reminders, Late
        // with reply OK and Call with none, give Late., a new line, AscReply : OK, a new line,
        // Call. and a final new line; a single reminder gets no trailing new line.
        for (int i = 0; i < reminderList.size(); i++) {
            if (!TextUtils.isEmpty(reminderList.get(i).getCustomerRemarks())) {
                mReminder = mReminder + reminderList.get(i).getCustomerRemarks() + ".";
            }
            if (!TextUtils.isEmpty(reminderList.get(i).getAscRemarks())) {
                mReminder = mReminder + "\nAscReply : " + reminderList.get(i).getAscRemarks();
            }

            if (reminderList.size() > 1) {
                mReminder = mReminder + "\n";
            }
        }
        // Follow-ups join their non-empty remarks, each followed by a new line only when the list
        // has more than one entry; empty remarks add nothing at all.
        for (int i = 0; i < followUpList.size(); i++) {
            if (!TextUtils.isEmpty(followUpList.get(i).getCcRemarks())) {
                mFollowUp = mFollowUp + followUpList.get(i).getCcRemarks();
                if (followUpList.size() > 1) {
                    mFollowUp = mFollowUp + "\n";
                }
            }
        }
        DaoSession mSession = QuarirenApplication.getDaoSession(context, dbName, true);
        callDetailTableDao mCallDetailList = mSession.getCallDetailTableDao();
        callDetailTable mCallDetailTable = mCallDetailList.queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId))
                .unique();
        if (mCallDetailTable != null) {
            mCallDetailTable.setReminder(mReminder);
            mCallDetailTable.setFollowUp(mFollowUp);
            mCallDetailList.update(mCallDetailTable);

        }
    }


    /**
     * Stores checklist questions with their answer values, then the sections, then the
     * last-modified date for masterType. In load mode true, stored questions missing from the
     * response are deleted before the rest are upserted; otherwise all questions are gathered and
     * inserted in one batch.
     */
    public static void saveCheckList(CheckListResponse checkListResponse, Context context, String masterType, String dbName) {


        ArrayList<CheckListResponse.CheckList> checkList = checkListResponse.getCheckList();
        ArrayList<CheckListResponse.SectionList> sectionList = checkListResponse.getSectionList();
        CheckListFormTable checkListFormTable = null;

        boolean isMasterDataLoadFirstTime = new CompanyPreference(context, dbName).getIsMasterDataLoaded();
        CheckListFormTableDao dao = QuarirenApplication.getDaoSession(context, dbName, true).getCheckListFormTableDao();
        // Pruning runs only in load mode true and with a non-null checklist; a response without a
        // checklist leaves stored questions in place.
        if (isMasterDataLoadFirstTime && checkList != null) {

            // delete stored questions that are no longer in the response
            List<String> keys = Lists.transform(checkList, new Function<CheckListResponse.CheckList, String>() {
                @Override
                public String apply(CheckListResponse.CheckList t) {
                    // The key joins question id and section id with an underscore, so question 5
                    // in section 2 gives 5_2, the same form built for each row below.
                    return t.getQuestion_id()+"_"+t.getSection_id();
                }
            });

            List<CheckListFormTable> mCheckListFormTableList = dao.queryBuilder()
                    .where(CheckListFormTableDao.Properties.Key.notIn(keys))
                    .list();

            if(mCheckListFormTableList!=null && mCheckListFormTableList.size()>0)
                dao.deleteInTx(mCheckListFormTableList);
        }

        //CheckListform and Values

        ArrayList<CheckListFormTable> newDataForInsertInTxList = new ArrayList<CheckListFormTable>();

        if(checkList!=null) {
            // One try covers the whole loop, so an exception stops the remaining questions and, in
            // batch mode, the batch insert, while sections and the last-modified date are still
            // written after it.
            try {
                for (int dataCount = 0; dataCount < checkList.size(); dataCount++) {
                    CheckListResponse.CheckList dataModel = checkList.get(dataCount);
                    String key =  dataModel.getQuestion_id()+"_"+dataModel.getSection_id();

                    if (isMasterDataLoadFirstTime) {

                        // Existing questions are found by question id and section id, the same
                        // pair that makes up the key.
                        checkListFormTable = dao.queryBuilder()
                                .where(CheckListFormTableDao.Properties.Question_id.eq(dataModel.getQuestion_id()),
                                        CheckListFormTableDao.Properties.Section_id.eq(dataModel.getSection_id()))
                                .unique();
                        if (checkListFormTable != null) {
                            updateOrInsertCheckListForm(context, checkListFormTable, dataModel, key,dbName);
                            dao.update(checkListFormTable);
                        } else {
                            checkListFormTable = new CheckListFormTable();
                            updateOrInsertCheckListForm(context, checkListFormTable, dataModel, key, dbName);
                            dao.insert(checkListFormTable);
                        }
                    }else {
                        checkListFormTable = new CheckListFormTable();
                        updateOrInsertCheckListForm(context, checkListFormTable, dataModel, key, dbName);
                        newDataForInsertInTxList.add(checkListFormTable);
                    }
                }
                if (!isMasterDataLoadFirstTime && newDataForInsertInTxList!=null && newDataForInsertInTxList.size()>0) {
                    dao.insertInTx(newDataForInsertInTxList);

                }
            }catch (Exception ex){
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB masterType"+masterType+" " + android.util.Log.getStackTraceString(ex));
            }
        }

        saveSectionList(context, sectionList, isMasterDataLoadFirstTime, dbName);
        saveLastModifiedData(context, masterType, checkListResponse.getWsResponseDateTime(), dbName);




    }

    /**
     * Sections follow the same load-mode rule as questions; the key is just the section id as
     * text, so section 3 gives 3, and rows are matched on the SectionId column.
     */
    private static void saveSectionList(Context context, ArrayList<CheckListResponse.SectionList> sectionList, boolean isMasterDataLoadFirstTime, String dbName) {
        if(sectionList!=null){
            SectionListTableDao dao = QuarirenApplication.getDaoSession(context, dbName, true).getSectionListTableDao();
            SectionListTable modelData;
            ArrayList<SectionListTable> newDataForInsertInTxList = new ArrayList<SectionListTable>();
            try {
                for (int dataCount = 0; dataCount < sectionList.size(); dataCount++) {
                    CheckListResponse.SectionList sectionData = sectionList.get(dataCount);
                    String key = String.valueOf(sectionData.getSectionId());

                    if (isMasterDataLoadFirstTime) {
                        modelData = dao.queryBuilder()
                                .where(SectionListTableDao.Properties.SectionId.eq(sectionData.getSectionId()))
                                .unique();
                        if (modelData != null) {
                            updateOrInsertSectionList(modelData, sectionData, key);
                            dao.update(modelData);
                        } else {
                            modelData = new SectionListTable();
                            updateOrInsertSectionList(modelData, sectionData, key);
                            dao.insert(modelData);
                        }
                    } else {
                        modelData = new SectionListTable();
                        updateOrInsertSectionList(modelData, sectionData, key);
                        newDataForInsertInTxList.add(modelData);
                    }

                }

                if (!isMasterDataLoadFirstTime && newDataForInsertInTxList!=null && newDataForInsertInTxList.size()>0) {
                    dao.insertInTx(newDataForInsertInTxList);
                }
            }catch (Exception ex){
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB SectionList " + android.util.Log.getStackTraceString(ex));
            }
        }

    }

    private static void updateOrInsertSectionList(SectionListTable modelData, CheckListResponse.SectionList sectionData, String key) {
        modelData.setKey(key);
        modelData.setBrandId(sectionData.getBrandId());
        modelData.setSectionId(sectionData.getSectionId());
        modelData.setDeleteFlag(sectionData.getDeleteFlag());
        modelData.setSkipAllowed(sectionData.getSkipAllowed());
        modelData.setSectionName(sectionData.getSectionName());
        modelData.setLastModifyBy(sectionData.getLastModifyBy());
        modelData.setField1(sectionData.getField1());
        modelData.setField2(sectionData.getField2());
        modelData.setField3(sectionData.getField3());
        modelData.setField4(sectionData.getField4());
        modelData.setField5(sectionData.getField5());
        modelData.setLastModifyDate(DateFormating.convertStringToDate(sectionData.getLastModifyDate()));
    }

    /**
     * Copies a question onto its row; is_mandatory becomes true only for Y in either case, and
     * anything else, including empty, gives false. The question's answer values are upserted at
     * once through their own DAO, even when the question itself waits for the batch insert.
     */
    private static void updateOrInsertCheckListForm(Context context, CheckListFormTable checkListFormTable, CheckListResponse.CheckList dataModel, String key, String dbName) {
        checkListFormTable.setKey(key);
        checkListFormTable.setBrand(dataModel.getBrand());
        checkListFormTable.setQuestion_id(dataModel.getQuestion_id());
        checkListFormTable.setSection_id(dataModel.getSection_id());
        checkListFormTable.setSection_name(dataModel.getSection_name());
        checkListFormTable.setField_label(dataModel.getField_label());
        checkListFormTable.setImageUrl(dataModel.getImageUrl());
        checkListFormTable.setInput_type(dataModel.getInput_type());
        checkListFormTable.setMin_length(dataModel.getMin_length());
        checkListFormTable.setDefaultValue(dataModel.getDefaultValue());
        if (!TextUtils.isEmpty(dataModel.getIs_mandatory()) && dataModel.getIs_mandatory().equalsIgnoreCase("Y")) {
            checkListFormTable.setIs_mandatory(true);
        } else {
            checkListFormTable.setIs_mandatory(false);
        }
        checkListFormTable.setMax_length(dataModel.getMax_length());
        ArrayList<CheckListResponse.Values> values = dataModel.getValues();
        if (values != null) {
            for (int count = 0; count < values.size(); count++) {

                // A stored value is matched by question id, section id and the value's own id
                // together; a match is updated and anything else is inserted.
                CheckListResponse.Values modelValues = values.get(count);
                //inserting the values for Questions
                QuestionValuesTable questionValuesTable = QuarirenApplication.getDaoSession(context, dbName, true).getQuestionValuesTableDao()
                        .queryBuilder()
                        .where(QuestionValuesTableDao.Properties.Question_id.eq(dataModel.getQuestion_id()),
                                QuestionValuesTableDao.Properties.Section_id.eq(dataModel.getSection_id()),
                                QuestionValuesTableDao.Properties.Id.eq(modelValues.getId()))
                        .unique();
                //Updating the values for Questions
                if (questionValuesTable != null) {
                    updateOrInsertQuestionValue(questionValuesTable, dataModel, modelValues);
                    QuarirenApplication.getDaoSession(context, dbName, true).getQuestionValuesTableDao().update(questionValuesTable);
                } else {
                    //Inserting the new values for Questions
                    questionValuesTable = new QuestionValuesTable();
                    updateOrInsertQuestionValue(questionValuesTable, dataModel, modelValues);
                    QuarirenApplication.getDaoSession(context, dbName, true).getQuestionValuesTableDao().insert(questionValuesTable);
                }
            }
        }
    }

    /**
     * The value's own id is stored in the Id column, the same column used to find it again.
     */
    private static void updateOrInsertQuestionValue(QuestionValuesTable questionValuesTable, CheckListResponse.CheckList dataModel, CheckListResponse.Values modelValues) {
        questionValuesTable.setSection_id(dataModel.getSection_id());
        questionValuesTable.setQuestion_id(dataModel.getQuestion_id());
        questionValuesTable.setId(modelValues.getId());
        questionValuesTable.setBrand(dataModel.getBrand());
        questionValuesTable.setValue(modelValues.getValue());
    }


    /**
     * Part-defect links are keyed by part code plus defect code, so P10 and D3 give P10D3. Like
     * the partner saver there is no batch, and the last-modified date is written even when the
     * list is null.
     */
    public static void savePartDefectMapResponse(PartDefectMapMasterResponse response, Context mContext, String masterType, String dbName) {
        partDefectMapMasterDao dao = QuarirenApplication.getDaoSession(mContext, dbName, true).getPartDefectMapMasterDao();
        ArrayList<PartDefectMapMasterResponse.PartDefectMap> partDefectMapMasterList = response.getPartDefectMapMasterList();
        boolean isMasterDataLoadedFirstTime = new CompanyPreference(mContext, dbName).getIsMasterDataLoaded();
        // Each new row gets its own entity object, as greenDAO caches the inserted object as the row.
        partDefectMapMaster defectMapMaster;
        if (partDefectMapMasterList != null) {
            for (PartDefectMapMasterResponse.PartDefectMap department : partDefectMapMasterList) {
                try {

                    String partCode = department.getPartCode();
                    String defectCode = department.getDefectCode();

                    if (isMasterDataLoadedFirstTime) {

                        partDefectMapMaster mMasterData = dao.queryBuilder().where(partDefectMapMasterDao.Properties.Key.eq(partCode + defectCode)).unique();
                        if (mMasterData != null) {
                            updateOrInsertPartDefectMapMaster(mMasterData, department);
                            dao.update(mMasterData);
                        } else {
                            defectMapMaster = new partDefectMapMaster();
                            updateOrInsertPartDefectMapMaster(defectMapMaster, department);
                            dao.insert(defectMapMaster);
                        }

                    } else {
                        defectMapMaster = new partDefectMapMaster();
                        updateOrInsertPartDefectMapMaster(defectMapMaster, department);
                        dao.insert(defectMapMaster);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("E/TAG:  SaveValuesInDB partModelMapMaster " + android.util.Log.getStackTraceString(e));
                }
            }
        }
        saveLastModifiedData(mContext, masterType, response.getWsResponseDateTime(), dbName);
    }

    private static void updateOrInsertPartDefectMapMaster(partDefectMapMaster mMasterData, PartDefectMapMasterResponse.PartDefectMap department) {
        mMasterData.setKey(department.getPartCode() + department.getDefectCode());
        mMasterData.setDeleteFlag(department.getDeleteFlag());
        mMasterData.setLastModifyBy(department.getLastModifyBy());
        mMasterData.setLastModifyDate(department.getLastModifyDate());
        mMasterData.setDefectCode(department.getDefectCode());
        mMasterData.setPartCode(department.getPartCode());
        mMasterData.setDefectDesc(department.getDefectDesc());
    }


    /**
     * Stores each push notification through insertPushDataInDb, then records the response time as
     * the last-modified date of the SYNC type.
     */
    public static void savePushDataInTable(PushReceivedResponse pushReceivedResponse, Context mContext,
                                           String dbName) {

        for (int i = 0; i < pushReceivedResponse.getPushNotification().size(); i++) {
            PushReceivedResponse.PushKeys model = pushReceivedResponse.getPushNotification().get(i);
            String pushType = model.getPushType();

            insertPushDataInDb(pushType, model, mContext, dbName);

        }

        saveLastModifiedData(mContext, "SYNC", pushReceivedResponse.getWsResponseDateTime(), dbName);

    }

    /**
     * Routes a push by type. Call, master data, attendance and update types store one row per data
     * entry with a value picked by key name; ISSUE_INVENTORY, SEND_GEOTRACKING, SEND_LOG, LOG_ON,
     * LOG_OFF and STATIONARY_UPDATED store one row with empty data; war-room replies and bulletin
     * news have their own writers. A type not listed stores nothing, and a null type throws
     * NullPointerException, as a switch on a String does.
     */
    private static void insertPushDataInDb(String pushType, PushReceivedResponse.PushKeys model, Context mContext, String dbName) {
        switch (pushType) {
            case "NEW_CALL":
                insertPushData(mContext, model, "NEW_CALL", "callId", dbName);
                break;
            case "UNASSIGN_CALL":
                insertPushData(mContext, model, "UNASSIGN_CALL", "callId", dbName);
                break;
            case "ISSUE_INVENTORY":
                insertPushData(mContext, model, "ISSUE_INVENTORY", dbName);
                break;
            case "WARROOM_REPLY":
                insertWarRoomData(mContext, model, dbName);
                break;
            case "BULLETIN_NEWS":
                insertBulletinNewsData(mContext, model, dbName);
                // After the bulletin rows are stored, a local broadcast with action
                // bulletinNewsTable goes out within this process.
                Intent intent = new Intent("bulletinNewsTable");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                break;
            case "SEND_GEOTRACKING":
                insertPushData(mContext, model, "SEND_GEOTRACKING", dbName);
                break;
            case "SEND_LOG":
                insertPushData(mContext, model, "SEND_LOG", dbName);
                break;
            case "LOG_ON":
                insertPushData(mContext, model, "LOG_ON", dbName);
                break;
            case "LOG_OFF":
                insertPushData(mContext, model, "LOG_OFF", dbName);
                break;
            case "MASTER_DATA":
                insertPushData(mContext, model, "MASTER_DATA", "masterType", dbName);
                break;
            case "CALL_CLOSED":
                insertPushData(mContext, model, "CALL_CLOSED", "callId", dbName);
                break;
            case "STATIONARY_UPDATED":
                insertPushData(mContext, model, "STATIONARY_UPDATED", dbName);
                break;
            case "CALL_REMINDER":
                insertPushData(mContext, model, "CALL_REMINDER", "callId", dbName);
                break;
            case "ATTENDANCE_UNLOCK":
                insertPushData(mContext, model, "ATTENDANCE_UNLOCK", "attenanceDate", dbName);
                break;
            case "UPDATE_CALL":
                insertPushData(mContext, model, "UPDATE_CALL", "callId", dbName);
                break;
        }
    }

    /**
     * Stores one bulletin row per data entry, but every row takes its message, company and expiry
     * from the push itself, so a push with three data entries yields three rows with the same
     * content. A failing getData or entry is printed and skipped.
     */
    private static void insertBulletinNewsData(Context mContext, PushReceivedResponse.PushKeys model, String dbName) {
        BulletinNewsTableDao bulletinNewsTableDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getBulletinNewsTableDao();
        ArrayList<PushReceivedResponse.DataKeys> pushDataModels = null;
        try {
            pushDataModels = model.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < (pushDataModels != null ? pushDataModels.size() : 0); i++) {
            PushReceivedResponse.DataKeys dataKeys;
            BulletinNewsTable bulletinNewsTable = new BulletinNewsTable();
            try {
                dataKeys = pushDataModels.get(i);
                bulletinNewsTable.setMessage(model.getMessage());
                bulletinNewsTable.setAppCompanyCode(model.getAppCompanyCode());
                bulletinNewsTable.setAppCompanyName(model.getAppCompanyName());
                bulletinNewsTable.setExpiryDate(DateFormating.getStringToDate(model.getExpiryDate()));
                bulletinNewsTableDao.insert(bulletinNewsTable);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Stores one WARROOM_REPLY row per data entry; the data text joins call id, war-room id and
     * response id with commas, so C1, W2 and R3 give C1,W2,R3, and a null part appears as null.
     */
    private static void insertWarRoomData(Context mContext, PushReceivedResponse.PushKeys model, String dbName) {

        PushDataTableDao pushDataTableDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getPushDataTableDao();
        ArrayList<PushReceivedResponse.DataKeys> pushDataModels = null;
        try {
            pushDataModels = model.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < (pushDataModels != null ? pushDataModels.size() : 0); i++) {
            PushReceivedResponse.DataKeys dataKeys;
            PushDataTable pushDataTable = new PushDataTable();
            try {
                dataKeys = pushDataModels.get(i);
                String dataDetails = dataKeys.getCallId() + "," + dataKeys.getWarRoomId() + "," + dataKeys.getResponseId();
                pushDataTable.setId(newPushId());
                pushDataTable.setPushType("WARROOM_REPLY");
                pushDataTable.setAppCompanyCode(model.getAppCompanyCode());
                pushDataTable.setAppCompanyName(model.getAppCompanyName());
                pushDataTable.setMessage(model.getMessage());
                pushDataTable.setData(dataDetails);
                pushDataTable.setIsUpdated(false);
                pushDataTableDao.insert(pushDataTable);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Last id handed out by newPushId; it is static, starts at 0 and is shared by every database
     * used in the process, so ids keep increasing across them.
     */
    private static long lastPushId;

    /**
     * Push row ids are creation times; rows stored within one millisecond take the next ones, so
     * the pushes of one reply do not clash.
     */
    private static synchronized long newPushId() {
        // If the clock reads 5000 twice the ids are 5000 then 5001, and a later read of 4999 still
        // gives 5002; synchronized keeps concurrent callers from receiving the same id.
        lastPushId = Math.max(System.currentTimeMillis(), lastPushId + 1);
        return lastPushId;
    }

    /**
     * Stores a single row for the push with empty data, whatever data entries the push carries.
     */
    private static void insertPushData(Context mContext, PushReceivedResponse.PushKeys model, String pushType, String dbName) {
        PushDataTableDao pushDataTableDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getPushDataTableDao();
        PushDataTable pushDataTable = new PushDataTable();
        pushDataTable.setId(newPushId());
        pushDataTable.setPushType(pushType);
        pushDataTable.setAppCompanyName(model.getAppCompanyName());
        pushDataTable.setAppCompanyCode(model.getAppCompanyCode());
        pushDataTable.setMessage(model.getMessage());
        pushDataTable.setData("");
        pushDataTable.setIsUpdated(false);
        pushDataTableDao.insert(pushDataTable);
    }

    /**
     * Stores one row per data entry with its value picked by getPushData; a push without data
     * stores nothing, and a failing entry is printed and skipped.
     */
    private static void insertPushData(Context mContext, PushReceivedResponse.PushKeys model, String pushType, String keyName, String dbName) {
        PushDataTableDao pushDataTableDao = QuarirenApplication.getDaoSession(mContext, dbName, true).getPushDataTableDao();
        ArrayList<PushReceivedResponse.DataKeys> pushDataModels = null;
        try {
            pushDataModels = model.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < (pushDataModels != null ? pushDataModels.size() : 0); i++) {
            PushReceivedResponse.DataKeys pushDataModel;
            PushDataTable pushDataTable = new PushDataTable();
            try {
                pushDataModel = pushDataModels.get(i);
                pushDataTable.setId(newPushId());
                pushDataTable.setAppCompanyCode(model.getAppCompanyCode());
                pushDataTable.setAppCompanyName(model.getAppCompanyName());
                pushDataTable.setPushType(pushType);
                pushDataTable.setMessage(model.getMessage());
                pushDataTable.setData(getPushData(keyName, pushDataModel, pushType));
                pushDataTable.setIsUpdated(false);
                pushDataTableDao.insert(pushDataTable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * UPDATE_CALL is checked first, whatever the key name, and gives call id, stage and pending
     * reason joined by commas, such as C1,3,Waiting, with a null part shown as null. Other key
     * names match without regard to case, and an unknown one gives null.
     */
    private static String getPushData(String keyName, PushReceivedResponse.DataKeys pushDataModel, String pushType) {
        String value;
        if ("UPDATE_CALL".equalsIgnoreCase(pushType)) {
            value = String.format("%s,%s,%s", pushDataModel.getCallId(), pushDataModel.getCallStage(), pushDataModel.getPendingReason());
        } else if ("callId".equalsIgnoreCase(keyName)) {
            value = pushDataModel.getCallId();
        } else if ("attenanceDate".equalsIgnoreCase(keyName)) {
            value = pushDataModel.getAttendanceDate();
        } else if ("masterType".equalsIgnoreCase(keyName)) {
            value = pushDataModel.getMasterType();
        } else {
            value = null;
        }
        return value;
    }

}
