/*
 * Covers the push pipeline. A SYNC message to FireBaseMessages makes the app fetch the engineer's
 * pending pushes from CrmServer. These are saved to PushDataTable and worked off by the push
 * update service, and each type changes the local tables it names. The first test sets up a call
 * allocation and a war-room query on the server. The second points the base URL at an unreachable
 * port to show that a failed push is kept. The third feeds four push types straight through
 * savePushDataInTable. Each test expects handled rows to leave PushDataTable.
 */
package com.quariren.crm.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.messaging.RemoteMessage;
import com.quariren.crm.AppHost;
import com.quariren.crm.Company;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.firebaseService.FireBaseMessages;
import com.quariren.crm.gsonModels.PushReceivedResponse;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonUtil;
import com.quariren.crm.utilities.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fenraDor.DaoSession;
import fenraDor.PushDataTable;
import fenraDor.WarRoomTable;
import fenraDor.callDetailTable;
import fenraDor.callDetailTableDao;
import fenraDor.callListTableDao;

import java.util.Map;

import stubserver.CrmServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @Test
    public void aSyncPushFetchesTheEngineersPushesAndActsOnEach() {
        CrmServer server = CrmServer.start(0);
        // The finally block stops the server even when a wait or an assertion fails.
        try {
            String db = Company.signedIn(app, server);
            DaoSession session = QuarirenApplication.getDaoSession(app, db, true);
            WarRoomTable room = new WarRoomTable();
            room.setCallId("C1001");
            room.setWarRoomStatus("ON");
            // An ON war-room row for C1001 exists locally before the query push arrives.
            session.getWarRoomTableDao().insert(room);
            // A second user logs in, and that token is used to allocate call C1005 to user 101.
            String asha = Company.post(server, "/login", "{\"loginId\":\"asha.m\",\"password\":\"Asha@100\"}").optString("authToken");
            Company.post(server, "/submitData", "{\"userId\":\"100\",\"authToken\":\"" + asha + "\",\"serviceType\":\"callAllocation\","
                    + "\"callAllocation\":[{\"allocatedTechnicianId\":\"101\",\"callIdList\":[{\"callId\":\"C1005\"}]}]}");
            // The engineer's own token posts a war-room query on C1001, which the sync should
            // bring back as a query row.
            Company.post(server, "/submitData", "{\"userId\":\"101\",\"authToken\":\"" + new CompanyPreference(app, db).getAuthToken()
                    + "\",\"serviceType\":\"sendWarroomQuery\",\"sendWarroomQuery\":{\"callId\":\"C1001\",\"remark\":\"Noise after the repair?\"}}");

            Robolectric.buildService(FireBaseMessages.class).create().get()
                    .onMessageReceived(new RemoteMessage(Map.of("pushType", "SYNC", "appCompanyCode", "DEMO")));
            // All three conditions must hold together: the new call is listed, the query is
            // stored, and every push row is gone.
            host.until(() -> session.getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq("C1005")).count() == 1
                    && session.getWarRoomQueryTableDao().count() == 1 && session.getPushDataTableDao().count() == 0, 20000);
            assertTrue(session.getWarRoomQueryTableDao().loadAll().get(0).getRemark().contains("C1001"));
            // The sync also leaves exactly one bulletin news row.
            assertEquals(1, session.getBulletinNewsTableDao().count());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPushWhoseRequestFailsIsQueuedAgainForTheNextRun() {
        String db = Company.signedIn(app);
        // Port 1 on the local host is used so that each push request fails to connect.
        new CompanyPreference(app, db).setBaseUrl("http://127.0.0.1:1/crm");
        DaoSession session = QuarirenApplication.getDaoSession(app, db, true);
        SaveValuesInDb.savePushDataInTable(JsonUtil.convertJsonToModel("{\"WSState\":\"1\",\"pushNotification\":["
                + "{\"pushType\":\"NEW_CALL\",\"data\":[{\"callId\":\"C1005\"}]},{\"pushType\":\"UNASSIGN_CALL\",\"data\":[{\"callId\":\"C1004\"}]}]}",
                PushReceivedResponse.class), app, db);
        assertEquals(2, session.getPushDataTableDao().count());
        // The first row's id is kept to show later that the surviving row is a new one.
        long first = session.getPushDataTableDao().loadAll().get(0).getId();

        GlobalMethods.triggerPushDataUpdateService(app, db);
        host.until(() -> {
            session.clear();
            // Waits until one row remains and it is marked not updated, after clearing the cache
            // so the counts are read fresh.
            return session.getPushDataTableDao().count() == 1 && session.getPushDataTableDao().loadAll().get(0).getIsUpdated() == Boolean.FALSE;
        }, 10000);
        PushDataTable kept = session.getPushDataTableDao().loadAll().get(0);
        assertEquals("NEW_CALL", kept.getPushType());
        // A larger id means the failed push was saved again as a new row rather than left in
        // place.
        assertTrue(kept.getId() > first);
    }

    @Test
    public void pushesOfStockMastersAndCallsEachChangeWhatTheyName() {
        host.signIn();
        String db = new SharedPreference(app).getDbOfCurrentCompany();
        DaoSession session = QuarirenApplication.getDaoSession(app, db, true);
        // Emptying the inventory table first means a count of 3 afterwards can only come from the
        // ISSUE_INVENTORY push.
        session.getInventryTableDao().deleteAll();
        SaveValuesInDb.savePushDataInTable(JsonUtil.convertJsonToModel("{\"WSState\":\"1\",\"pushNotification\":["
                + "{\"pushType\":\"ISSUE_INVENTORY\",\"data\":[{}]},{\"pushType\":\"MASTER_DATA\",\"data\":[{\"masterType\":\" SymptomMaster \"}]},"
                + "{\"pushType\":\"CALL_CLOSED\",\"data\":[{\"callId\":\"C1002\"}]},{\"pushType\":\"UPDATE_CALL\",\"data\":[{\"callId\":\"C1003\",\"callStage\":\"7\"}]}]}",
                PushReceivedResponse.class), app, db);

        GlobalMethods.triggerPushDataUpdateService(app, db);
        host.until(() -> session.getPushDataTableDao().count() == 0, 15000);
        session.clear();
        assertEquals(3, session.getInventryTableDao().count());
        // CALL_CLOSED sets the call's status to 2, and UPDATE_CALL copies callStage "7" into the
        // detail row.
        assertEquals(Integer.valueOf(2), detail(session, "C1002").getCallStatus());
        assertEquals("7", detail(session, "C1003").getCallstage());
    }

    private static callDetailTable detail(DaoSession session, String callId) {
        // unique() gives null when no row matches, so a missing call fails the check at its
        // getter.
        return session.getCallDetailTableDao().queryBuilder().where(callDetailTableDao.Properties.CallId.eq(callId)).unique();
    }
}
