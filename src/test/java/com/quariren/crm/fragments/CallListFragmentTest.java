/*
 * Checks the engineer's call list: loading from the server, the filter and sort dialogs, the map
 * button, and every filter branch set through preferences. rows creates and binds a fresh view
 * holder for each adapter position, so rows off screen are reached too. ids joins the caller-id
 * texts with spaces, and other tests use it to wait on the list. filtered writes a filter and sort
 * order to company preferences, then asks the shown fragment to reload, so each branch is checked
 * without dialogs.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;

import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.gsonModels.CallFilter;
import com.quariren.crm.utilities.CompanyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import fenraDor.pendingPartTable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class CallListFragmentTest {
    /** The rows of a list, each bound as it would be shown; the row's view of the given id. */
    public static List<View> rows(RecyclerView list, int id) {
        // Each found view goes into the result in adapter order.
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A list with no adapter gives an empty result.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Holders are not attached to the list; binding still sets the listeners and tags the
            // tests click and read.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // The entry is null when the bound row has no view with that id.
            out.add(holder.itemView.findViewById(id));
        }
        return out;
    }

    /**
     * Rows become space-joined ids, for example "C1002 C1004".
     */
    public static String ids(LoginActivity shell) {
        StringBuilder out = new StringBuilder();
        for (View v : rows(shell.findViewById(R.id.call_list), R.id.tv_caller_id))
            out.append(((TextView) v).getText()).append(' ');
        // trim drops the last space; an empty list gives "".
        return out.toString().trim();
    }

    @Test
    public void engineerSeesCallsFromServerFiltersSortsAndMaps() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        host.until(() -> ids(shell).split(" ").length == 4, 10000);
        // Each lookahead needs one id somewhere, so all four must be present in any order.
        assertTrue(ids(shell), ids(shell).matches("(?=.*C1001)(?=.*C1002)(?=.*C1003)(?=.*C1004).*"));

        host.click(R.id.im_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tv_services).performClick();
        // Only the row whose tv_name reads "Repair" is clicked.
        for (View row : rows(filter.findViewById(R.id.filter_list), R.id.itemView))
            if ("Repair".contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText()))
                row.performClick();
        filter.findViewById(R.id.tv_apply).performClick();
        // Two calls remain under the Repair filter.
        host.until(() -> ids(shell).split(" ").length == 2, 5000);

        host.click(R.id.iv_sorting);
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.item_list1);
        // Sort option 3 orders the two as C1004 C1002; option 2 reverses them.
        options.getAdapter().getView(3, null, options).findViewById(R.id.rl_row).performClick();
        host.until(() -> ids(shell).equals("C1004 C1002"), 5000);
        host.click(R.id.iv_sorting);
        options = ShadowDialog.getLatestDialog().findViewById(R.id.item_list1);
        options.getAdapter().getView(2, null, options).findViewById(R.id.rl_row).performClick();
        host.until(() -> ids(shell).equals("C1002 C1004"), 5000);

        // The first row's location icon must open CallMapFragment with its navigation button
        // shown.
        rows(shell.findViewById(R.id.call_list), R.id.im_location).get(0).performClick();
        host.run(500);
        assertTrue(shell.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CallMapFragment);
        assertTrue(host.shown(R.id.iv_startnavigation));
    }

    /** The list's ids with only the given filter picked (and the given sort order). */
    static String filtered(AppHost host, LoginActivity shell, String sort, Consumer<CallFilter> pick) {
        // A new CallFilter holds only what the lambda adds.
        CallFilter filter = new CallFilter();
        pick.accept(filter);
        new CompanyPreference(shell).setFilterList(filter);
        new CompanyPreference(shell).setSortOrder(sort);
        ((CallListFragment) shell.getSupportFragmentManager().findFragmentById(R.id.content_frame)).fetchDataFromTb();
        host.run(500);
        return ids(shell);
    }

    @Test
    public void filterAndSortBranches() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        host.until(() -> ids(shell).split(" ").length == 4, 10000);
        // List filters hold resource ids written as strings, for example "" +
        // R.string.transferred.
        assertEquals("C1003", filtered(host, shell, "2", f -> f.getTransferredLst().add("" + R.string.transferred)));
        assertEquals("C1002", filtered(host, shell, "2", f -> f.getVipList().add("" + R.string.vip)));
        assertEquals("C1001 C1004", filtered(host, shell, "2", f -> f.getWarrantyStatus().add("1")));
        assertEquals("C1004", filtered(host, shell, "2", f -> { f.getServiceTypeLst().add("2"); f.getProductCatLst().add("11"); }));
        assertTrue(filtered(host, shell, "2", f -> f.getAppointmentList().add("" + R.string.appointment_missed)).matches("C1002( C1001)?"));
        assertTrue(filtered(host, shell, "2", f -> f.getAppointmentList().add("" + R.string.appointment_due)).matches("(C1001 )?C1004"));
        assertEquals("C1002", filtered(host, shell, "2", f -> f.getPendingLst().add("" + R.string.pending_without_part)));
        // No pending-part rows exist yet, so the with-part filter matches nothing.
        assertEquals("", filtered(host, shell, "2", f -> f.getPendingLst().add("" + R.string.pending_with_part)));
        pendingPartTable part = new pendingPartTable();
        part.setCallId("C1002");
        // A pending part for C1002 flips both pending filters: with-part now gives C1002 and
        // without-part gives nothing.
        QuarirenApplication.getDaoSession().getPendingPartTableDao().insert(part);
        assertEquals("C1002", filtered(host, shell, "2", f -> f.getPendingLst().add("" + R.string.pending_with_part)));
        assertEquals("", filtered(host, shell, "2", f -> f.getPendingLst().add("" + R.string.pending_without_part)));
        // With no filter, sort orders "2", "3" and "0" give three different orders of all four
        // calls.
        assertEquals("C1002 C1003 C1001 C1004", filtered(host, shell, "2", f -> { }));
        assertEquals("C1004 C1001 C1003 C1002", filtered(host, shell, "3", f -> { }));
        assertEquals("C1003 C1002 C1001 C1004", filtered(host, shell, "0", f -> { }));
    }
}
