/*
 * Shows that a location job queued while offline stays in the scheduled-job table and is sent once
 * the network returns and the recurring VolleyJobService alarm fires. queueLocation stores a
 * geoTracking row and schedules its submit job. The test switches connectivity through the
 * Robolectric shadow and fires the alarm registered at sign-in. It then checks the row's flags and
 * the geoTrack row stored on the server.
 */
package com.quariren.crm.networkDispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;

import com.quariren.crm.AppHost;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.network.VolleyJobService;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.SharedPreference;
import com.quariren.crm.utilities.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fenraDor.DaoSession;
import fenraDor.geoTrackingTable;
import fenraDor.geoTrackingTableDao;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class OfflineQueueTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    private geoTrackingTable queueLocation(String db) {
        Location fix = new Location("gps");
        fix.setLatitude(12.9716);
        fix.setLongitude(77.59);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        geoTrackingTable row = SaveValuesInDb.insertValuesInGeoTrackingTable(fix, 0, db);
        CompanyPreference company = new CompanyPreference(app, db);
        String payload = JsonRequests.getJSONforSubmitGeoCode(app, company.getUserId(), company.getAuthToken(), 12.9716, 77.59, 0,
                "15-Dec-2026 10:00:00", "PUSH", "").toString();
        // scheduleJob is expected to return 0 here; the tag uses the Id column's name so it
        // matches what the tag parsers look for.
        assertEquals(0, MiddleLayerDispatcher.getInstance(app).scheduleJob(payload,
                "tb_geoTrackingTable_primarykey_" + geoTrackingTableDao.Properties.Id.columnName + "_value_" + row.getId(),
                Utility.getInstance().getBaseUrl(app, db) + "/submitData?sg", 2, null, "geoTrackingTable", db));
        return row;
    }

    @Test
    public void aJobQueuedOfflineIsSentByTheRecurringJobOnceOnlineAndItsRowFlaggedDelivered() {
        host.signIn();
        String db = new SharedPreference(app).getDbOfCurrentCompany();
        DaoSession session = QuarirenApplication.getDaoSession(app, db, true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after the offline part.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline, so the dispatcher cannot send the
        // job.
        shadowOf(cm).setActiveNetworkInfo(null);

        geoTrackingTable row = queueLocation(db);
        host.run(300);
        // The row entity returned by queueLocation already shows it as queued.
        assertTrue(row.getIsQueued());
        assertEquals(1, session.getScheduledJobTableDao().count());

        shadowOf(cm).setActiveNetworkInfo(online);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // the sync job the app scheduled at sign-in comes due
        shadowOf(alarms).fireAlarm(shadowOf(alarms).getScheduledAlarms().stream().filter(alarm -> VolleyJobService.class.getName()
                .equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())).findFirst().get());
        host.until(() -> session.getScheduledJobTableDao().count() == 0, 15000);
        // Clearing the cache makes the load read the flags the job wrote.
        session.clear();
        geoTrackingTable sent = session.getGeoTrackingTableDao().load(row.getId());
        assertTrue(sent.getIsDelivered());
        // Delivered rows must be explicitly unqueued, not null.
        assertEquals(Boolean.FALSE, sent.getIsQueued());
        // The server stored a geoTrack row with the queued latitude.
        assertTrue(AppHost.server().lastRow("geoTrack", "latitude", "12.9716") != null);
    }
}
