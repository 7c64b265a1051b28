package com.quariren.crm.fragments;

import static org.junit.Assert.*;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.activity.ModelSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class VisitTest {
    /** J37: a customer visit of a call; the model chosen in ModelSelectionActivity reaches the issue row. */
    @Test
    public void customerVisitGetsTheChosenModel() {
        AppHost host = new AppHost();
        host.signIn();
        host.menu("6073").pickDate(R.id.ll_date, 0).type(R.id.et_callId, "C1001").click(R.id.tv_search)
                .until(() -> host.texts().contains("Anil Deshpande"), 10000);
        host.click(R.id.add_issue_view);
        LinearLayout issues = host.top().findViewById(R.id.ll_extra_kta);
        LinearLayout row = (LinearLayout) issues.getChildAt(issues.getChildCount() - 1);
        row.findViewById(R.id.ll_skuCode).performClick();
        host.until(() -> host.top() instanceof ModelSelectionActivity, 5000);
        host.click(R.id.ll_brand).choose("CoolAir");
        host.click(R.id.ll_product_cat).choose("Air Conditioner");
        host.click(R.id.ll_product).choose("( SAC )-Split AC");
        host.click(R.id.ll_model).choose("( CA-S18 )-CoolAir Split 1.8 T");
        host.until(() -> host.top() instanceof LoginActivity, 5000);
        assertEquals("CA-S18", ((TextView) row.findViewById(R.id.et_cust_code)).getText().toString());
    }
}
