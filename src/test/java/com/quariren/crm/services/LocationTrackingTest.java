/*
 * Follows location fixes from the simulated LocationManager to geoTrack rows on the server. First
 * an on-demand DAY_START request takes the next fix and stores it with that event type and the
 * given time. Then a START attendance row for today is inserted and continuous tracking is
 * started. A later fix, after 15 minutes of main-looper time, arrives with an empty event type.
 * point finds rows on the server by their latitude.
 */
package com.quariren.crm.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.quariren.crm.AppHost;
import com.quariren.crm.ShadowPlayLocation;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.DateFormating;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.SharedPreference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fenraDor.attandenceLeaveTable;

import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPlayServices.class, ShadowPlayLocation.class, ShadowPlayLocation.ApiClientBuilder.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class LocationTrackingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    private void fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        // Each fix carries the current time and 5 m accuracy; simulateLocation passes it to the
        // LocationManager's listeners.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private String point(String latitude) {
        // Returns null until a row with that latitude has been posted.
        return AppHost.server().lastRow("geoTrack", "latitude", latitude);
    }

    @Test
    public void theDaysStartAndTheTrackedFixesBecomeLocationPointsOnTheServer() throws Exception {
        host.signIn();
        String db = new SharedPreference(app).getDbOfCurrentCompany();
        // Drops the milliseconds and goes two minutes back, e.g. 1,000,500 ms becomes 1,000,000
        // and then 880,000, so the formatted timestamp matches exactly.
        Date dayStart = new Date(System.currentTimeMillis() / 1000 * 1000 - 120000);
        GlobalMethods.getOnDemandLocation(app, "DAY_START", dayStart);
        // Running 500 ms first lets the location request register before the fix is simulated.
        host.run(500);
        fix(19.0761, 72.8777);
        host.until(() -> point("19.0761") != null, 15000);
        JSONObject start = new JSONObject(point("19.0761"));
        assertEquals("DAY_START", start.getString("eventType"));
        assertEquals(DateFormating.getCurrentDateTime(dayStart), start.getString("timestamp"));

        attandenceLeaveTable today = new attandenceLeaveTable();
        today.setDate(new Date());
        today.setDayStatus("START");
        // Inserts a START attendance row for today before tracking starts.
        QuarirenApplication.getDaoSession(app, db, true).getAttandenceLeaveTableDao().insert(today);
        GlobalMethods.startLocationTracking(app);
        host.run(500);
        fix(19.0802, 72.8801);
        // Advancing the main looper by 15 minutes lets time-based tracking work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        host.until(() -> point("19.0802") != null, 15000);
        // Tracked points carry an empty event type, unlike the DAY_START point.
        assertEquals("", new JSONObject(point("19.0802")).getString("eventType"));
    }
}
