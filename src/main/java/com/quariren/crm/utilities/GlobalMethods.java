package com.quariren.crm.utilities;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quariren.crm.AsynTaskClasses.ObjectToJsonObject;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.gsonModels.MyInventoryResponse;
import com.quariren.crm.gsonModels.VerifyAppVersionResponse;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.services.ForceSynService;
import com.quariren.crm.services.PushDataUpdateService;
import com.quariren.crm.services.PushReceivedService;
import com.quariren.crm.services.ServitiumLocationService;
import com.quariren.crm.services.ServitiumOnDemandLocationService;
import com.quariren.crm.singleTon.SubmitCallData;
import com.rallenia.locationlib.utils.LocationHandler;

import fenraDor.AssetInformationTableDao;
import fenraDor.CallExtraParameterTableDao;
import fenraDor.CheckListAnswer;
import fenraDor.CheckListAnswerDao;
import fenraDor.CheckListFormTable;
import fenraDor.ContactListTableDao;
import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.FaultPartTable;
import fenraDor.FaultPartTableDao;
import fenraDor.PushDataTable;
import fenraDor.SectionListTable;
import fenraDor.WarRoomTableDao;
import fenraDor.appointmentListTableDao;
import fenraDor.attandenceLeaveTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.customerDetailTable;
import fenraDor.customerDetailTableDao;
import fenraDor.freshDefectiveTable;
import fenraDor.freshDefectiveTableDao;
import fenraDor.inventryTable;
import fenraDor.otherChargeTableDao;
import fenraDor.pendingPartTableDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;
import fenraDor.userTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.greenrobot.greendao.query.Query;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers shared by the screens and services: storage paths, notifications, location and
 * sync services, documents and images, call data clean-up, checklist and attendance checks, and
 * the tags of queued jobs.
 */
public class GlobalMethods {

    /**
     * Path of the last file made by createImageFile, where the camera app writes the photo. The
     * screens read it back when the camera returns (request code 1111).
     */
    public static String absolutePath;

    /**
     * Must match the FileProvider authority in the manifest (the same one the camera screens
     * use).
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.servitium.kcems.provider";
    /**
     * Request code of the location permission request; LoginActivity and MarkAttendanceFragment
     * handle 9000.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 9000;
    /**
     * Interval given to the settings check of enableLocationService.
     */
    private static final long LOCATION_SETTINGS_INTERVAL = 10 * DateUtils.SECOND_IN_MILLIS;
    private static final String DOCUMENT_FOLDER = "Documents";
    private static final String LOG_FOLDER = "Logs";
    private static final String KNOWLEDGE_BANK_FOLDER = "KnowledgeBank";
    private static final String SIGNATURE_FOLDER = "Signatures";
    private static final String PICKED_FOLDER = "Picked";
    /**
     * Checklist photos and signatures are registered with this document type and event.
     */
    private static final String CHECKLIST_DOC_ID = "00";
    private static final String CHECKLIST_EVENT_TYPE = "CALL";
    private static final String ATTENDANCE_MARKED_ACTION = "com.quariren.alarmManager.ATTENDANCE_MARKED";

    private GlobalMethods() {
    }

    // ---------------------------------------------------------------- errors

    /**
     * Records a handled exception in Crashlytics. Nothing is thrown when Firebase is not set up.
     */
    public static void logNonFatalError(Throwable throwable) {
        if (throwable == null)
            return;
        throwable.printStackTrace();
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- paths

    /**
     * Root of the app's files: its external files folder, or its internal one when no external
     * storage is mounted.
     */
    static File getStorageRoot(Context context) {
        if (context == null) {
            return new File(Environment.getExternalStorageDirectory(), "Quariren");
        }
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root;
    }

    /**
     * Folder holding the app's folders (logs among them). It exists whenever storage is there.
     */
    public static String getExternalStoragePath() {
        return getStorageRoot(QuarirenApplication.getContext()).getAbsolutePath();
    }

    /**
     * Document folder, without a trailing "/": AppConts builds the attachment and war room
     * folders on it. RegistrationActivity creates it when the first company registers.
     */
    public static String getServitiumDocumentStoragePath() {
        return getExternalStoragePath() + "/" + DOCUMENT_FOLDER;
    }

    /**
     * Knowledge bank download folder, ending in "/" (file ids are appended to it).
     */
    public static String getKnowledgeBankPath() {
        return getExternalStoragePath() + "/" + KNOWLEDGE_BANK_FOLDER + "/";
    }

    /**
     * Log file of a version: log_<versionCode>.txt in the log folder. isGivenVersion false, or a
     * negative versionCode, means the installed version (Logger passes -1, false);
     * RegistrationActivity passes the version stored before an update to find the old file.
     */
    public static String getServitiumLogFilePath(Context context, int versionCode, boolean isGivenVersion) {
        int code = versionCode;
        if (!isGivenVersion || versionCode < 0) {
            code = Utility.getInstance().getVersionCode(context);
        }
        return getStorageRoot(context).getAbsolutePath() + "/" + LOG_FOLDER + "/log_" + code + ".txt";
    }

    public static void createLogDirs(Context context) {
        File folder = new File(getStorageRoot(context), LOG_FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * True when files can be written where attachments are kept.
     */
    public static boolean isExternalMemoryAvailable() {
        File root = getStorageRoot(QuarirenApplication.getContext());
        return root != null && (root.exists() || root.mkdirs()) && root.canWrite();
    }

    // ---------------------------------------------------------------- notifications

    /**
     * Notification on the given channel (created on Android 8+). isOngoing marks work in progress
     * (not dismissable, indeterminate progress); isAutoCancel removes it when tapped.
     */
    public static Notification getNotification(Context context, String title, String text, boolean isOngoing, boolean isAutoCancel,
                                               String channelName, String channelId, String channelDescription, int importance,
                                               PendingIntent pendingIntent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(channel);
        }
        int icon = context.getApplicationInfo().icon;
        if (icon == 0) {
            icon = android.R.drawable.stat_notify_sync;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setOngoing(isOngoing)
                .setAutoCancel(isAutoCancel)
                .setOnlyAlertOnce(true);
        if (!TextUtils.isEmpty(text)) {
            builder.setContentText(text);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        }
        if (isOngoing) {
            builder.setProgress(0, 0, true);
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        return builder.build();
    }

    public static void showNotification(Context context, String title, String message, boolean isOngoing, boolean isAutoCancel, int notificationId,
                                        String channelName, String channelId, String channelDescription, int importance,
                                        PendingIntent pendingIntent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, getNotification(context, title, message, isOngoing, isAutoCancel,
                    channelName, channelId, channelDescription, importance, pendingIntent));
        }
    }

    // ---------------------------------------------------------------- sync and push services

    /**
     * Starts ForceSynService, which replays the queued jobs of every company.
     */
    public static void startForceSyncService(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, ForceSynService.class));
    }

