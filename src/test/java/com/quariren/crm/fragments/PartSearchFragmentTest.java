/*
 * Part search from the drawer. Searching before choosing a brand shows a brand error. A brand,
 * search text and a picked part then lead to the check-stock view, which lists each warehouse with
 * its quantity and delivery time.
 */
package com.quariren.crm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.Ui;
import com.quariren.crm.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class PartSearchFragmentTest {

    /** J28: a part picked from the search list shows the warehouses that stock it (from the drawer, no part sale quantity). */
    @Test
    public void pickedPartShowsWarehouseStock() {
        AppHost host = new AppHost();
        LoginActivity main = host.signIn();
        Ui.menu(main, "Part Search");
        host.run(300).click(R.id.iv_partSearch);
        // The error text is formatted with "Brand" as the missing selection.
        assertEquals(main.getString(R.string.prod_cat_selection_error, "Brand"), Ui.snack(main));
        host.click(R.id.ll_brand);
        Ui.pick("CoolAir");
        host.type(R.id.edt_parts, "Comp").click(R.id.iv_partSearch).run(500);
        Ui.tap(host.top(), "#P-CMP15");
        // Picking a part returns to the main activity; submitting the warehouse step then lists
        // the stock.
        host.until(() -> host.top() == main, 6000).click(R.id.tv_submitPSWarehouse).run(500);
        assertTrue(host.texts(), host.texts().endsWith("[P-CMP15] [(P-CMP15)- Compressor 1.5 T] [Check stock] [Pune central store] [6] [1 day] [Mumbai depot] [2] [2 days]"));
    }
}
