/*
 * Opens the dashboard (drawer item 6001). The test checks that both graphs are listed with their
 * titles and that a redraw does not add bar rows. It also checks that the pending-requests tile
 * opens OfflineRequestCount, where force sync shows request_error.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class DashboardTest {
    /** J36: the graphs of the graph masters (bar rows once after a redraw), the pending-requests tile and its force sync. */
    @Test
    public void graphsAndPendingRequests() {
        AppHost host = new AppHost();
        host.signIn();
        host.menu("6001");
        RecyclerView graphs = host.top().findViewById(R.id.rv_graph);
        // The graph adapter must hold two graphs.
        host.until(() -> graphs.getAdapter().getItemCount() == 2, 10000);
        assertTrue(host.texts(), host.texts().contains("My calls by status") && host.texts().contains("My open calls by type"));
        host.until(() -> graphs.findViewById(R.id.ll_bar_chart) != null, 5000);
        // The bar-row count is saved before the redraw.
        int rows = ((LinearLayout) graphs.findViewById(R.id.ll_bar_chart)).getChildCount();
        assertTrue(rows > 0);
        // Rebinding every graph must not add rows again; the count after the redraw must equal the
        // saved count.
        graphs.getAdapter().notifyDataSetChanged();
        host.run(500);
        assertEquals("each bar row once after a redraw", rows, ((LinearLayout) graphs.findViewById(R.id.ll_bar_chart)).getChildCount());

        host.click(R.id.ll_pending_request);
        assertTrue(((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof OfflineRequestCount);
        // Force sync is polled until request_error is shown.
        host.click(R.id.force_syn_btn).until(() -> host.texts().contains(host.top().getString(R.string.request_error)), 5000);
    }
}
