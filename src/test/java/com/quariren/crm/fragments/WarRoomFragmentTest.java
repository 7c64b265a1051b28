/*
 * Drives a call's war room through the screens with AppHost and CallTiles, then checks the results
 * in the DAO tables. The first test raises a query with a photo and waits for the background queue
 * to deliver the query and then the photo. A SYNC push then brings the reply, its attachment is
 * downloaded from the received tab, and the room is closed. The second test shows that with no
 * network a second query is not stored: only one query row exists and the war_room_response_mssg
 * text is shown. Each step waits with host.until on rows or on-screen text, so the steps follow
 * the order in which the app's queue and push handling finish.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.firebaseService.FireBaseMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Map;

import fenraDor.DaoSession;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPlayServices.class, CallTiles.UriImage.class}, instrumentedPackages = "com.google.android.gms.common")
public class WarRoomFragmentTest {
    // JUnit builds a new test instance for each test method, so each test gets its own AppHost.
    private final AppHost host = new AppHost();

    @Test
    public void aQueryIsAnsweredInTheReceivedTabAndTheRoomCloses() throws Exception {
        LoginActivity shell = CallTiles.openCall(host, "C1001");
        CallTiles.tap(host, "6196");
        DaoSession db = QuarirenApplication.getDaoSession();
        // Sending with an empty remark must first show remark_error, before any attachment or text
        // is added.
        host.click(R.id.tv_send);
        assertTrue(host.texts().contains(shell.getString(R.string.remark_error)));
        CallTiles.camera(shell);
        host.click(R.id.img_attach);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // Take photo
        CallTiles.shoot(shell);
        RecyclerView photos = shell.findViewById(R.id.image_list);
        // Waits up to 10000 ms for the photo taken from the dialog to appear as the only item in
        // the list.
        host.until(() -> photos.getAdapter().getItemCount() == 1, 10000);
        host.type(R.id.et_remark, "Compressor trips after ten minutes").click(R.id.tv_send);
        // The sent remark appears among the screen texts wrapped in square brackets.
        assertTrue(host.texts().contains("[Compressor trips after ten minutes]"));
        // The last text must be the submit message, so the confirmation comes after the remark.
        host.until(() -> host.texts().endsWith("[" + shell.getString(R.string.submit_mssg) + "]"), 6000);
        // get(0) expects a single war-room row; its id stays null until the server has accepted
        // the query.
        host.until(() -> db.getWarRoomTableDao().loadAll().get(0).getWarRoomId() != null, 20000);   // the queue sent it
        host.until(() -> db.getDocumentTableDao().loadAll().get(0).getIsDelivered(), 20000);           // and then the photo
        // The photo sent with the query is stored under the document name "Query".
        assertEquals("Query", db.getDocumentTableDao().loadAll().get(0).getDocName());

        // Robolectric builds and creates the service so it has a context before the message is
        // handed to it.
        Robolectric.buildService(FireBaseMessages.class).create().get()   // the server's push arrives
                .onMessageReceived(new RemoteMessage(Map.of("pushType", "SYNC", "appCompanyCode", "DEMO")));
        // The server's reply text only shows up after the SYNC push has been processed.
        host.until(() -> host.texts().contains("call C1001 is open (Installation)"), 20000);
        ((ViewPager) shell.findViewById(R.id.war_room_pager)).setCurrentItem(1);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");   // the device's part
        // Takes the uploads row of the first received item; tapping its first child starts the
        // attachment download.
        ViewGroup reply = ((ViewGroup) shell.findViewById(R.id.ll_receivedItems)).getChildAt(0).findViewById(R.id.linearlayout_uploads);
        reply.getChildAt(0).performClick();
        File guide = new File(AppConts.PROJECT_PATH_WAR_ROOM_REPLY + "AC-install-guide.txt");
        // Document index 1 is the reply's attachment; the wait ends only when it is flagged
        // delivered and the file has bytes on disk.
        host.until(() -> db.getDocumentTableDao().loadAll().get(1).getIsDelivered() && guide.length() > 0, 20000);

        // run(2500) gives the close request and the screen change time to happen before the
        // checks.
        host.click(R.id.tv_closeWarroom).run(2500);
        // The local room row is removed once the room is closed.
        assertEquals(0, db.getWarRoomTableDao().count());
        host.until(() -> db.getWarRoomQueryTableDao().loadAll().get(0).getIsDelivered(), 20000);   // the server closed the room
        // After closing, the call detail screen is the one shown.
        assertTrue(CallTiles.shown(shell) instanceof CallDetailFragment);
    }

    @Test
    public void aSecondQueryWaitsForTheServersRoom() {
        LoginActivity shell = CallTiles.openCall(host, "C1003");
        // With no active network, nothing reaches the server, so the room never gets a server id.
        shadowOf((ConnectivityManager) shell.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CallTiles.tap(host, "6196");
        host.type(R.id.et_remark, "First").click(R.id.tv_send);
        host.type(R.id.et_remark, "Second").click(R.id.tv_send);
        host.until(() -> host.texts().contains(shell.getString(R.string.war_room_response_mssg)), 6000);
        // Only the first query was stored; the second was refused while the room waited for its
        // server id.
        assertEquals(1, QuarirenApplication.getDaoSession().getWarRoomQueryTableDao().count());
    }
}
