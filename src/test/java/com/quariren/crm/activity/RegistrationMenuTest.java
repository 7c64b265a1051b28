/*
 * Drives the overflow menu of RegistrationActivity. About shows the version, send log starts a
 * send chooser with a stream attached, and choosing Hindi in LanguageDialog brings up a new screen
 * in Hindi. Items are fired through pick, which reads the activity's private popup field by
 * reflection rather than tapping the popup.
 */
package com.quariren.crm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.utilities.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class RegistrationMenuTest {
    /** J04: the overflow menu's about, send log and language (Hindi restarts the screen in Hindi). */
    @Test
    public void aboutSendLogAndLanguage() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.until(() -> host.top() instanceof RegistrationActivity && host.shown(R.id.reg_text), 10000);
        RegistrationActivity screen = (RegistrationActivity) host.top();
        // The sendLog view is clicked before the first pick, which then reads the popup from the
        // activity.
        host.click(R.id.sendLog);
        pick(screen, R.id.menu_about);
        AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Version: 2.16.01(116)", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.dismiss();

        pick(screen, R.id.send_log);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        pick(screen, R.id.menu_language);
        host.run(100);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("LanguageDialog");
        dialog.requireView().findViewById(R.id.tv_hindi).performClick();
        dialog.requireView().findViewById(R.id.tv_Save).performClick();
        // Saving starts a new activity, so the wait is for a different top showing reg_text. The
        // stored language becomes hi, and the texts include the Hindi word for company.
        host.until(() -> host.top() != screen && host.shown(R.id.reg_text), 5000);
        assertEquals("hi", new SharedPreference(host.top()).getLanguage());
        assertTrue(host.texts(), host.texts().contains("कंपनी"));
    }

    /**
     * getDeclaredField throws NoSuchFieldException if there is no popup field. A popup that is
     * still null gives a NullPointerException.
     */
    private static void pick(RegistrationActivity screen, int item) throws Exception {
        java.lang.reflect.Field popup = RegistrationActivity.class.getDeclaredField("popup");
        popup.setAccessible(true);
        ((PopupMenu) popup.get(screen)).getMenu().performIdentifierAction(item, 0);
    }
}
