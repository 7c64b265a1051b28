package com.quariren.crm.utilities;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quariren.crm.gsonModels.CompanyListModel;

import java.util.Iterator;

/**
 * helper class that provides methods to save in and get from {@link android.content.SharedPreferences}.
 * Also provides specific methods that can provide APP related info like {@link #getPin()}
 * {@link #getBrandCode()}  etc which are most frequently accessed by different classes.
 */
public class SharedPreference extends AbsPrefs {
    /**
     * These key strings are what is stored on the device. Renaming one loses the value already
     * saved under it, so the spellings must stay as they are.
     */
    private static final String PREF_KEY_ALARMTIME = "allarmtime";
    private static final String PREF_KEY_GEOTRACKING = "geotrackingtime";
    private static final String PREF_KEY_TEMP_COMPANY = "tempcompany";
    private static final String PREF_KEY_PIN = "apllicationpin";
    private static final String PREF_KEY_CURRENT_COMPANY = "currentcompany";
    private static final String PREF_KEY_COMPANYS_INFO = "companysinfo";
    private static final String PREF_KEY_IS_MULTI_MODE_ENABLE = "ismultimodeenable";
    private static final String PREF_KEY_IS_END_ATTD_MARKED = "isEndAttendenceMarked";
    private static final String PREF_KEY_DEVICETOCKEN = "devicetocken";

    private static final String PREF_KEY_BRAND_CODE = "brandCode";
    private static final String PREF_KEY_MODEL_CODE = "modelCode";
    private static final String PREF_KEY_PRODUCT_CODE = "productCoe";
    private static final String PREF_KEY_SKU_CODE = "skuCode";
    private static final String PREF_KEY_PRODUCT_CAT_CODE = "productCatCode";
    private static final String PREF_KEY_START_LOCATION_TRACKING = "startLocationTracking";
    private static final String PREF_KEY_VERSION_CODE = "versionCode";
    private static final String PREF_KEY_OLD_VERSION_CODE = "oldVersionCode";
    private static final String PREF_KEY_LANGUAGE = "app_language";

    //log preference
    private static final String PREF_IS_LOG_ON = "isLogOn";
    private static final String PREF_IS_SYNCING_SCHEDULE = "isSyncingSchedule";

    //default values
    private static final String PREF_DEFAULT_BRAND_CODE = "";
    private static final String PREF_DEFAULT_MODEL_CODE = "";
    private static final String PREF_DEFAULT_PRODUCT_CODE = "";
    private static final String PREF_DEFAULT_SKU_CODE = "";
    private static final String PREF_DEFAULT_PRODUCT_CAT_CODE = "";
    private static final String PREF_DEFAULT_CURRENT_COMPANY_CODE = "";
    /**
     * An empty model serialised once at class load. Parsing this default therefore gives an empty
     * company list rather than no model.
     */
    private static final String PREF_DEFAULT_COMPANY_LIST = JsonUtil.convertModelToJson(new CompanyListModel());
    /**
     * -1 means no version code has been stored yet.
     */
    private static final int PREF_DEFAULT_VERSION_CODE = -1;
    private static final int PREF_DEFAULT_OLD_VERSION_CODE = -1;
    private static final String PREF_DEFAULT_LANGUAGE = "en";
    private static final Boolean PREF_DEFAULT_IS_S_END_ATTD_MARKED = false;

    /**
     * Logging stays on until setLogOn(false) is stored.
     */
    private static final boolean PREF_DEFAULT_IS_LOG_ON = true;
    private static final boolean PREF_DEFAULT_IS_SYNCING_SCHEDULE = false;
    private static final boolean PREF_DEFAULT_LOCATION_TRACKING = false;

    /**
     * Constructor
     * <p>
     * The application context is used so that no activity context is held.
     */
    public SharedPreference(Context mContext) {
        super(mContext.getApplicationContext());
    }

    /**
     * <p>
     * Get the allarm time
     * </p>
     */
    public String getAllarmTime() {
        // 23:59 is returned until a time is saved.
        return getString(PREF_KEY_ALARMTIME, "23:59");
    }

    /**
     * <p>
     * set the allarm time
     * </p>
     */
    public void setAllarmTime(String time) {
        setString(PREF_KEY_ALARMTIME, time);
    }

    /**
     * <p>
     * Get the geotracking time
     * </p>
     */
    public int getGeotrckingTime() {
        // 15 is returned until a value is saved.
        return getInt(PREF_KEY_GEOTRACKING, 15);
    }

    /**
     * <p>
     * set the geo tracking time
     * </p>
     */
    public void setGeotrckingTime(int time) {
        setInt(PREF_KEY_GEOTRACKING, time);
    }

    /**
     * <p>
     * Get the temperiarry company
     * </p>
     */
    public String getTempCompany() {
        return getString(PREF_KEY_TEMP_COMPANY, "");
    }