    /**
     * Queues /getPushNotification for the company (PushReceivedService); the reply fills the push
     * table and starts PushDataUpdateService.
     */
    public static void triggerGetPushAPI(Context context, String dbName) {
        if (TextUtils.isEmpty(dbName))
            return;
        Intent intent = PushReceivedService.getStartIntent(context);
        intent.putExtra("dbName", dbName.trim());
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Starts PushDataUpdateService on the company's pending push rows.
     */
    public static void triggerPushDataUpdateService(Context context, String dbName) {
        if (TextUtils.isEmpty(dbName))
            return;
        Intent intent = new Intent(context, PushDataUpdateService.class);
        intent.putExtra("dbName", dbName.trim());
        ContextCompat.startForegroundService(context, intent);
    }

    public static boolean isPushServicesRunning(Context context) {
        return Utility.getInstance().isServiceRunning(context, PushReceivedService.class)
                || Utility.getInstance().isServiceRunning(context, PushDataUpdateService.class);
    }

    /**
     * Database name of a company code from the stored company list, "" when unknown.
     */
    public static String getDbNameOfCompany(String companyCode, Context context) {
        return new SharedPreference(context).getDbOfGivenCompanyCode(companyCode);
    }

    /**
     * True while the company's device token has not been sent (SendDeviceTokenService).
     */
    public static boolean isSendDeviceToken(Context context, String dbName) {
        if (TextUtils.isEmpty(dbName))
            return false;
        return !Boolean.TRUE.equals(new CompanyPreference(context, dbName).getIsDeviceTokenSend());
    }

    /**
     * Queues a MASTER_DATA push row for the repair master, so PushDataUpdateService downloads it
     * again (database upgrade to 21).
     */
    public static void repairMasterUpdatePushInsertion(DaoSession daoSession) {
        PushDataTable pushDataTable = new PushDataTable();
        pushDataTable.setId(System.currentTimeMillis());
        pushDataTable.setPushType("MASTER_DATA");
        pushDataTable.setMessage("");
        pushDataTable.setData("repairmaster");
        pushDataTable.setIsUpdated(false);
        daoSession.getPushDataTableDao().insert(pushDataTable);
    }

    /**
     * Device details sent with the push token to /updatePushToken.
     */
    public static String getDeviceInfo(Context context, String authToken, String pushToken, String userId, int versionCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("authToken", authToken);
            jsonObject.put("pushToken", pushToken);
            jsonObject.put("appVersion", versionCode);
            jsonObject.put("osType", HardwareInfo.getOSType());
            jsonObject.put("osVersion", HardwareInfo.getAndroidVersion());
            jsonObject.put("deviceName", HardwareInfo.getDeviceName());
            jsonObject.put("manufacturer", HardwareInfo.getBuildManufacturer());
            jsonObject.put("model", HardwareInfo.getBuildModel());
            try {
                jsonObject.put("screenResolution", HardwareInfo.getScreenResolution(context));
                jsonObject.put("networkOperator", HardwareInfo.getNetworkOperatorName(context));
                jsonObject.put("imei", new JSONArray(HardwareInfo.getIMEIList(context)));
            } catch (Exception e) {
                // phone details need a permission or a radio the device may not have
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Tag of a queued job, unique on the device: "<package>.<millis>_" before the caller's tag and
     * "_db_<dbName>" after it. A tag "tb_<table>_primarykey_<column>_value_<value>" thus ends
     * "_value_<value>_db_<dbName>": MiddleLayerDispatcher, RequestProcessor and SaveValuesInDb
     * read the table, column and value between the first "tb_", "_primarykey_", "_value_" and
     * "_db_", and the database after the first "_db_". The prefix has no "_" but its last one, so
     * none of those markers can start in it.
     */
    public static String makeTagUniqueAcrossDevice(String tag, String packageName, String dbName) {
        String prefix = packageName == null ? "" : packageName.replace("_", "");
        return prefix + "." + System.currentTimeMillis() + "_" + tag + "_db_" + dbName;
    }

    // ---------------------------------------------------------------- location

    /**
     * Starts continuous tracking (ServitiumLocationService) through the location library, one fix
     * every geotracking interval (minutes, from the global config). Nothing happens while it runs.
     */
    public static void startLocationTracking(Context context) {
        if (LocationHandler.getInstance().isLocationUpdateServiceRunning(context, ServitiumLocationService.class))
            return;
        long interval = new SharedPreference(context).getGeotrckingTime() * DateUtils.MINUTE_IN_MILLIS;
        LocationHandler.getInstance().registerLocationUpdate(context, interval, interval,
                LocationRequest.PRIORITY_HIGH_ACCURACY, ServitiumLocationService.class);
    }

    /**
     * Stops tracking after the company's day end, unless another company still has an open day
     * (the service tracks for every company with a START row today).
     */
    public static void stopLocationTracking(Context context, String dbName) {
        ArrayList<CompanyListModel.CompanyInfo> companies = new SharedPreference(context).getCompanyList().getCompanyInfoArrayList();
        if (companies != null) {
            for (CompanyListModel.CompanyInfo company : companies) {
                if (company.getDbName() == null || company.getDbName().equals(dbName))
                    continue;
                attandenceLeaveTable today = Utility.getInstance().isTodayAttendanceMarked(context, company.getDbName());
                if (today != null && "START".equalsIgnoreCase(today.getDayStatus()))
                    return;
            }
        }
        LocationHandler.getInstance().unregisterLocationUpdate(context, ServitiumLocationService.class);
    }

    /**
     * One location fix for an event (DAY_START, DAY_END, WORK_START, WORK_END, SAVE_AS_DRAFT,
     * PUSH) of the current company, stored and queued by ServitiumOnDemandLocationService. date is
     * the event time, or null.
     */
    public static void getOnDemandLocation(Context context, String locationEvent, Date date) {
        startOnDemandLocation(context, locationEvent, null, date, new SharedPreference(context).getDbOfCurrentCompany());
    }

    public static void getOnDemandLocation(Context context, String locationEvent, String callId, Date date) {
        startOnDemandLocation(context, locationEvent, callId, date, new SharedPreference(context).getDbOfCurrentCompany());
    }

    /**
     * For the given company (push SEND_GEOTRACKING).
     */
    public static void getOnDemandLocation(Context context, String locationEvent, String callId, String dbName) {
        startOnDemandLocation(context, locationEvent, callId, null, dbName);
    }

    /**
     * Asks the location library for one fix by ServitiumOnDemandLocationService, with the event's
     * details in the bundle it hands back.
     */
    private static void startOnDemandLocation(Context context, String locationEvent, String callId, Date date, String dbName) {
        if (TextUtils.isEmpty(dbName))
            return;
        Context appContext = context.getApplicationContext();
        Bundle bundle = new Bundle();
        bundle.putString("dbName", dbName.trim());
        bundle.putString("locationEvent", locationEvent);
        bundle.putString("callIdData", callId == null ? "" : callId);
        if (date != null) {
            bundle.putLong("date_timestamp", date.getTime());
        }
        LocationHandler.getInstance().getLocationOnDemand(appContext, LocationRequest.PRIORITY_HIGH_ACCURACY, bundle,
                ServitiumOnDemandLocationService.class);
    }

    /**
     * Checks that location settings allow high accuracy; the result goes to listener (which shows
     * the resolution dialog with its own request code when needed).
     */
    public static void enableLocationService(Activity activity, int requestCode, OnCompleteListener<LocationSettingsResponse> listener) {
        LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, LOCATION_SETTINGS_INTERVAL).build();
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();
        LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest).addOnCompleteListener(activity, listener);
    }

    /**
     * With GPS mandatory (APPCONF) the location permission is needed; it is asked for (code 9000)
     * and false returned while it is missing.
     */
    public static boolean isGpsRequirementPass(Context context, Activity activity) {
        if ("TRUE".equalsIgnoreCase(AppConfig.getInstance().getGpsMandatory())) {
            return checkPermission(context, activity, false);
        }
        return true;
    }

    /**
     * Fine or coarse location permission held. Unless isOnlyCheck, a missing one is asked for
     * from activity (code 9000).
     */
    public static boolean checkPermission(Context context, Activity activity, boolean isOnlyCheck) {
        boolean isGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted && !isOnlyCheck && activity != null) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        }
        return isGranted;
    }

    /**
     * Location switched on: the GPS provider, or (isNetworkProviderCounted) the network one.
     */
    public static boolean checkGPSStatus(Context context, boolean isNetworkProviderCounted) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        try {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || (isNetworkProviderCounted && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Accuracy in metres of the newest last-known fix of any provider, 0 when there is none.
     */
    public static float getAccuracyLevel(Context context) {
        if (!checkPermission(context, null, true))
            return 0;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return 0;
        Location newest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime()))
                    newest = location;
            }
        } catch (SecurityException e) {
            return 0;
        }
        return newest == null ? 0 : newest.getAccuracy();
    }

    /**
     * True when the phone takes its date and time from the network; otherwise says so on view
     * and returns false.
     */
    public static boolean checkDateTimePhoneSetting(Context context, View view) {
        int autoTime = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        if (autoTime == 1)
            return true;
        Utility.getInstance().showSnackBar(context, view, context.getString(R.string.auto_date_time_error),
                ContextCompat.getColor(context, R.color.color_11));
        return false;
    }

    // ---------------------------------------------------------------- dates

    /**
     * "dd-MMM-yyyy" (English month) of a date picker's year, month (0-11) and day; isPadded
     * false drops the day's leading zero.
     */
    public static String getAppointmentDate(int year, int month, int day, boolean isPadded) {
        return formatPickedDate(year, month, day, isPadded ? "dd-MMM-yyyy" : "d-MMM-yyyy");
    }

    /**
     * Cheque date picked on the collection screen, in the "dd-MMM-yyyy" form the other payment
     * screens send.
     */
    public static String getSelectedDate(int year, int month, int day, boolean isPadded) {
        return formatPickedDate(year, month, day, isPadded ? "dd-MMM-yyyy" : "d-MMM-yyyy");
    }

    /**
     * "dd-MMM-yyyy" (expense day), which getMonth and DateFormating.convertStringToDate read back.
     */
    public static String getSelectedDateWdHypen(int year, int month, int day, boolean isPadded) {
        return formatPickedDate(year, month, day, isPadded ? "dd-MMM-yyyy" : "d-MMM-yyyy");
    }

    /**
     * "dd-MM-yyyy" of year, month (1-12, callers add 1 to the picker's month) and day.
     */
    public static String getMonthInNoWdHypen(int year, int month, int day, boolean isPadded) {
        return formatPickedDate(year, month - 1, day, isPadded ? "dd-MM-yyyy" : "d-M-yyyy");
    }

    private static String formatPickedDate(int year, int month, int day, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * Month index (0-11, as DatePickerDialog takes it) of "Jan".."Dec" or "1".."12".
     */
    public static int getMonth(String month) {
        if (month == null)
            return 0;
        String value = month.trim();
        String[] shortMonths = new DateFormatSymbols(Locale.ENGLISH).getShortMonths();
        for (int i = 0; i < 12; i++) {
            if (shortMonths[i].equalsIgnoreCase(value))
                return i;
        }
        try {
            return Integer.parseInt(value) - 1;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Now, in the server's time stamp form.
     */
    public static String getDateTime() {
        return DateFormating.getCurrentDateTime(new Date());
    }

    /**
     * "hh:mm a" of a time picker's hour (0-23) and minute, e.g. 14, 5 gives "02:05 PM".
     */
    public static String getTimeFormat(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * Work start ("dd-MMM hh:mm a", this year) against the allocation or registration time
     * ("dd-MMM-yyyy hh:mm a"): -2 when that time is missing or unreadable, -1 when the start is
     * earlier, else 0 (same minute) or 1.
     */
    public static int validateTimes(String selectedDate, String registrationDate) {
        Date registration = DateFormating.getStringToDateByFormat(registrationDate, "dd-MMM-yyyy hh:mm a");
        if (registration == null)
            return -2;
        Date selected = DateFormating.getDateFromString(selectedDate);
        if (selected == null)
            return -1;
        return Integer.signum(selected.compareTo(registration));
    }

    /**
     * Work end against work start, both "dd-MMM hh:mm a" in this year: -1 when the end is earlier
     * or either is unreadable, 0 for the same minute, 1 when later.
     */
    public static int validateWorkStartEndTimes(String endDate, String startDate) {
        Date end = DateFormating.getDateFromString(endDate);
        Date start = DateFormating.getDateFromString(startDate);
        if (end == null || start == null)
            return -1;
        return Integer.signum(end.compareTo(start));
    }

    // ---------------------------------------------------------------- user and attendance

    private static userTable getCurrentUser() {
        List<userTable> users = getCurrentDaoSession(QuarirenApplication.getContext()).getUserTableDao().loadAll();
        return users.size() > 0 ? users.get(0) : null;
    }

    /**
     * User role "2" is an engineer (no subordinates).
     */
    public static boolean isEngineer() {
        userTable user = getCurrentUser();
        return user != null && "2".equals(user.getUserRole());
    }

    /**
     * User type "3" is a service centre (ASC): it can pick calls by its engineers.
     */
    public static boolean isServiceCenter() {
        userTable user = getCurrentUser();
        return user != null && "3".equals(user.getUserType());
    }

    /**
     * User type "2" is a branch: it can pick calls not assigned yet.
     */
    public static boolean isBranch() {
        userTable user = getCurrentUser();
        return user != null && "2".equals(user.getUserType());
    }

    /**
     * User role "3" is a regional manager.
     */
    public static boolean isRM() {
        userTable user = getCurrentUser();
        return user != null && "3".equals(user.getUserRole());
    }

    /**
     * Null when today's day is started (START row of the current company), else the message to
     * show.
     */
    public static String isAttendanceMarkedForToday(String userId, Context context) {
        attandenceLeaveTable today = Utility.getInstance().isTodayAttendanceMarked(context, new SharedPreference(context).getDbOfCurrentCompany());
        if (today == null || (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(today.getUserId()) && !userId.equals(today.getUserId())))
            return context.getString(R.string.attendance_not_marked_error);
        if (!"START".equalsIgnoreCase(today.getDayStatus()))
            return context.getString(R.string.attendance_day_closed_error);
        return null;
    }

    /**
     * Null when the call has a work start time, else the message to show.
     */
    public static String isWorkStarted(String workStartTime, Context context) {
        if (TextUtils.isEmpty(workStartTime) || TextUtils.isEmpty(workStartTime.trim()))
            return context.getString(R.string.error_work_start_date_error);
        return null;
    }

    /**
     * Tells the attendance screen to reload (MarkAttendanceFragment listens for this action).
     */
    public static void sendBroadCastToUpdateAttendanceScreen(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ATTENDANCE_MARKED_ACTION));
    }

    /**
     * Refreshes the engineer's stock (/getInventory, saved into the current company's inventory
     * table) when online.
     */
    public static void updateInventoryTable(Activity activity) {
        if (activity == null || !Utility.getInstance().isNetworkConnected(activity))
            return;
        CompanyPreference preference = new CompanyPreference(activity);
        JSONObject json = JsonRequests.getMyInventoryJson(preference.getAuthToken(), preference.getUserId(), preference.getUserId());
        if (json == null)
            return;
        String dbName = new SharedPreference(activity).getDbOfCurrentCompany();
        new ServerRequest(activity.getApplicationContext(), Utility.getInstance().getBaseUrl() + "/getInventory", json, 22,
                new ServerResponseListener() {
                    public void onSuccess(BaseModel model) {
                    }

                    public void onSuccess(BaseModel model, int requestId) {
                    }

                    public void onSuccess(BaseModel model, String tag) {
                    }

                    public void onError(String message) {
                        Logger.getInstance().LogE("GlobalMethods updateInventoryTable", message, dbName);
                    }

                    public void onNetworkError(String message, String tag) {
                        Logger.getInstance().LogE("GlobalMethods updateInventoryTable", message, dbName);
                    }
                }, dbName, MyInventoryResponse.class).executeToServer();
    }

    // ---------------------------------------------------------------- calls

    /**
     * Submit, draft and work buttons are offered while the call is open: not queued for sending,
     * not closed (status 2) unless it is a draft or its submit failed, and not a cancellation
     * already delivered.
     */
    public static boolean isShowSubmitBtn(callListTable callList, callDetailTable callDetail) {
        if (callList == null || callDetail == null)
            return false;
        if (Boolean.TRUE.equals(callList.getIsQueued()))
            return false;
        if (Boolean.TRUE.equals(callList.getIsDraft()) || Boolean.TRUE.equals(callList.getIsSyncFailed()))
            return true;
        Integer status = callDetail.getCallStatus();
        if (status != null && status == 2)
            return false;
        if (status != null && status == 11 && Boolean.TRUE.equals(callList.getIsDelivered()))
            return false;
        return true;
    }

    /**
     * The checklist of a call can still be changed while its submit button is offered.
     */
    public static boolean isFormEditable(String callId) {
        DaoSession daoSession = getCurrentDaoSession(QuarirenApplication.getContext());
        List<callListTable> callLists = daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).limit(1).list();
        List<callDetailTable> callDetails = daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).limit(1).list();
        if (callLists.size() == 0 || callDetails.size() == 0)
            return false;
        return isShowSubmitBtn(callLists.get(0), callDetails.get(0));
    }

    /**
     * Model, product and brand are locked once fault/part (SDR) rows exist for the call, since
     * those parts belong to the chosen model.
     */
    public static boolean isDisableSKU(DaoSession daoSession, String callId) {
        return daoSession.getFaultPartTableDao().queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq(callId)).count() > 0;
    }

    /**
     * Enough good stock (REG) for the fault row's new part. inventoryQuery has the parameters
     * inventory type (0) and part code (1).
     */
    public static boolean isValidQuantity(FaultPartTable faultPart, Query<inventryTable> inventoryQuery) {
        if (faultPart == null || TextUtils.isEmpty(faultPart.getNewPartCode()))
            return true;
        int needed = parseQuantity(faultPart.getNewPartQty());
        return needed <= getRegularStock(inventoryQuery, faultPart.getNewPartCode());
    }

    /**
     * Enough good stock (REG) for a fresh part given out, counting the unsent fault rows of the
     * call that use the same part (faultQuery, part code parameter 1). Null when enough, else the
     * message.
     */
    public static String isValidQuantity(Context context, freshDefectiveTable freshPart, Query<inventryTable> inventoryQuery,
                                         Query<FaultPartTable> faultQuery) {
        if (freshPart == null || TextUtils.isEmpty(freshPart.getPartCode()))
            return null;
        int needed = parseQuantity(freshPart.getQuantity());
        List<FaultPartTable> faultParts = faultQuery.setParameter(1, freshPart.getPartCode()).list();
        for (FaultPartTable faultPart : faultParts) {
            if (Boolean.TRUE.equals(faultPart.getIsDelivered()) || Boolean.TRUE.equals(faultPart.getIsQueued()))
                continue;
            needed += parseQuantity(faultPart.getNewPartQty());
        }
        if (needed > getRegularStock(inventoryQuery, freshPart.getPartCode()))
            return context.getString(R.string.error_new_part_qty);
        return null;
    }

    private static int getRegularStock(Query<inventryTable> inventoryQuery, String partCode) {
        List<inventryTable> rows = inventoryQuery.setParameter(0, "REG").setParameter(1, partCode).list();
        int stock = 0;
        for (inventryTable row : rows) {
            stock += parseQuantity(row.getPartQty());
        }
        return stock;
    }

    /**
     * Whole-number quantity; "2.0" counts as 2 and empty as 0.
     */
    private static int parseQuantity(String quantity) {
        if (TextUtils.isEmpty(quantity) || TextUtils.isEmpty(quantity.trim()))
            return 0;
        try {
            return (int) Float.parseFloat(quantity.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Removes one call and everything stored for it (customer, product, contacts, appointments,
     * parts, charges, checklist answers, assets, extra parameters, war room).
     */
    public static void deleteAllDataOfParticularCallIdFromDB(DaoSession daoSession, String callId) {
        if (daoSession == null || TextUtils.isEmpty(callId))
            return;
        daoSession.getCallListTableDao().deleteInTx(daoSession.getCallListTableDao().queryBuilder()
                .where(callListTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getCallDetailTableDao().deleteInTx(daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getCustomerDetailTableDao().deleteInTx(daoSession.getCustomerDetailTableDao().queryBuilder()
                .where(customerDetailTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getProductDetailTableDao().deleteInTx(daoSession.getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getContactListTableDao().deleteInTx(daoSession.getContactListTableDao().queryBuilder()
                .where(ContactListTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getAppointmentListTableDao().deleteInTx(daoSession.getAppointmentListTableDao().queryBuilder()
                .where(appointmentListTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getFaultPartTableDao().deleteInTx(daoSession.getFaultPartTableDao().queryBuilder()
                .where(FaultPartTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getPendingPartTableDao().deleteInTx(daoSession.getPendingPartTableDao().queryBuilder()
                .where(pendingPartTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getFreshDefectiveTableDao().deleteInTx(daoSession.getFreshDefectiveTableDao().queryBuilder()
                .where(freshDefectiveTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getOtherChargeTableDao().deleteInTx(daoSession.getOtherChargeTableDao().queryBuilder()
                .where(otherChargeTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getCheckListAnswerDao().deleteInTx(daoSession.getCheckListAnswerDao().queryBuilder()
                .where(CheckListAnswerDao.Properties.Call_id.eq(callId)).list());
        daoSession.getAssetInformationTableDao().deleteInTx(daoSession.getAssetInformationTableDao().queryBuilder()
                .where(AssetInformationTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getCallExtraParameterTableDao().deleteInTx(daoSession.getCallExtraParameterTableDao().queryBuilder()
                .where(CallExtraParameterTableDao.Properties.CallId.eq(callId)).list());
        daoSession.getWarRoomTableDao().deleteInTx(daoSession.getWarRoomTableDao().queryBuilder()
                .where(WarRoomTableDao.Properties.CallId.eq(callId)).list());
    }

    /**
     * Removes every call and everything stored for calls (a full call list sync that comes back
     * empty).
     */
    public static void deleteAllDataFromDB(DaoSession daoSession) {
        if (daoSession == null)
            return;
        daoSession.getCallListTableDao().deleteAll();
        daoSession.getCallDetailTableDao().deleteAll();
        daoSession.getCustomerDetailTableDao().deleteAll();
        daoSession.getProductDetailTableDao().deleteAll();
        daoSession.getContactListTableDao().deleteAll();
        daoSession.getAppointmentListTableDao().deleteAll();
        daoSession.getFaultPartTableDao().deleteAll();
        daoSession.getPendingPartTableDao().deleteAll();
        daoSession.getFreshDefectiveTableDao().deleteAll();
        daoSession.getOtherChargeTableDao().deleteAll();
        daoSession.getCheckListAnswerDao().deleteAll();
        daoSession.getAssetInformationTableDao().deleteAll();
        daoSession.getCallExtraParameterTableDao().deleteAll();
        daoSession.getWarRoomTableDao().deleteAll();
    }

    /**
     * Push UPDATE_CALL: new call stage and, when given as a number, pending reason of the call.
     */
    public static void updateCallStageAndPendingReasonOfCallID(String dbName, DaoSession daoSession, String callId, String callStage,
                                                               String pendingReason) {
        List<callDetailTable> callDetails = daoSession.getCallDetailTableDao().queryBuilder()
                .where(callDetailTableDao.Properties.CallId.eq(callId)).list();
        for (callDetailTable callDetail : callDetails) {
            callDetail.setCallstage(callStage);
            if (!TextUtils.isEmpty(pendingReason)) {
                try {
                    callDetail.setPendingReason(Integer.parseInt(pendingReason.trim()));
                } catch (NumberFormatException e) {
                    // "null" or other text: the reason is left as it was
                }
            }
            daoSession.getCallDetailTableDao().update(callDetail);
        }
        Logger.getInstance().LogI("GlobalMethods updateCallStage", callId + " stage " + callStage + " pending " + pendingReason, dbName);
    }

    public static List<callDetailTable> getCallHistoryListFrom(List<CallHistoryData> callHistoryDataList) {
        List<callDetailTable> list = new ArrayList<>();
        if (callHistoryDataList != null) {
            for (CallHistoryData data : callHistoryDataList) {
                if (data.getCallDetailTables() != null)
                    list.addAll(data.getCallDetailTables());
            }
        }
        return list;
    }

    public static List<productDetailTable> getProductDetailFrom(List<CallHistoryData> callHistoryDataList) {
        List<productDetailTable> list = new ArrayList<>();
        if (callHistoryDataList != null) {
            for (CallHistoryData data : callHistoryDataList) {
                if (data.getProductDetailTables() != null)
                    list.addAll(data.getProductDetailTables());
            }
        }
        return list;
    }

    public static List<customerDetailTable> getCustomerDetailFrom(List<CallHistoryData> callHistoryDataList) {
        List<customerDetailTable> list = new ArrayList<>();
        if (callHistoryDataList != null) {
            for (CallHistoryData data : callHistoryDataList) {
                if (data.getCustomerDetailTables() != null)
                    list.addAll(data.getCustomerDetailTables());
            }
        }
        return list;
    }

    /**
     * The history entry of a call id, or null.
     */
    public static CallHistoryData getCallHistoryDataOf(List<CallHistoryData> callHistoryDataList, String callId) {
        if (callHistoryDataList == null || callId == null)
            return null;
        for (CallHistoryData data : callHistoryDataList) {
            if (data.getCallDetailTables() != null && data.getCallDetailTables().size() > 0
                    && callId.equalsIgnoreCase(data.getCallDetailTables().get(0).getCallId()))
                return data;
        }
        return null;
    }

    // ---------------------------------------------------------------- checklist

    /**
     * Checklist sections of a call: active sections (delete flag not "T") of the call's brand, or
     * of every brand, ordered by section id.
     */
    public static List<SectionListTable> getSectionList(String callId) {
        DaoSession daoSession = getCurrentDaoSession(QuarirenApplication.getContext());
        String brand = null;
        List<productDetailTable> products = daoSession.getProductDetailTableDao().queryBuilder()
                .where(productDetailTableDao.Properties.CallId.eq(callId)).limit(1).list();
        if (products.size() > 0)
            brand = products.get(0).getBrand();
        List<SectionListTable> sections = new ArrayList<>();
        for (SectionListTable section : daoSession.getSectionListTableDao().loadAll()) {
            if ("T".equalsIgnoreCase(section.getDeleteFlag()))
                continue;
            if (!TextUtils.isEmpty(section.getBrandId()) && !section.getBrandId().equalsIgnoreCase(brand))
                continue;
            sections.add(section);
        }
        Collections.sort(sections, new Comparator<SectionListTable>() {
            @Override
            public int compare(SectionListTable first, SectionListTable second) {
                Integer firstId = first.getSectionId();
                Integer secondId = second.getSectionId();
                return firstId.compareTo(secondId);
            }
        });
        return sections;
    }

    public static List<Integer> getSectionIdsList(String callId) {
        List<Integer> ids = new ArrayList<>();
        for (SectionListTable section : getSectionList(callId)) {
            Integer id = section.getSectionId();
            ids.add(id);
        }
        return ids;
    }

    /**
     * Checklist needed before submit: when the call says so ("Y"/"TRUE"), or when APPCONF makes
     * it mandatory for the call's status (2 close, 3 pending, 11 cancel). isForClosure applies the
     * closure setting whatever the status.
     */
    public static boolean isCheckListMandtory(callDetailTable callDetail, boolean isForClosure) {
        if (callDetail == null)
            return false;
        String callFlag = callDetail.getIsCheckListMandatory();
        if ("Y".equalsIgnoreCase(callFlag) || "TRUE".equalsIgnoreCase(callFlag))
            return true;
        AppConfig appConfig = AppConfig.getInstance();
        if (isForClosure)
            return "TRUE".equalsIgnoreCase(appConfig.getCheckLstMandAtCallClose());
        Integer status = callDetail.getCallStatus();
        if (status == null)
            return false;
        switch (status) {
            case 2:
                return "TRUE".equalsIgnoreCase(appConfig.getCheckLstMandAtCallClose());
            case 3:
                return "TRUE".equalsIgnoreCase(appConfig.getCheckLstMandAtCallPending());
            case 11:
                return "TRUE".equalsIgnoreCase(appConfig.getCheckLstMandAtCallCancel());
            default:
                return false;
        }
    }

    /**
     * Checks the stored answers of the call against the rules of each mandatory question (as the
     * form checks a section), skipping sections that may be skipped. Null when all pass, else the
     * message: the checklist alert message from APPCONF for callers outside the form
     * (isOutsideForm), the question's own message in the form.
     */
    public static String isAllValidationOfCheckListPassed(List<CheckListFormTable> questions, Context context, String callId, boolean isOutsideForm) {
        if (questions == null || questions.size() == 0)
            return null;
        Map<String, String> skipAllowed = new HashMap<>();
        for (SectionListTable section : getSectionList(callId)) {
            skipAllowed.put(String.valueOf(section.getSectionId()), section.getSkipAllowed());
        }
        Map<String, String> answers = new HashMap<>();
        List<CheckListAnswer> answerRows = getCurrentDaoSession(context).getCheckListAnswerDao().queryBuilder()
                .where(CheckListAnswerDao.Properties.Call_id.eq(callId)).list();
        for (CheckListAnswer answer : answerRows) {
            answers.put(answer.getSection_id() + "_" + answer.getQuestion_id(), answer.getAnswer());
        }

        for (CheckListFormTable question : questions) {
            if (!Boolean.TRUE.equals(question.getIs_mandatory()))
                continue;
            String sectionId = String.valueOf(question.getSection_id());
            if ("Y".equalsIgnoreCase(skipAllowed.get(sectionId)))
                continue;
            String answer = answers.get(sectionId + "_" + question.getQuestion_id());
            String error = getCheckListAnswerError(context, question, answer);
            if (error != null) {
                if (isOutsideForm && !TextUtils.isEmpty(AppConfig.getInstance().getCheckListMsg()))
                    return AppConfig.getInstance().getCheckListMsg();
                return error;
            }
        }
        return null;
    }

    private static String getCheckListAnswerError(Context context, CheckListFormTable question, String answer) {
        String label = question.getField_label() == null ? "" : question.getField_label();
        String type = question.getInput_type() == null ? "" : question.getInput_type();
        boolean isEmpty = TextUtils.isEmpty(answer) || TextUtils.isEmpty(answer.trim());
        int min = parseQuantity(question.getMin_length());
        int max = parseQuantity(question.getMax_length());
        switch (type.toLowerCase(Locale.ENGLISH)) {
            case "v":
            case "n":
                if (isEmpty)
                    return label + " " + context.getString(R.string.textfield_mandate);
                if (min > 0 && answer.trim().length() < min)
                    return label + " " + context.getString(R.string.minimum_length) + " " + question.getMin_length();
                if (max > 0 && answer.trim().length() > max)
                    return label + " " + context.getString(R.string.maximum_length) + " " + question.getMax_length();
                return null;
            case "p":
                if (isEmpty)
                    return label + " " + context.getString(R.string.photo_mandate);
                int photos = answer.trim().split(",").length;
                if (min > 0 && photos < min)
                    return label + " " + context.getString(R.string.minimum_length) + " " + question.getMin_length();
                if (max > 0 && photos > max)
                    return label + " " + context.getString(R.string.maximum_length) + " " + question.getMax_length();
                return null;
            case "s":
                return isEmpty ? label + " " + context.getString(R.string.signature_mandate) : null;
            case "c":
                return isEmpty ? label + " " + context.getString(R.string.date_mandate) : null;
            case "ed":
                return TextUtils.isEmpty(answer) ? label + " " + context.getString(R.string.textfield_mandate) : null;
            default:
                return isEmpty ? label + " " + context.getString(R.string.textfield_mandate) : null;
        }
    }

    // ---------------------------------------------------------------- files and documents

    /**
     * Empty file for the camera's photo (app pictures folder); its path is kept in absolutePath.
     */
    public static File createImageFile(Context context) throws IOException {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null)
            folder = new File(getStorageRoot(context), Environment.DIRECTORY_PICTURES);
        if (!folder.exists())
            folder.mkdirs();
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", folder);
        absolutePath = image.getAbsolutePath();
        return image;
    }

    /**
     * The signature as a PNG file, or null when it cannot be written.
     */
    public static File getSignatureFile(Context context, Bitmap signature) {
        if (signature == null)
            return null;
        FileOutputStream out = null;
        try {
            File folder = new File(getStorageRoot(context), SIGNATURE_FOLDER);
            if (!folder.exists())
                folder.mkdirs();
            File file = new File(folder, "sign_" + System.currentTimeMillis() + ".png");
            out = new FileOutputStream(file);
            signature.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file;
        } catch (Exception e) {
            logNonFatalError(e);
            return null;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Copies an attachment to where its document row points; the document's uri is read when the
     * source path is no file.
     */
    public static void saveFileInSDCard(SubmitCallData.DocValue docValue, String sourcePath, String destinationPath) {
        try {
            File destination = new File(destinationPath);
            if (destination.getParentFile() != null && !destination.getParentFile().exists())
                destination.getParentFile().mkdirs();
            File source = sourcePath == null ? null : new File(sourcePath);
            if (source != null && source.exists()) {
                FileUtils.copyFile(source, destination);
            } else if (docValue != null && docValue.getUri() != null) {
                InputStream in = openStream(QuarirenApplication.getContext(), docValue.getUri());
                try {
                    FileUtils.copyInputStreamToFile(in, destination);
                } finally {
                    IOUtils.closeQuietly(in);
                }
            }
        } catch (Exception e) {
            logNonFatalError(e);
        }
    }

    /**
     * Mime type of uri: from the content resolver, else from the file name.
     */
    public static String getMimeTypeFromUri(Context context, Uri uri) {
        if (uri == null)
            return null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            if (type != null)
                return type;
        }
        return getMimeTypeFromName(uri.getPath());
    }

    private static String getMimeTypeFromName(String name) {
        if (name == null)
            return null;
        String extension = getExtensionFromName(name);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null)
            type = URLConnection.guessContentTypeFromName(name);
        return type;
    }

    private static String getExtensionFromName(String name) {
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < slash)
            return "";
        return name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
    }

    /**
     * Extension of uri without the dot ("jpg"): from the mime type of a content uri, else from
     * the file name.
     */
    public static String getExtension(Context context, Uri uri) {
        if (uri == null)
            return "";
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String type = context.getContentResolver().getType(uri);
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (!TextUtils.isEmpty(extension))
                return extension;
            String name = getDisplayName(context, uri);
            if (name != null)
                return getExtensionFromName(name);
        }
        return uri.getPath() == null ? "" : getExtensionFromName(uri.getPath());
    }

    /**
     * File path of uri. A content uri whose file path is not readable is copied into the app's
     * folder under its display name, and that copy's path is returned.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null)
            return null;
        if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead())
                    return path;
            }
        } catch (Exception e) {
            // no data column: copied below
        } finally {
            if (cursor != null)
                cursor.close();
        }
        InputStream in = null;
        try {
            String name = getDisplayName(context, uri);
            if (TextUtils.isEmpty(name)) {
                String extension = getExtension(context, uri);
                name = System.currentTimeMillis() + (TextUtils.isEmpty(extension) ? "" : "." + extension);
            }
            File folder = new File(getStorageRoot(context), PICKED_FOLDER);
            if (!folder.exists())
                folder.mkdirs();
            File copy = new File(folder, name);
            in = context.getContentResolver().openInputStream(uri);
            FileUtils.copyInputStreamToFile(in, copy);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            logNonFatalError(e);
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    private static String getDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst())
                return new File(cursor.getString(0)).getName();
        } catch (Exception e) {
            // no display name
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * True for the mime types the pickers offer (AppConts.MIMETYPES, "type/*" covering the whole
     * type).
     */
    public static boolean isFileValid(String mimeType) {
        if (TextUtils.isEmpty(mimeType))
            return false;
        for (String allowed : AppConts.MIMETYPES) {
            if (allowed.endsWith("/*")) {
                if (mimeType.startsWith(allowed.substring(0, allowed.length() - 1)))
                    return true;
            } else if (allowed.equalsIgnoreCase(mimeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null when the file is within the upload limit (AppConts.UPLOAD_FILE_SIZE_IN_MB), else the
     * message.
     */
    public static String checkFileSize(Context context, File file) {
        if (file != null && file.length() > AppConts.UPLOAD_FILE_SIZE_IN_MB * 1024L * 1024L)
            return context.getString(R.string.file_upload_error, AppConts.UPLOAD_FILE_SIZE_IN_MB);
        return null;
    }

    /**
     * Document of an attachment. uri null means the file itself.
     */
    public static SubmitCallData.DocValue getDocObj(Context context, String docName, String docId, String eventType, File file,
                                                    String extension, String filePath, Uri uri, String sectionId, String questionId) {
        SubmitCallData.DocValue docValue;
        if (!TextUtils.isEmpty(sectionId) && !TextUtils.isEmpty(questionId)) {
            CheckListDocValue checkListDocValue = new CheckListDocValue();
            checkListDocValue.sectionId = sectionId;
            checkListDocValue.questionId = questionId;
            docValue = checkListDocValue;
        } else {
            docValue = new SubmitCallData.DocValue();
        }
        Uri docUri = uri != null ? uri : Uri.fromFile(file);
        docValue.setDocname(docName);
        docValue.setDocId(docId);
        docValue.setEventType(eventType);
        docValue.setFilepath(filePath);
        docValue.setFileType(extension);
        docValue.setFileSize(String.valueOf(file.length()));
        docValue.setUri(docUri);
        docValue.setMimeType(getMimeTypeFromUri(context, docUri));
        return docValue;
    }

    /**
     * Document of a checklist photo answer (a file path or file:// uri).
     */
    public static SubmitCallData.DocValue getDocValue(Context context, String sectionId, String questionId, String path) {
        String filePath = path == null ? "" : path.trim();
        if (filePath.startsWith("file:"))
            filePath = Uri.parse(filePath).getPath();
        File file = new File(filePath);
        String extension = getExtensionFromName(file.getName());
        return getDocObj(context, "image", CHECKLIST_DOC_ID, CHECKLIST_EVENT_TYPE, file,
                TextUtils.isEmpty(extension) ? "" : "." + extension, file.getPath(), null, sectionId, questionId);
    }

    /**
     * Stores a checklist document in the current company's document table under the packet id
     * of the request it belongs to; the upload is queued when that request's reply brings the
     * response id.
     */
    public static long updateDocumentTable1(SubmitCallData.DocValue docValue, String bilateralPacketId) {
        DocumentTable documentTable = new DocumentTable();
        documentTable.setDocTypeId(docValue.getDocId());
        documentTable.setFileSize(docValue.getFileSize());
        documentTable.setBiLateralPacketId(bilateralPacketId);
        documentTable.setDocLocalPath(docValue.getFilepath());
        documentTable.setDocName(docValue.getDocname());
        documentTable.setFileType(docValue.getFileType());
        documentTable.setEventType(docValue.getEventType());
        if (docValue instanceof CheckListDocValue) {
            documentTable.setSectionId(((CheckListDocValue) docValue).sectionId);
            documentTable.setQuestionId(((CheckListDocValue) docValue).questionId);
        }
        documentTable.setIsQueued(false);
        documentTable.setIsDelivered(false);
        return getCurrentDaoSession(QuarirenApplication.getContext()).getDocumentTableDao().insert(documentTable);
    }

    /**
     * Stores the documents under the server's response id and queues their uploads.
     */
    public static void submitImagesOnServer(Context context, String responseId, ArrayList<SubmitCallData.DocValue> imageList) {
        if (imageList == null || imageList.size() == 0)
            return;
        DaoSession daoSession = getCurrentDaoSession(context);
        for (SubmitCallData.DocValue docValue : imageList) {
            try {
                DocumentTable documentTable = new DocumentTable();
                documentTable.setDocTypeId(docValue.getDocId());
                documentTable.setFileSize(docValue.getFileSize());
                documentTable.setResponseId(responseId);
                documentTable.setDocLocalPath(docValue.getFilepath());
                documentTable.setDocName(docValue.getDocname());
                documentTable.setFileType(docValue.getFileType());
                documentTable.setEventType(docValue.getEventType());
                documentTable.setIsQueued(false);
                documentTable.setIsDelivered(false);
                daoSession.getDocumentTableDao().insert(documentTable);
            } catch (Exception e) {
                logNonFatalError(e);
            }
        }
        CompanyPreference preference = new CompanyPreference(context);
        new ObjectToJsonObject(context, responseId, preference.getAuthToken(), preference.getUserId()).execute();
    }

    /**
     * Document carrying the checklist section and question it answers.
     */
    private static class CheckListDocValue extends SubmitCallData.DocValue {
        private String sectionId;
        private String questionId;
    }

    // ---------------------------------------------------------------- images

    /**
     * Image at a path (or file:// / content:// text), decoded no larger than needed for
     * reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmapFromUri(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmapFromUri(path, reqWidth, reqHeight, QuarirenApplication.getContext());
    }

    public static Bitmap decodeSampledBitmapFromUri(String path, int reqWidth, int reqHeight, Context context) {
        if (path == null)
            return null;
        Uri uri = Uri.parse(path);
        if (uri.getScheme() == null)
            uri = Uri.fromFile(new File(path));
        InputStream boundsStream = null;
        InputStream imageStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            boundsStream = openStream(context, uri);
            BitmapFactory.decodeStream(boundsStream, null, options);
            int sampleSize = 1;
            if (reqWidth > 0 && reqHeight > 0) {
                while ((options.outHeight / (sampleSize * 2)) >= reqHeight && (options.outWidth / (sampleSize * 2)) >= reqWidth)
                    sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            imageStream = openStream(context, uri);
            return BitmapFactory.decodeStream(imageStream, null, options);
        } catch (Exception e) {
            logNonFatalError(e);
            return null;
        } finally {
            IOUtils.closeQuietly(boundsStream);
            IOUtils.closeQuietly(imageStream);
        }
    }

    private static InputStream openStream(Context context, Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme()))
            return new FileInputStream(uri.getPath());
        return context.getContentResolver().openInputStream(uri);
    }

    /**
     * The image turned upright (camera orientation from uri) with the given lines (customer, call,
     * registration, current time, latitude, longitude) written on a dark band at its foot.
     */
    public static Bitmap getNewBitmap(Context context, Bitmap image, Uri uri, String customerName, String callId, String registrationDate,
                                      String currentDate, String latitude, String longitude) {
        if (image == null)
            return null;
        Bitmap upright = rotateToExifOrientation(context, image, uri);
        Bitmap result = upright.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);

        String[] lines = {customerName, callId, registrationDate, currentDate, latitude, longitude};
        float textSize = Math.max(12f, result.getWidth() / 32f);
        float lineHeight = textSize * 1.3f;
        float bandHeight = lineHeight * lines.length + textSize * 0.5f;

        Paint band = new Paint();
        band.setColor(Color.argb(140, 0, 0, 0));
        canvas.drawRect(0, result.getHeight() - bandHeight, result.getWidth(), result.getHeight(), band);

        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextSize(textSize);
        float y = result.getHeight() - bandHeight + lineHeight;
        for (String line : lines) {
            canvas.drawText(line == null ? "" : line, textSize * 0.5f, y, text);
            y += lineHeight;
        }
        return result;
    }

    private static Bitmap rotateToExifOrientation(Context context, Bitmap image, Uri uri) {
        if (uri == null)
            return image;
        InputStream in = null;
        try {
            in = openStream(context, uri);
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return image;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        } catch (Exception e) {
            return image;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    // ---------------------------------------------------------------- views, e-mail, store

    public static void setBackgroundColorOnView(View view, int colour) {
        if (view != null)
            view.setBackgroundColor(colour);
    }

    public static boolean isValidEmailAddress(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Opens the update's URL, else the app's store page; a toast says so when nothing can open it.
     */
    public static void openGooglePlayStore(VerifyAppVersionResponse response, Activity activity) {
        if (activity == null)
            return;
        String packageName = activity.getPackageName();
        String url = response == null ? null : response.getUpdateURL();
        Uri target = !TextUtils.isEmpty(url) ? Uri.parse(url.trim()) : Uri.parse("market://details?id=" + packageName);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, target));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity, activity.getString(R.string.play_store_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Offers the current log file by e-mail (any app that sends; a chooser when context is not
     * an activity it starts in a new task).
     */
    public static void sendEmailOfLog(Context context, String dbName) {
        try {
            File logFile = new File(getServitiumLogFilePath(context, -1, false));
            if (!logFile.exists()) {
                createLogDirs(context);
                logFile.createNewFile();
            }
            Uri logUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, logFile);
            CompanyPreference preference = new CompanyPreference(context, dbName);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " log - "
                    + preference.getCompanyCode() + " - " + preference.getUserId());
            intent.putExtra(Intent.EXTRA_TEXT, HardwareInfo.getDeviceName() + " " + HardwareInfo.getAndroidVersion()
                    + " - version " + Utility.getInstance().getVersionName(context) + " - " + dbName);
            intent.putExtra(Intent.EXTRA_STREAM, logUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, null);
            if (!(context instanceof Activity))
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            Logger.getInstance().LogE("GlobalMethods sendEmailOfLog", "" + e.getMessage(), dbName);
        }
    }

    /**
     * Copies the company's database file into the log folder (<dbName>.db), beside the log.
     */
    public static void exportDB(Context context, String dbName) {
        if (TextUtils.isEmpty(dbName))
            return;
        try {
            File database = context.getDatabasePath(dbName);
            if (!database.exists())
                return;
            createLogDirs(context);
            FileUtils.copyFile(database, new File(new File(getStorageRoot(context), LOG_FOLDER), dbName + ".db"));
        } catch (Exception e) {
            Logger.getInstance().LogE("GlobalMethods exportDB", "" + e.getMessage(), dbName);
        }
    }

    // ---------------------------------------------------------------- session

    /**
     * Session of the current company: the one QuarirenApplication holds, else the current
     * company's database.
     */
    private static DaoSession getCurrentDaoSession(Context context) {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        if (daoSession == null) {
            daoSession = QuarirenApplication.getDaoSession(context, new SharedPreference(context).getDbOfCurrentCompany(), true);
        }
        return daoSession;
    }
}
