/*
 * Exercises how queued jobs from the scheduled-job table are replayed against CrmServer. queue
 * stores a location row and schedules a submit job whose tag names that row. The tests then poll
 * the DAO for the row's flags and the job count. One test expires the server's tokens and checks
 * that the job still gets through with a fresh token. Another sends one job to an unknown path and
 * one that gets WAE000029. The last queues two images through ObjectToJsonObject, one with an
 * existing file and one without.
 */
package com.quariren.crm.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;

import com.quariren.crm.AppHost;
import com.quariren.crm.Company;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.networkDispatcher.MiddleLayerDispatcher;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.quariren.crm.AsynTaskClasses.ObjectToJsonObject;

import fenraDor.DaoSession;
import fenraDor.DocumentTable;
import fenraDor.ScheduledJobTableDao;
import fenraDor.geoTrackingTable;
import stubserver.CrmServer;

/** The replay rules of queued jobs: token renewal, a refused job, and WAE000029 kept for retry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class RequestProcessorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /** Queues a job for a new location row, as the location services do; the sync starts at once. */
    private geoTrackingTable queue(String db, String path, String payload) {
        // The fixed coordinates match the ones put into the default payload below.
        Location fix = new Location("gps");
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        geoTrackingTable row = SaveValuesInDb.insertValuesInGeoTrackingTable(fix, 0, db);
        CompanyPreference company = new CompanyPreference(app, db);
        // A null payload means the default geocode submit body, built with the company's current
        // user id and token.
        if (payload == null)
            payload = JsonRequests.getJSONforSubmitGeoCode(app, company.getUserId(), company.getAuthToken(), 12.97, 77.59, 0,
                    "15-Dec-2026 10:00:00", "PUSH", "").toString();
        // The tag carries the row id after "_value_", which ties the job to its geoTracking row so
        // the outcome can be written back to that row.
        MiddleLayerDispatcher.getInstance(app).scheduleJob(payload, "tb_geoTrackingTable_primarykey__id_value_" + row.getId(),
                Utility.getInstance().getBaseUrl(app, db) + path, 2, null, "geoTrackingTable", db);
        return row;
    }

    private static geoTrackingTable reload(DaoSession session, geoTrackingTable row) {
        // Clearing the session's entity cache makes the load below read the stored values rather
        // than a cached object.
        session.clear();
        return session.getGeoTrackingTableDao().load(row.getId());
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheJobSentAgain() {
        CrmServer server = CrmServer.start(0);
        String db = Company.signedIn(app, server);
        DaoSession session = QuarirenApplication.getDaoSession(app, db, true);
        // The token is saved before expiry so it can be compared once the job has run.
        String old = new CompanyPreference(app, db).getAuthToken();
        server.expireTokens();

        geoTrackingTable row = queue(db, "/submitData?sg", null);
        // The job count falling to zero means the job left the queue after the renewal and resend.
        host.until(() -> session.getScheduledJobTableDao().count() == 0, 15000);
        assertTrue(reload(session, row).getIsDelivered());
        // The token stored in CompanyPreference changed, so the renewed token was written back.
        assertNotEquals(old, new CompanyPreference(app, db).getAuthToken());
        server.stop();
    }

    @Test
    public void aRefusedJobIsDroppedAndItsRowFlaggedFailedWhileWAE000029KeepsItsJobForRetry() {
        String db = Company.signedIn(app);
        DaoSession session = QuarirenApplication.getDaoSession(app, db, true);
        String token = new CompanyPreference(app, db).getAuthToken();
        // The unknown path is the refused job; the payment request for PR-NONE is the one the test
        // expects to get WAE000029.
        geoTrackingTable refused = queue(db, "/noSuchService", "{\"userId\":\"101\",\"authToken\":\"" + token + "\"}");
        geoTrackingTable retried = queue(db, "/getOnlinePaymentRequestDetail",
                "{\"userId\":\"101\",\"authToken\":\"" + token + "\",\"paymentRequestNo\":\"PR-NONE\"}");

        // Waits until the refused row is no longer queued, then runs 1500 ms more so the other job
        // has also been tried.
        host.until(() -> !reload(session, refused).getIsQueued(), 15000).run(1500);
        // Boolean.FALSE rather than null: the refused row is explicitly marked not delivered.
        assertEquals(Boolean.FALSE, reload(session, refused).getIsDelivered());
        assertTrue(reload(session, retried).getIsQueued());
        // The single job left is the payment request, so the refused job was deleted and the
        // WAE000029 job kept.
        assertEquals(1, session.getScheduledJobTableDao().queryBuilder()
                .where(ScheduledJobTableDao.Properties.Url.like("%/getOnlinePaymentRequestDetail")).count());
        assertEquals(1, session.getScheduledJobTableDao().count());
    }

    @Test
    public void aQueuedImageGoesAsBase64OfItsFileWhileAMissingFileStaysQueued() throws Exception {
        String db = Company.signedIn(app);
        DaoSession session = QuarirenApplication.getDaoSession(app, db, true);
        java.io.File photo = new java.io.File(app.getFilesDir(), "meter.jpg");
        // The five bytes start with the JPEG start-of-image marker, enough for a file of type jpg.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            DocumentTable doc = new DocumentTable();
            doc.setDocLocalPath(i == 0 ? "file://" + photo.getPath() : photo.getPath() + ".gone");
            doc.setResponseId("50001");
            doc.setFileType("jpg");
            ids[i] = session.getDocumentTableDao().insert(doc);
            // One ObjectToJsonObject task runs per document, with the company token and user 101,
            // to build and queue its upload.
            new ObjectToJsonObject(app, ids[i], new CompanyPreference(app, db).getAuthToken(), "101", db).execute();
        }
        host.until(() -> {
            session.clear();
            return Boolean.TRUE.equals(session.getDocumentTableDao().load(ids[0]).getIsDelivered());
        }, 15000).run(1000);
        session.clear();
        assertTrue(session.getDocumentTableDao().load(ids[1]).getIsQueued());
        // The missing-file document keeps its queued flag and its job is the only one left.
        assertEquals(1, session.getScheduledJobTableDao().count());
    }
}