    /**
     * <p>
     * set the temperory company
     * </p>
     */
    public void setTempCompany() {
        // Copies the current company code, or "" when none is set. It can still be read after the
        // current company changes.
        setString(PREF_KEY_TEMP_COMPANY, getString(PREF_KEY_CURRENT_COMPANY, ""));
    }

    /**
     * <p>
     * Get the pin
     * </p>
     */
    public String getPin() {
        return getString(PREF_KEY_PIN, "");
    }

    /**
     * <p>
     * set the pin
     * </p>
     */
    public void setPin(String pin) {
        setString(PREF_KEY_PIN, pin);
    }

    /**
     * <p>
     * Get the current company code
     * </p>
     */
    public String getCurrentCompany() {
        return getString(PREF_KEY_CURRENT_COMPANY, PREF_DEFAULT_CURRENT_COMPANY_CODE);
    }

    /**
     * <p>
     * set the current company code
     * </p>
     */
    public void setCurrentCompany(Context context, String currentCompany) {
        setString(PREF_KEY_CURRENT_COMPANY, currentCompany);
    }

    /**
     * <p>
     * Get the db holding current company
     * </p>
     */
    public String getDbOfCurrentCompany() {
        /**
         * Getting the db of the current company based on the current company code
         */
        CompanyListModel companyListModel = JsonUtil.convertJsonToModel(getString
                (PREF_KEY_COMPANYS_INFO, PREF_DEFAULT_COMPANY_LIST), CompanyListModel.class);
        String currentDb = "";
        // Returns "" when no company list is stored, when its array is null, or when no entry has
        // the current code. The first matching entry wins.
        String currentCompnyCode = getString(PREF_KEY_CURRENT_COMPANY, PREF_DEFAULT_CURRENT_COMPANY_CODE);
        if (companyListModel.getCompanyInfoArrayList() != null) {
            for (CompanyListModel.CompanyInfo company : companyListModel.getCompanyInfoArrayList()) {
                if (company.getCompanyCode().equals(currentCompnyCode)) {
                    currentDb = company.getDbName();
                    break;
                }
            }
        }
        return currentDb;
    }


    /**
     * <p>
     * Get the db of the given company code
     * </p>
     */
    public String getDbOfGivenCompanyCode(String companyCode) {
        // The first entry with the given code wins. Returns "" when none matches or the array is
        // null.
        CompanyListModel companyListModel = JsonUtil.convertJsonToModel(getString
                (PREF_KEY_COMPANYS_INFO, PREF_DEFAULT_COMPANY_LIST), CompanyListModel.class);
        if (companyListModel.getCompanyInfoArrayList() != null) {
            for (CompanyListModel.CompanyInfo company : companyListModel.getCompanyInfoArrayList()) {
                if (company.getCompanyCode().equals(companyCode)) {
                    return company.getDbName();
                }
            }
        }
        return "";
    }

    /**
     * <p>
     * Get the company list
     * </p>
     */
    public CompanyListModel getCompanyList() {
        // Only setCompanyList writes this key, so edits to the returned model persist only through
        // it.
        return JsonUtil.convertJsonToModel(getString(PREF_KEY_COMPANYS_INFO, PREF_DEFAULT_COMPANY_LIST), CompanyListModel.class);
    }

    /**
     * <p>
     * set the company list
     * </p>
     */
    public void setCompanyList(CompanyListModel companyList) {
        // Replaces the whole stored list. Both db lookups above read from it.
        String companyInfo = JsonUtil.convertModelToJson(companyList);
        setString(PREF_KEY_COMPANYS_INFO, companyInfo);
    }

    /**
     * <p>
     * set the multimode
     * </p>
     */
    public void setIsMultimodeEnable(Boolean isMultimodeEnable) {
        setBoolean(PREF_KEY_IS_MULTI_MODE_ENABLE, isMultimodeEnable);
    }

    /**
     * <p>
     * Get the multimode
     * </p>
     */
    public boolean getIsMultimodeEnable() {
        return getBoolean(PREF_KEY_IS_MULTI_MODE_ENABLE, false);
    }

    /**
     * <p>
     * set the end attendence marked
     * </p>
     */
    public void setIsEndAttdMarked(Boolean isEndAttdMarked) {
        setBoolean(PREF_KEY_IS_END_ATTD_MARKED, isEndAttdMarked);
    }

    /**
     * <p>
     * get the end attendence marked
     * </p>
     */
    public Boolean getIsEndAttdMarked() {
        // false until an end of attendance is marked.
        return getBoolean(PREF_KEY_IS_END_ATTD_MARKED, PREF_DEFAULT_IS_S_END_ATTD_MARKED);
    }

    /**
     * <p>
     * set the device token
     * </p>
     */
    public void setDeviceToken(String tocken) {
        setString(PREF_KEY_DEVICETOCKEN, tocken);
    }

