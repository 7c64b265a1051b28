package com.quariren.crm.utilities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.quariren.crm.BuildConfig;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.R;
import com.quariren.crm.alarmManager.AlarmReceiver;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.interfaces.PopupClickListener;
import com.quariren.crm.services.ForceSynService;
import com.quariren.crm.services.MasterDataService;
import com.quariren.crm.services.PushDataUpdateService;
import com.quariren.crm.services.PushReceivedService;
import com.quariren.crm.services.SendDeviceTokenService;
import com.quariren.crm.services.ServitiumLocationService;
import com.quariren.crm.services.ServitiumOnDemandLocationService;
import com.rallenia.locationlib.utils.LocationHandler;

import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.attandenceLeaveTable;
import fenraDor.attandenceLeaveTableDao;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;
import fenraDor.knowledgeBankTable;
import fenraDor.serviceChargeMaster;
import fenraDor.serviceChargeMasterDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

/**
 * App-wide helpers reached through {@link #getInstance()} (network state, snack bars, dialogs,
 * base URL of a company, company reset, services, alarms, images), plus a few static lookups on
 * the company databases.
 */
public class Utility {

    private static Utility instance;

    /**
     * Request codes of the two day-end alarms. MarkAttendanceFragment cancels them with the same
     * codes and an AlarmReceiver intent, so these must not change.
     */
    private static final int FIRST_ALARM_REQUEST_CODE = 9;
    private static final int SECOND_ALARM_REQUEST_CODE = 12;
    /**
     * The first alarm rings this long before the day-end time, the second one at it.
     */
    private static final int FIRST_ALARM_MINUTES_BEFORE_DAY_END = 30;
    /**
     * Longest side a picked image is decoded to, so a camera-sized photo does not run out of
     * memory before it is stamped.
     */
    private static final int MAX_DECODE_SIDE = 1280;

    /**
     * "upper" or "lower": MasterDataService sets it before each /getUserHierarchy request and
     * SaveValuesInDb stores it on every row of that reply.
     */
    private String userHierarchyType;

    private Utility() {
    }

    public static Utility getInstance() {
        if (instance == null) {
            instance = new Utility();
        }
        return instance;
    }

    // ---------------------------------------------------------------- network and base URL

