/*
 * Covers registration in two tests. The first signs in and checks what was stored from the server:
 * user 101, the My Calls name for screen 6005 at location 1, the master data flag and a non-empty
 * auth token. The second drives RegistrationActivity from launch through the company, OTP and PIN
 * steps, using expect to fill the inputs and wait for a message. Each step reuses the
 * et_company_code and et_mobile_no ids for its fields, so expect works on all three steps.
 */
package com.quariren.crm.activity;

import static org.junit.Assert.*;

import com.quariren.crm.AppHost;
import com.quariren.crm.R;
import com.quariren.crm.ShadowPlayServices;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.utilities.CompanyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fenraDor.DaoSession;
import fenraDor.menuListTableDao;
import fenraDor.userTable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class RegistrationActivityTest {
    /** J02: a new user registers DEMO and reaches the shell with the server's user and menu stored. */
    @Test
    public void registersCompanyUpToTheDrawer() {
        AppHost host = new AppHost();
        LoginActivity shell = host.signIn();
        DaoSession db = QuarirenApplication.getDaoSession();
        userTable user = db.getUserTableDao().loadAll().get(0);
        assertEquals("101", user.getUserId());
        assertEquals("Ravi Kumar", user.getUserName());
        assertEquals("My Calls", db.getMenuListTableDao().queryBuilder().where(menuListTableDao.Properties.ScreenId.eq("6005"),
                menuListTableDao.Properties.MenuLocation.eq("1")).unique().getMenuName());
        CompanyPreference pref = new CompanyPreference(shell);
        // Both the master data flag and a non-empty auth token must be stored before the call list
        // text is looked for.
        assertTrue(pref.getIsMasterDataLoaded());
        assertFalse(pref.getAuthToken().isEmpty());
        assertTrue(host.texts(), host.texts().contains(shell.getString(com.quariren.crm.R.string.call_list)));
    }

    /** J02 input checks: each wrong entry shows its message and stays on its step; a resent OTP goes on. */
    @Test
    public void inputChecksShowTheirMessages() {
        AppHost host = new AppHost();
        host.launch();
        host.until(() -> host.top() instanceof RegistrationActivity && host.shown(R.id.reg_text), 10000);
        // An empty company code with a ten-digit number gets enter_comp_code. A filled code with a
        // five-digit number then gets enter_moblie_no.
        expect(host, "", "9876500001", R.string.enter_comp_code);
        expect(host, "DEMO", "98765", R.string.enter_moblie_no);
        host.type(R.id.et_company_code, "DEMO").type(R.id.et_mobile_no, "9876500001").click(R.id.tv_submit);
        host.until(() -> host.shown(R.id.otp_text), 10000);
        expect(host, "12345", null, R.string.enter_otp);
        // A wrong OTP, 000000, keeps the screen on the OTP step, so the PIN field is still not
        // shown.
        host.type(R.id.et_company_code, "000000").click(R.id.tv_submit).run(500);
        assertFalse(host.shown(R.id.et_mobile_no));
        String first = AppHost.server().lastOtp("9876500001");
        // The resend is waited on until the server holds a different OTP for the number and the
        // host is no longer busy. The fresh OTP is what gets typed next.
        host.click(R.id.resend_text).until(() -> !first.equals(AppHost.server().lastOtp("9876500001")) && !host.busy(), 10000);
        host.type(R.id.et_company_code, AppHost.server().lastOtp("9876500001")).click(R.id.tv_submit);
        host.until(() -> host.shown(R.id.et_mobile_no), 10000);
        // On the PIN step, an empty PIN, a two-digit PIN, a missing confirmation and a mismatch of
        // 1234 against 4321 each bring their own message.
        expect(host, "", "", R.string.generate_pin_mssg);
        expect(host, "12", "12", R.string.generate_pin_lenght_error);
        expect(host, "1234", "", R.string.confirm_pin_mssg);
        expect(host, "1234", "4321", R.string.generate_pin_error);
        assertTrue(host.top() instanceof RegistrationActivity);
    }

    /**
     * A null second leaves the second field untouched, as on the OTP step. The wait looks up the
     * message in the top activity's resources.
     */
    private static void expect(AppHost host, String first, String second, int message) {
        host.type(R.id.et_company_code, first);
        if (second != null)
            host.type(R.id.et_mobile_no, second);
        host.click(R.id.tv_submit).until(() -> host.texts().contains(host.top().getString(message)), 6000);
    }
}