    /**
     * <p>
     * Get the device token from Firebase
     * </p>
     */
    public String getDeviceToken() {
        // The token onNewToken stored; Firebase's current one until a token has been stored.
        String token = getString(PREF_KEY_DEVICETOCKEN, null);
        return token != null ? token : FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * <p>
     * Get the stored brandCode
     * </p>
     */
    public String getBrandCode() {
        return getString(PREF_KEY_BRAND_CODE, PREF_DEFAULT_BRAND_CODE);
    }

    /**
     * <p>
     * set the branCode
     * </p>
     */
    public void setBranCode(String brandCode) {
        setString(PREF_KEY_BRAND_CODE, brandCode);
    }

    /**
     * <p>
     * Get the sku code
     * </p>
     */
    public String getSkuCode() {
        return getString(PREF_KEY_SKU_CODE, PREF_DEFAULT_SKU_CODE);
    }

    /**
     * <p>
     * set the sku code
     * </p>
     */
    public void setSkuCode(String skuCode) {
        setString(PREF_KEY_SKU_CODE, skuCode);
    }

    /**
     * <p>
     * Get the model code
     * </p>
     */
    public String getModelCode() {
        return getString(PREF_KEY_MODEL_CODE, PREF_DEFAULT_MODEL_CODE);
    }

    /**
     * <p>
     * set the model code
     * </p>
     */
    public void setModelCode(String modelCode) {
        setString(PREF_KEY_MODEL_CODE, modelCode);
    }

    /**
     * <p>
     * Get the product code
     * </p>
     */
    public String getProductCode() {
        return getString(PREF_KEY_PRODUCT_CODE, PREF_DEFAULT_PRODUCT_CODE);
    }

    /**
     * <p>
     * set thr product code
     * </p>
     */
    public void setProductCode(String productCode) {
        setString(PREF_KEY_PRODUCT_CODE, productCode);
    }

    /**
     * <p>
     * get the product cat code
     * </p>
     */
    public String getProductCatCode() {
        return getString(PREF_KEY_PRODUCT_CAT_CODE, PREF_DEFAULT_PRODUCT_CAT_CODE);
    }

    /**
     * <p>
     * Set the product cat code
     * </p>
     */
    public void setProductCatCode(String productCat) {
        setString(PREF_KEY_PRODUCT_CAT_CODE, productCat);
    }

    /**
     * <p>
     * Get the location trascking should be on or not
     * </p>
     */
    public boolean isLocationgTrackingShouldBeOn() {
        return getBoolean(PREF_KEY_START_LOCATION_TRACKING, PREF_DEFAULT_LOCATION_TRACKING);
    }


    /**
     * <p>
     * Set the location trascking should be on or not
     * </p>
     */
    public void setLocationTrackingShouldBeOn(boolean setOn) {
        setBoolean(PREF_KEY_START_LOCATION_TRACKING, setOn);
    }


    /**
     * <p>
     * Get the sync schedule
     * </p>
     */
    public boolean isSyncSchedule() {
        return getBoolean(PREF_IS_SYNCING_SCHEDULE, PREF_DEFAULT_IS_SYNCING_SCHEDULE);
    }


    /**
     * <p>
     * Set the sync schedule
     * </p>
     */
    public void setSyncSchedule(boolean setTrue) {
        setBoolean(PREF_IS_SYNCING_SCHEDULE, setTrue);
    }


    /**
     * <p>
     * Is log on ?
     * </p>
     */
    public boolean isLogOn() {
        return getBoolean(PREF_IS_LOG_ON, PREF_DEFAULT_IS_LOG_ON); // by default log on is set to true
    }


    /**
     * <p>
     * set the log on ?
     * </p>
     */
    public void setLogOn(boolean setOn) {
        setBoolean(PREF_IS_LOG_ON, setOn);
    }

    /**
     * <p>
     * get the version code
     * </p>
     */
    public int getVersionCode() {
        // -1 until setVersionCode stores a value.
        return getInt(PREF_KEY_VERSION_CODE, PREF_DEFAULT_VERSION_CODE);
    }


    /**
     * <p>
     * set the version code
     * </p>
     */
    public void setVersionCode(int versionCode) {
        setInt(PREF_KEY_VERSION_CODE, versionCode);
    }

    /**
     * <p>
     * get the old version code
     * </p>
     */
    public int getOldVersionCode() {
        return getInt(PREF_KEY_OLD_VERSION_CODE, PREF_DEFAULT_OLD_VERSION_CODE);
    }


    /**
     * <p>
     * set the old version code
     * </p>
     */
    public void setOldVersionCode(int oldVersionCode) {
        setInt(PREF_KEY_OLD_VERSION_CODE, oldVersionCode);
    }


    /**
     * <p>
     * clear all the shared prferences
     * </p>
     */
    public void clearAllPref() {
        clearAllPrefrence();
    }

    /**
     * <p>
     * get the language
     * </p>
     */
    public String getLanguage() {
        // en until setLanguage stores another code.
        return getString(PREF_KEY_LANGUAGE, PREF_DEFAULT_LANGUAGE);
    }

    /**
     * <p>
     * set the language
     * </p>
     */
    public void setLanguage(String language) {
        setString(PREF_KEY_LANGUAGE, language);
    }
}