    public boolean isNetworkConnected(Context context) {
        if (context == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Base URL of the current company: the registration reply's baseURL, kept in the BASE_URL
     * column of that company's user row (see CompanyPreference). "" while no company is current.
     */
    public String getBaseUrl() {
        Context context = QuarirenApplication.getContext();
        return getBaseUrl(context, new SharedPreference(context).getDbOfCurrentCompany());
    }

    /**
     * Base URL stored in the user row of the given company database. "" for an empty name or a
     * row without one.
     */
    public String getBaseUrl(Context context, String dbName) {
        if (TextUtils.isEmpty(dbName))
            return "";
        String baseUrl = new CompanyPreference(context, dbName).getBaseUrl();
        return baseUrl == null ? "" : baseUrl;
    }

    // ---------------------------------------------------------------- messages and dialogs

    /**
     * Shows text in a snack bar on view, coloured with colour. Some callers pass a colour
     * resource id (R.color.x) instead of a colour, so an id that names a colour resource is
     * resolved first. Without a view (or a view with no parent to hold the bar) a toast is shown.
     */
    public void showSnackBar(Context context, View view, String message, int colour) {
        if (context == null || message == null)
            return;
        int backgroundColour = resolveColour(context, colour);
        try {
            if (view == null)
                throw new IllegalArgumentException("no view");
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(backgroundColour);
            snackbar.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A colour resource id (package 0x7f, type "color") gives that colour; any other int is
     * taken as the colour itself.
     */
    private int resolveColour(Context context, int colour) {
        if ((colour & 0xff000000) == 0x7f000000) {
            try {
                if ("color".equals(context.getResources().getResourceTypeName(colour)))
                    return ContextCompat.getColor(context, colour);
            } catch (Exception e) {
                // not a resource id: a colour with alpha 0x7f
            }
        }
        return colour;
    }

    public void showCustomToast(Context context, String message) {
        if (context == null || message == null)
            return;
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the soft keyboard from the focused view, or from the window when nothing has focus.
     */
    public void hideKeyBoard(Activity activity) {
        if (activity == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        View view = activity.getCurrentFocus();
        if (view == null)
            view = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Message with a single button; the button hands the dialog to listener.onClick, which
     * decides whether to dismiss it (the mandatory update keeps the user on it).
     */
    public void showCustomDialog(Activity activity, String message, boolean isCancelable, final PopupClickListener listener) {
        if (activity == null || activity.isFinishing())
            return;
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.alert))
                .setMessage(message)
                .setCancelable(isCancelable)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null)
                    listener.onClick(dialog);
            }
        });
        dialog.show();
    }

    /**
     * Message with yes and no; yes goes to listener.onClick and no to listener.onClickNO, each
     * with the dialog.
     */
    public void showCustomDialogWithOption(Activity activity, String message, boolean isCancelable, final PopupClickListener listener) {
        if (activity == null || activity.isFinishing())
            return;
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.alert))
                .setMessage(message)
                .setCancelable(isCancelable)
                .create();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null)
                    listener.onClick(dialog);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null)
                    listener.onClickNO(dialog);
            }
        });
        dialog.show();
    }

    // ---------------------------------------------------------------- app version

    /**
     * Installed version code; the build's own when the package manager has none (a manifest
     * without android:versionCode).
     */
    public int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionCode > 0)
                return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BuildConfig.VERSION_CODE;
    }

    public String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (!TextUtils.isEmpty(info.versionName))
                return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return BuildConfig.VERSION_NAME;
    }

    // ---------------------------------------------------------------- company reset

    /**
     * Resets the current company (registration left unfinished or master data failed).
     */
    public void resetDBAndDeleteDocFolder(Context context) {
        SharedPreference preference = new SharedPreference(context);
        String dbName = preference.getDbOfCurrentCompany();
        if (TextUtils.isEmpty(dbName)) {
            // a code was made current but no database was created for it yet
            preference.setCurrentCompany(context, "");
            QuarirenApplication.setDaoSession(null);
            return;
        }
        resetDBAndDeleteDocFolder(context, dbName);
    }

    /**
     * Removes one company from the device: the files its documents and knowledge bank point to,
     * its theme folder, its database and its entry in the company list. When it was the current
     * company, the company that was current before it (kept by setTempCompany at registration),
     * else the first one left, becomes current; with none left the current company is cleared
     * and the document folder is deleted too.
     */
    public void resetDBAndDeleteDocFolder(Context context, String dbName) {
        if (TextUtils.isEmpty(dbName))
            return;
        Context appContext = context.getApplicationContext();
        SharedPreference preference = new SharedPreference(appContext);
        boolean isCurrent = dbName.equals(preference.getDbOfCurrentCompany());
        String removedCode = null;

        // files of the company
        try {
            DaoSession daoSession = QuarirenApplication.getDaoSession(appContext, dbName, true);
            if (daoSession != null) {
                for (DocumentTable documentTable : daoSession.getDocumentTableDao().loadAll()) {
                    if (!TextUtils.isEmpty(documentTable.getDocLocalPath()))
                        FileUtils.deleteQuietly(new File(documentTable.getDocLocalPath()));
                }
                for (knowledgeBankTable bankTable : daoSession.getKnowledgeBankTableDao().loadAll()) {
                    if (!TextUtils.isEmpty(bankTable.getLocalUrl()))
                        FileUtils.deleteQuietly(new File(bankTable.getLocalUrl()));
                }
                if (QuarirenApplication.getDaoSession() == daoSession)
                    QuarirenApplication.setDaoSession(null);
                daoSession.clear();
                daoSession.getDatabase().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().LogE("Utility resetDBAndDeleteDocFolder", "" + e.getMessage(), dbName);
        }
        if (QuarirenApplication.daoSessionHashMap != null)
            QuarirenApplication.daoSessionHashMap.remove(dbName);
        FileUtils.deleteQuietly(new File(appContext.getFilesDir(), dbName));
        appContext.deleteDatabase(dbName);

        // company list
        CompanyListModel companyListModel = preference.getCompanyList();
        ArrayList<CompanyListModel.CompanyInfo> companies = companyListModel.getCompanyInfoArrayList();
        if (companies != null) {
            Iterator<CompanyListModel.CompanyInfo> iterator = companies.iterator();
            while (iterator.hasNext()) {
                CompanyListModel.CompanyInfo info = iterator.next();
                if (dbName.equals(info.getDbName())) {
                    removedCode = info.getCompanyCode();
                    iterator.remove();
                }
            }
            companyListModel.setCompanyInfoArrayList(companies);
            preference.setCompanyList(companyListModel);
        }

        if (isCurrent) {
            String nextCode = "";
            if (companies != null && companies.size() > 0) {
                nextCode = companies.get(0).getCompanyCode();
                String tempCode = preference.getTempCompany();
                for (CompanyListModel.CompanyInfo info : companies) {
                    if (!TextUtils.isEmpty(tempCode) && tempCode.equals(info.getCompanyCode()) && !tempCode.equals(removedCode)) {
                        nextCode = tempCode;
                        break;
                    }
                }
            }
            preference.setCurrentCompany(appContext, nextCode);
            String nextDb = preference.getDbOfCurrentCompany();
            QuarirenApplication.setDaoSession(TextUtils.isEmpty(nextDb) ? null : QuarirenApplication.getDaoSession(appContext, nextDb, false));
        }

        if (companies == null || companies.size() == 0) {
            FileUtils.deleteQuietly(new File(GlobalMethods.getServitiumDocumentStoragePath()));
            FileUtils.deleteQuietly(new File(GlobalMethods.getKnowledgeBankPath()));
        }
    }

    /**
     * Deletes the document folder of the old database layout (DataMigrationHelper, upgrade from
     * a version below 20).
     */
    public void deleteOldDocumentFolder() {
        FileUtils.deleteQuietly(new File(GlobalMethods.getServitiumDocumentStoragePath()));
    }

    // ---------------------------------------------------------------- services

    public boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null)
            return false;
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void stopForceSyncService(Context context) {
        context.stopService(new Intent(context, ForceSynService.class));
    }

    /**
     * Stops sync, push, master data, token and location services (used when the last company
     * has been removed).
     */
    public void stopAllRunningService(Context context) {
        stopForceSyncService(context);
        context.stopService(new Intent(context, PushReceivedService.class));
        context.stopService(new Intent(context, PushDataUpdateService.class));
        context.stopService(new Intent(context, MasterDataService.class));
        context.stopService(new Intent(context, SendDeviceTokenService.class));
        context.stopService(new Intent(context, ServitiumOnDemandLocationService.class));
        LocationHandler.getInstance().unregisterLocationUpdate(context, ServitiumLocationService.class);
    }

    // ---------------------------------------------------------------- master data helpers

    /**
     * True when APPCONF SERVICE_CHARGE_FILTER names the service level (SLEV), so the service
     * charge is looked up per service level.
     */
    public boolean isServiceChargeDependOnServiceLevel() {
        String filter = AppConfig.getInstance().getServiceChargeFilter();
        return filter != null && filter.contains("SLEV");
    }

    /**
     * Service charge of the current company's serviceChargeMaster row matching the codes named by
     * SERVICE_CHARGE_FILTER (MODEL, CTYP, SLEV). "0.0" when a named code is empty, no row matches
     * or the row has no charge.
     */
    public static String getServiceCharge(String modelCode, String callTypeCode, String serviceLevelCode) {
        try {
            String filter = AppConfig.getInstance().getServiceChargeFilter();
            if (filter == null)
                return "0.0";
            QueryBuilder<serviceChargeMaster> queryBuilder = getCurrentDaoSession().getServiceChargeMasterDao().queryBuilder()
                    .where(serviceChargeMasterDao.Properties.MasterType.eq("serviceChargeMaster"));
            List<WhereCondition> conditions = new ArrayList<>();
            for (String name : filter.trim().split(",")) {
                switch (name.trim()) {
                    case "MODEL":
                        if (TextUtils.isEmpty(modelCode))
                            return "0.0";
                        conditions.add(serviceChargeMasterDao.Properties.ModelCode.eq(modelCode));
                        break;
                    case "CTYP":
                        if (TextUtils.isEmpty(callTypeCode))
                            return "0.0";
                        conditions.add(serviceChargeMasterDao.Properties.CallType.eq(callTypeCode));
                        break;
                    case "SLEV":
                        if (TextUtils.isEmpty(serviceLevelCode))
                            return "0.0";
                        conditions.add(serviceChargeMasterDao.Properties.ServiceLevel.eq(serviceLevelCode));
                        break;
                }
            }
            for (WhereCondition condition : conditions)
                queryBuilder.where(condition);
            List<serviceChargeMaster> charges = queryBuilder.limit(1).list();
            if (charges.size() > 0 && !TextUtils.isEmpty(charges.get(0).getServiceCharge()))
                return charges.get(0).getServiceCharge();
        } catch (Exception e) {
            GlobalMethods.logNonFatalError(e);
        }
        return "0.0";
    }

    public void setUserHierarchyType(String userHierarchyType) {
        this.userHierarchyType = userHierarchyType;
    }

    public String getUserHierarchyType() {
        return userHierarchyType;
    }

    // ---------------------------------------------------------------- attendance and alarms

    /**
     * Today's attendance row of the given company, or null. A row whose day status is START is
     * an open day.
     */
    public attandenceLeaveTable isTodayAttendanceMarked(Context context, String dbName) {
        if (TextUtils.isEmpty(dbName))
            return null;
        try {
            List<attandenceLeaveTable> rows = QuarirenApplication.getDaoSession(context, dbName.trim(), true)
                    .getAttandenceLeaveTableDao().queryBuilder()
                    .where(attandenceLeaveTableDao.Properties.Date.ge(DateFormating.getTodayDateWithOutTime()),
                            attandenceLeaveTableDao.Properties.Date.lt(DateFormating.getNextDayMidnightDate()))
                    .list();
            if (rows.size() > 0)
                return rows.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Arms the two day-end alarms (AlarmReceiver, request codes 9 and 12) for the given day: the
     * second at the day-end time from the global config (SharedPreference allarm time, "HH:mm"),
     * the first 30 minutes before it. Times already past are not armed.
     */
    public void scheduleBothAlarms(Activity activity, Date day) {
        if (activity == null || day == null)
            return;
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null)
            return;
        Calendar second = getSecondAlarmCal(day);
        Calendar first = (Calendar) second.clone();
        first.add(Calendar.MINUTE, -FIRST_ALARM_MINUTES_BEFORE_DAY_END);
        long now = System.currentTimeMillis();
        if (first.getTimeInMillis() > now)
            setAlarm(activity, alarmManager, FIRST_ALARM_REQUEST_CODE, first.getTimeInMillis());
        if (second.getTimeInMillis() > now)
            setAlarm(activity, alarmManager, SECOND_ALARM_REQUEST_CODE, second.getTimeInMillis());
    }

    private void setAlarm(Context context, AlarmManager alarmManager, int requestCode, long timeInMillis) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
    }

    /**
     * The day-end time ("HH:mm" from the global config, 23:59 by default) on the day of date:
     * when the second alarm rings, and the end given to a day left open.
     */
    public static Calendar getSecondAlarmCal(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        int hour = 23;
        int minute = 59;
        try {
            String[] time = new SharedPreference(QuarirenApplication.getContext()).getAllarmTime().trim().split(":");
            hour = Integer.parseInt(time[0].trim());
            minute = time.length > 1 ? Integer.parseInt(time[1].trim()) : 0;
        } catch (Exception e) {
            // keep 23:59
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // ---------------------------------------------------------------- location

    /**
     * Straight-line distance in metres between two points, or -1 when it cannot be worked out.
     */
    public static long getDistance(Context context, double fromLatitude, double fromLongitude, double toLatitude, double toLongitude, String dbName) {
        try {
            float[] results = new float[1];
            Location.distanceBetween(fromLatitude, fromLongitude, toLatitude, toLongitude, results);
            return Math.round(results[0]);
        } catch (Exception e) {
            Logger.getInstance().LogE("Utility getDistance", "" + e.getMessage(), dbName);
            return -1;
        }
    }

    /**
     * The last fix taken before dateTime on the same day that counts for distance
     * (IsDistanceToBeCalculated), or null.
     */
    public static geoTrackingTable getLastLocation(Context context, Date dateTime, String dbName) {
        if (dateTime == null || TextUtils.isEmpty(dbName))
            return null;
        try {
            List<geoTrackingTable> rows = QuarirenApplication.getDaoSession(context, dbName, true).getGeoTrackingTableDao().queryBuilder()
                    .where(geoTrackingTableDao.Properties.IsDistanceToBeCalculated.eq(true),
                            geoTrackingTableDao.Properties.DateTime.ge(DateFormating.removeTime(dateTime)),
                            geoTrackingTableDao.Properties.DateTime.lt(dateTime))
                    .orderDesc(geoTrackingTableDao.Properties.DateTime)
                    .limit(1)
                    .list();
            if (rows.size() > 0)
                return rows.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // ---------------------------------------------------------------- files and images

    /**
     * The JSON object in file (UTF-8), or null when it cannot be read.
     */
    public static JSONObject loadJSONFromFolder(Context context, File file) {
        try {
            return new JSONObject(FileUtils.readFileToString(file, Charset.forName("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bytes of a queued document (path, or file:// uri) for its Base64 upload; empty when the
     * file cannot be read.
     */
    public byte[] getImageByteArray(String path, String dbName) {
        try {
            String filePath = path;
            if (path != null && path.startsWith("file:"))
                filePath = Uri.parse(path).getPath();
            return FileUtils.readFileToByteArray(new File(filePath));
        } catch (Exception e) {
            Logger.getInstance().LogE("Utility getImageByteArray", path + " " + e.getMessage(), dbName);
            return new byte[0];
        }
    }

    /**
     * Image behind uri (content://, file:// or a plain path), decoded at most 1280 pixels on its
     * longer side, or null.
     */
    public Bitmap getBitmapMapFromUri(Context context, Uri uri) {
        if (uri == null)
            return null;
        InputStream boundsStream = null;
        InputStream imageStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            boundsStream = openStream(context, uri);
            BitmapFactory.decodeStream(boundsStream, null, options);
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_DECODE_SIDE)
                sampleSize *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            imageStream = openStream(context, uri);
            return BitmapFactory.decodeStream(imageStream, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(boundsStream);
            IOUtils.closeQuietly(imageStream);
        }
    }

    private InputStream openStream(Context context, Uri uri) throws Exception {
        if (uri.getScheme() == null)
            return new java.io.FileInputStream(uri.getPath());
        return context.getContentResolver().openInputStream(uri);
    }

    /**
     * Saves bitmap as a JPEG in the app's image folder and returns its file:// uri, or null.
     */
    public Uri getImageUriV2(Context context, Bitmap bitmap) {
        if (bitmap == null)
            return null;
        FileOutputStream out = null;
        try {
            File folder = new File(GlobalMethods.getStorageRoot(context), "Images");
            if (!folder.exists())
                folder.mkdirs();
            File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(out);
        }
    }

    /**
     * Session of the current company: the one QuarirenApplication holds, else the current
     * company's database.
     */
    private static DaoSession getCurrentDaoSession() {
        DaoSession daoSession = QuarirenApplication.getDaoSession();
        if (daoSession == null) {
            Context context = QuarirenApplication.getContext();
            daoSession = QuarirenApplication.getDaoSession(context, new SharedPreference(context).getDbOfCurrentCompany(), true);
        }
        return daoSession;
    }
}
