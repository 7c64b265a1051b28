/*
 * Covers helpers the background jobs rely on. getBaseUrl() follows the current company, while
 * getBaseUrl(app, db) reads the given database's preferences. Request dates keep English month
 * names under a French default locale. makeTagUniqueAcrossDevice builds a tag from which both the
 * row and the database can be read back.
 */
package com.quariren.crm.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;

import com.quariren.crm.AppHost;
import com.quariren.crm.Company;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.gsonModels.CompanyListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenraDor.geoTrackingTable;

import java.util.Calendar;
import java.util.Locale;

/** Rules of the shared helpers the background jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theBaseUrlIsTheOneOfTheCurrentCompanyOrOfTheGivenDatabase() {
        String demo = Company.signedIn(app);
        String other = "db_2_ACME";
        new CompanyPreference(app, other).setBaseUrl("http://acme.example/crm");
        SharedPreference prefs = new SharedPreference(app);
        CompanyListModel list = prefs.getCompanyList();
        CompanyListModel.CompanyInfo acme = new CompanyListModel.CompanyInfo();
        acme.setCompanyCode("ACME");
        acme.setDbName(other);
        list.getCompanyInfoArrayList().add(acme);
        // A second company with its own database name and base URL is added to the stored list, so
        // setCurrentCompany can switch to it.
        prefs.setCompanyList(list);

        assertEquals(AppHost.server().baseUrl(), Utility.getInstance().getBaseUrl());
        assertEquals("http://acme.example/crm", Utility.getInstance().getBaseUrl(app, other));
        // After switching, the no-argument getBaseUrl returns the second company's URL, while the
        // demo database still gives its own.
        prefs.setCurrentCompany(app, "ACME");
        assertEquals("http://acme.example/crm", Utility.getInstance().getBaseUrl());
        assertEquals(AppHost.server().baseUrl(), Utility.getInstance().getBaseUrl(app, demo));
        // An empty database name yields an empty URL.
        assertEquals("", Utility.getInstance().getBaseUrl(app, ""));
    }

    @Test
    public void requestDatesGoInTheServersEnglishFormWhateverTheDeviceLanguage() {
        Locale device = Locale.getDefault();
        try {
            // The French default locale would give French month names if the formatters used it.
            Locale.setDefault(Locale.FRENCH);
            Calendar day = Calendar.getInstance();
            // Only the fields up to seconds are set; the formats checked show no milliseconds.
            day.set(2026, Calendar.DECEMBER, 5, 9, 30, 0);
            assertEquals("05-Dec-2026", JsonRequests.getJsonForUpdatePush("101", "t", day.getTime()).optString("dataAfter"));
            assertEquals("05-Dec-2026", JsonRequests.getMasterJson("101", "t", "BRND", day.getTime())
                    .optJSONArray("data").optJSONObject(0).optString("dataAfter"));
            assertEquals("05-Dec-2026 09:30:00", DateFormating.getCurrentDateTime(day.getTime()));
        } finally {
            // The device locale is restored in finally so later tests are not affected.
            Locale.setDefault(device);
        }
    }

    @Test
    public void aQueueTagNamesTheRowAndDatabaseForItsParsersWhateverThePackageName() {
        String db = Company.signedIn(app);
        Location fix = new Location("gps");
        SaveValuesInDb.insertValuesInGeoTrackingTable(fix, 0, db);
        // Two rows are inserted so the tagged row is not the first one.
        geoTrackingTable row = SaveValuesInDb.insertValuesInGeoTrackingTable(fix, 0, db);

        // The package name holds "tb_" and "_db_" on purpose; the next assertions pass only if the
        // first "_db_" in the tag comes just before the database name.
        String tag = GlobalMethods.makeTagUniqueAcrossDevice("tb_geoTrackingTable_primarykey__id_value_" + row.getId(), "com.tb_x_db_y", db);
        assertTrue(tag, tag.endsWith("_tb_geoTrackingTable_primarykey__id_value_" + row.getId() + "_db_" + db));
        assertEquals(db, tag.substring(tag.indexOf("_db_") + 4));
        // Parsing the tag back finds the same geoTracking row.
        assertEquals(row.getId(), SaveValuesInDb.getGeoTrackTableFromTag(tag, app).getId());
    }
}
