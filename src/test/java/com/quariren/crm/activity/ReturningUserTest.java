/*
 * Drives a returning user through the PIN screen in three rounds on one AppHost. In the first
 * round, picking the first company on the grid leads to LoginActivity. In the second, the
 * add-company and forgot-PIN screens are checked. In the third, a long-press delete empties the
 * stored company list and the app falls back to registration. Each round starts with enterPin,
 * which relaunches the app, shows that a wrong PIN is refused, and returns the grid after the
 * right PIN.
 */
package com.quariren.crm.activity;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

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
public class ReturningUserTest {
    /** J03: PIN, company grid, pick DEMO into the shell; add company, forgot PIN, long-press delete. */
    @Test
    public void pinCompanyGridPickAddForgotDelete() {
        AppHost host = new AppHost();
        host.signIn();
        RecyclerView grid = enterPin(host);
        grid.getChildAt(0).findViewById(R.id.item_company).performClick();
        host.until(() -> host.top() instanceof LoginActivity, 15000);

        grid = enterPin(host);
        host.click(R.id.add_company);
        // Both views are kept here and read again after forget_pin is tapped, so the checks at the
        // end see whatever that flow fills into these fields.
        EditText code = host.top().findViewById(R.id.et_company_code), mobile = host.top().findViewById(R.id.et_mobile_no);
        assertEquals("9876500001", mobile.getText().toString());
        assertFalse(mobile.isEnabled());
        host.type(R.id.et_company_code, "demo").click(R.id.tv_submit);
        // Entering the code of a company already on the grid must show the already-exists message
        // instead of adding a second entry.
        assertTrue(host.texts(), host.texts().contains(host.top().getString(R.string.comp_already_exist)));
        host.top().onBackPressed();
        host.click(R.id.forget_pin);
        assertEquals("DEMO", code.getText().toString());
        assertFalse(code.isEnabled() || mobile.isEnabled());

        grid = enterPin(host);
        grid.getChildAt(0).findViewById(R.id.item_company).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Gives the delete confirmed in the dialog time to finish before the stored company list
        // is read.
        host.run(200);
        assertTrue(new SharedPreference(host.top()).getCompanyList().getCompanyInfoArrayList().isEmpty());
        // With no company left, the app must return to registration, showing the mobile-number
        // field and the registration text.
        assertTrue(host.texts(), host.shown(R.id.et_mobile_no) && host.texts().contains(host.top().getString(R.string.registration_text)));
    }

    /**
     * Relaunches the app and waits for the PIN screen, recognised by its forget_pin link. The PIN
     * is typed into et_company_code: a wrong one must show the PIN error, then the right one leads
     * to the grid, which is returned once the demo company's name shows.
     */
    private static RecyclerView enterPin(AppHost host) {
        host.launch();
        host.until(() -> host.top() instanceof RegistrationActivity && host.shown(R.id.forget_pin), 10000);
        host.type(R.id.et_company_code, "9999").click(R.id.tv_submit);
        assertTrue(host.texts(), host.texts().contains(host.top().getString(R.string.generate_pin_error)));
        host.type(R.id.et_company_code, "1234").click(R.id.tv_submit);
        RecyclerView grid = host.top().findViewById(R.id.rv_list_company);
        // Lets the grid bind its rows, since callers click getChildAt(0), which needs laid-out
        // children.
        host.run(100);
        assertTrue(host.texts(), host.texts().contains("Demo Service"));
        return grid;
    }
}
