package com.quariren.crm.fragments;

import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.RemoteMessage;
import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.firebaseService.FireBaseMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import androidx.viewpager.widget.ViewPager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class WarRoomFragmentTest {
    private final AppHost host = new AppHost();

    @Test
    public void aQueryIsQueuedAndTheReplyShowsInTheReceivedTab() {
        LoginActivity shell = CallTiles.openCall(host, "C1001");
        CallTiles.tap(host, "6196");
        System.out.println("ROOM " + CallTiles.shown(shell) + host.texts());
        host.click(R.id.tv_send);
        System.out.println("EMPTY " + host.texts());
        host.type(R.id.et_remark, "Compressor trips after ten minutes").click(R.id.tv_send);
        System.out.println("SENT " + host.texts());
        host.until(() -> QuarirenApplication.getDaoSession().getWarRoomTableDao().loadAll().get(0).getWarRoomId() != null, 20000);
        System.out.println("ROOMID " + QuarirenApplication.getDaoSession().getWarRoomTableDao().loadAll().get(0).getWarRoomId());
        Robolectric.buildService(FireBaseMessages.class).create().get()
                .onMessageReceived(new RemoteMessage(Map.of("pushType", "SYNC", "appCompanyCode", "DEMO")));
        host.run(3000);
        ((ViewPager) shell.findViewById(R.id.war_room_pager)).setCurrentItem(1);
        host.run(500);
        System.out.println("RECEIVED " + host.texts());
        org.robolectric.Shadows.shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        android.view.ViewGroup replies = shell.findViewById(R.id.ll_receivedItems);
        ((android.view.ViewGroup) replies.getChildAt(0).findViewById(R.id.linearlayout_uploads)).getChildAt(0).performClick();
        host.until(() -> QuarirenApplication.getDaoSession().getDocumentTableDao().loadAll().get(0).getIsDelivered(), 20000);
        System.out.println("DOWNLOADED " + QuarirenApplication.getDaoSession().getDocumentTableDao().loadAll().get(0).getDocLocalPath()
          + " " + new java.io.File(com.quariren.crm.application.AppConts.PROJECT_PATH_WAR_ROOM_REPLY + "AC-install-guide.txt").length());
        host.click(R.id.tv_closeWarroom);
        System.out.println("CLOSE " + host.texts());
        host.run(3000);
        System.out.println("AFTER " + CallTiles.shown(shell) + " " + QuarirenApplication.getDaoSession().getWarRoomTableDao().count());
    }
}
