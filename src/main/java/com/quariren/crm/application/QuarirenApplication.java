/*
 * Holds process-wide state for the app: the application instance and context, a connectivity
 * listener hook, and DAO sessions. A single session can be set and read directly, while other
 * sessions are opened on demand per database name through DataMigrationHelper. Those are cached in
 * a map until resetDaoSession drops them all. The instance is set in onCreate, so getInstance and
 * getContext return null before it runs.
 */
package com.quariren.crm.application;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;
import com.quariren.crm.dbHelper.DataMigrationHelper;
import com.quariren.crm.services.ConnectivityReceiver;

import fenraDor.DaoMaster;
import fenraDor.DaoSession;

import java.util.HashMap;

/**
 * Application class to initialise the parameters required throught the app
 */
public class QuarirenApplication extends MultiDexApplication implements AppConts {

    private static QuarirenApplication mInstance;
    private static Gson gsonInstance;

    public static boolean isMasterDataLoaded=false;
    public static DaoSession daoSession;
    public static HashMap<String, DaoSession> daoSessionHashMap;


    @Override
    public void onCreate() {
        super.onCreate();
        /***create Hashmap for dao Session***/
        daoSessionHashMap = new HashMap<String, DaoSession>();
        mInstance = this;
    }


    /**
     * Get sInstance for the application
     */

    public static synchronized QuarirenApplication getInstance() {
        return mInstance;
    }

    /**
     * Gson instance for whole application
     */

    public static synchronized Gson getGsonInstance() {
        // Hands back gsonInstance when it has been set; otherwise a new Gson is built on this call
        // and is not stored.
        if (gsonInstance == null)
            return (new Gson());
        else
            return gsonInstance;
    }

    /**
     * Application Context
     */

    public static synchronized Context getContext() {
        if (mInstance == null) {
            return null;
        } else
            return mInstance.getApplicationContext();


    }


    /*********Network Connection Lister we can call it from all Activity********/
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // The receiver holds one static listener, so each call replaces whatever listener was set
        // before.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public static void setDaoSession(DaoSession daoSessions){
        daoSession = daoSessions;
    }

    /**
     * Drops the single session and every cached per-name session; the next named getDaoSession
     * call rebuilds the map.
     */
    public static void resetDaoSession(){
        daoSession = null;
        if (daoSessionHashMap != null) {
            daoSessionHashMap.clear();
            daoSessionHashMap = null;
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Defaults isEncrypted to true, so a name that is not yet cached gets opened.
     */
    public static DaoSession getDaoSession(Context context, String dbName, boolean createDB) {
        return getDaoSession(context, dbName, createDB, true);
    }

    public static DaoSession getDaoSession(Context context, String dbName, boolean createDB, boolean isEncrypted) {
        // Recreated here because resetDaoSession sets the map to null.
        if (daoSessionHashMap == null) {
            daoSessionHashMap = new HashMap<String, DaoSession>();
        }
        // A session is opened only once per dbName. When isEncrypted is false nothing is opened,
        // and the result is whatever is already cached under that name, or null.
        if (isEncrypted && !daoSessionHashMap.containsKey(dbName)) {
            /***Migration Helper creation for whole application**/
            DataMigrationHelper helper = new DataMigrationHelper(context.getApplicationContext(),
                    dbName, null);
            // The session is built over the writable database from DataMigrationHelper and cached
            // under dbName, so later calls with that name reuse it.
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            daoSessionHashMap.put(dbName, daoMaster.newSession());
        }
        return daoSessionHashMap.get(dbName);
    }



}
