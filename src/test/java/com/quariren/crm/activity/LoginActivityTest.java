/*
 * Walks the signed-in shell: the toolbar buttons, every drawer entry, and a manager's sign-in. The
 * drawer test reads the activity's private menuList by reflection and passes each group or child
 * to open. open records a name for what appeared, keyed by the entry's screen id, and adds any
 * layout problems to the two StringBuilder fields. The test then compares that map with a fixed
 * list of pairs and expects both builders to be empty. The manager test signs in with another
 * number and waits for the device token flag before reading the server's user row.
 */
package com.quariren.crm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.dto.MenuListModel;
import com.quariren.crm.dto.MenuValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common", qualifiers = "w411dp-h891dp-xxhdpi")
public class LoginActivityTest {
    /** The screens (by menu code) that show a view to tap, or a page or list, with no size at phone size. */
    private final StringBuilder unreachable = new StringBuilder();
    /** The screens (by menu code) that show a text that can't be read, or a tapped view with no word or image. */
    private final StringBuilder unreadable = new StringBuilder();

    /** J05: every drawer entry opens its screen; the toolbar's settings, menu, sort and import buttons. */
    @Test
    public void drawerAndToolbarOpenTheirScreens() throws Exception {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        host.click(R.id.iv_settings).run(100);
        // Settings puts SettingFragment in content_frame, and the menu button then brings back
        // CallListFragment.
        assertEquals("SettingFragment", shell.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass().getSimpleName());
        host.click(R.id.iv_menu).run(100);
        assertEquals("CallListFragment", shell.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass().getSimpleName());
        // A second tap on iv_menu, now on the call list, opens the drawer instead of swapping the
        // fragment.
        host.click(R.id.iv_menu);
        DrawerLayout drawer = shell.findViewById(R.id.drawer_layout);
        // The slide only moves as computeScroll is called, so isDrawerOpen is read after five
        // passes of the loop.
        for (int i = 0; i < 5; i++)
            host.run(0).top().findViewById(R.id.drawer_layout).computeScroll(); // the slide runs on drawing
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        host.click(R.id.iv_sorting);
        assertEquals("CustomSortingDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        ShadowDialog.getLatestDialog().dismiss();
        shell.findViewById(R.id.iv_import).performClick();
        // The import button starts a chooser, and the GET_CONTENT request is the intent wrapped
        // inside it.
        Intent chooser = shadowOf(shell).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        ExpandableListView menu = shell.findViewById(R.id.lv_left_menu);
        // menuList is private, so the test reaches the groups the drawer is built from through
        // reflection.
        java.lang.reflect.Field field = LoginActivity.class.getDeclaredField("menuList");
        field.setAccessible(true);
        @SuppressWarnings("unchecked") List<MenuListModel> groups = (List<MenuListModel>) field.get(shell);
        Map<String, String> opened = new HashMap<>();
        for (int g = 0; g < groups.size(); g++) {
            List<MenuValues> children = groups.get(g).getChildList();
            // A group with no child list is itself the entry, opened by its group position with
            // its first group value. Any other group is expanded first, so its children get flat
            // positions.
            if (children == null) {
                open(host, shell, menu, ExpandableListView.getPackedPositionForGroup(g), groups.get(g).getGroupList().get(0), opened);
            } else {
                menu.expandGroup(g);
                for (int c = 0; c < children.size(); c++)
                    open(host, shell, menu, ExpandableListView.getPackedPositionForChild(g, c), children.get(c), opened);
            }
        }
        // Pairs of screen id and the name open recorded. Web entries add the loaded URL, and 8888
        // is an intent to another app, so its value is the action plus the data.
        String[] expected = {"6001", "DashBoardFragment", "6005", "CallListFragment", "6003", "MarkAttendanceFragment",
                "6004", "MarkLeaveFragment", "6007", "EstimateFragment", "6022", "ExpenseFragment", "6014", "PartSearchFragment",
                "6049", "AccessorySelling", "6006", "CollectionFormFragment", "6008", "CollectionFormFragment",
                "7864", "CollectionFormFragment", "7863", "PaymentHistoryPage", "6024", "KnowledgeBankFragment",
                "6023", "TrainingScheduleFragment", "6072", "DealerVisitFragment", "6073", "CustomerVisitFragment",
                "6016", "VerifyProductFragment", "6042", "AuditingFragment", "6047", "CustomEditDialog",
                "6048", "CallAllocationFragment", "6013", "InventoryFragment", "8001", "CallHistoryFragment",
                "9998", "WebviewActivity " + AppHost.server().baseUrl() + "/page/help",
                "9999", "WebviewActivity " + AppHost.server().baseUrl() + "/page/portal",
                "8888", "android.intent.action.VIEW " + AppHost.server().baseUrl() + "/page/help", "9001", "RegistrationActivity"};
        // Stepping by two reads each id with its expected name. An id that was never opened gives
        // null and fails, with the id as the message.
        for (int i = 0; i < expected.length; i += 2)
            assertEquals(expected[i], expected[i + 1], opened.get(expected[i]));
        assertEquals("views with no size", "", unreachable.toString());
        assertEquals("texts that can't be read, tapped views with no word or image", "", unreadable.toString());
    }

    /** Opens one drawer entry, notes what it showed, and comes back to the shell's start screen. */
    private void open(AppHost host, LoginActivity shell, ExpandableListView menu, long packed, MenuValues entry, Map<String, String> opened) {
        // The latest dialog is noted before the click, so a dialog counts as this entry's screen
        // only if a different one is showing afterwards.
        Dialog before = ShadowDialog.getLatestDialog();
        menu.performItemClick(null, menu.getFlatListPosition(packed), 0);
        // Peeking leaves the started intent in place. Only an intent without a component, one
        // aimed outside the app, is used further down.
        Intent outside = shadowOf(shell).peekNextStartedActivity();
        host.run(0).until(() -> !host.busy(), 5000); // the user waits for the screen to load
        Fragment shown = shell.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        String what = shown == null ? null : shown.getClass().getSimpleName();
        // A ProgressDialog is only a loading indicator, so it is not taken as what the entry
        // opened.
        boolean dialog = ShadowDialog.getLatestDialog() != before && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        // The layout checks run on the window in front: the new dialog if there is one, otherwise
        // the top activity.
        android.view.View root = (dialog ? ShadowDialog.getLatestDialog().getWindow() : host.top().getWindow()).getDecorView();
        String none = com.quariren.crm.Ui.unreachable(root);
        if (!none.isEmpty())
            unreachable.append(entry.getScreenId()).append(": ").append(none).append("; ");
        String unread = com.quariren.crm.Ui.unreadable(root);
        if (!unread.isEmpty())
            unreadable.append(entry.getScreenId()).append(": ").append(unread).append("; ");
        // A dialog wins over a new activity, which wins over an outside intent. If none applies,
        // the fragment name stays, for example DashBoardFragment for 6001.
        if (dialog) {
            what = ShadowDialog.getLatestDialog().getClass().getSimpleName();
            ShadowDialog.getLatestDialog().dismiss();
        } else if (host.top() != shell) {
            what = host.top().getClass().getSimpleName();
            if (host.top() instanceof WebviewActivity)
                what += " " + ((android.webkit.WebView) host.top().findViewById(R.id.webview)).getUrl();
        } else if (outside != null && outside.getComponent() == null) {
            what = outside.getAction() + " " + outside.getData();
        }
        opened.put(entry.getScreenId(), what);
        // Each turn finishes the top activity and runs the host before reading the new top. The
        // loop stops at the shell, or when no activity is left.
        for (android.app.Activity top = host.top(); top != null && top != shell; top = host.run(0).top())
            top.finish();
    }

    /** A manager starts on the dashboard; TransparentActivity sends the device token over it and closes. */
    @Test
    public void managerGetsDashboardAndTokenIsSent() {
        AppHost host = new AppHost();
        // Number 9876500002 signs in as a manager, whose start screen is the dashboard rather than
        // the call list.
        LoginActivity shell = host.signIn("9876500002");
        assertEquals("DashBoardFragment", shell.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass().getSimpleName());
        // Waits until the shell is back on top and the token-sent flag is set. The row of user 100
        // must then hold the token kept in SharedPreference.
        host.until(() -> host.top() == shell && new com.quariren.crm.utilities.CompanyPreference(shell).getIsDeviceTokenSend(), 10000);
        String token = new com.quariren.crm.utilities.SharedPreference(shell).getDeviceToken();
        assertTrue(AppHost.server().lastRow("users", "userId", "100").contains("\"pushToken\":\"" + token + "\""));
    }
}
