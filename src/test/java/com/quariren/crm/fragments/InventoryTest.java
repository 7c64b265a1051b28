/*
 * Checks the inventory menu: good parts load first, and the defective radio swaps the list.
 * P-DRN01 serves as the good part and P-CMP15 as the defective one, and each must be absent from
 * the other view.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class InventoryTest {
    /** J33: my inventory from /getInventory, good parts first, defective ones on the other radio. */
    @Test
    public void myInventoryGoodAndDefective() {
        AppHost host = new AppHost();
        host.signIn();
        // Waits up to ten seconds for the good part to load.
        host.menu("6013").until(() -> host.texts().contains("P-DRN01"), 10000);
        assertFalse(host.texts().contains("P-CMP15"));
        host.click(R.id.radio_defective);
        assertTrue(host.texts(), host.texts().contains("P-CMP15") && !host.texts().contains("P-DRN01"));
    }
}
