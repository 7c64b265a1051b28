package com.quariren.crm.activity;

import static org.junit.Assert.*;

import com.quariren.crm.AppHost;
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
        assertEquals(45, db.getMenuListTableDao().count());
        assertTrue(db.getMenuListTableDao().queryBuilder().where(menuListTableDao.Properties.ScreenId.eq("6005")).count() > 0);
        CompanyPreference pref = new CompanyPreference(shell);
        assertTrue(pref.getIsMasterDataLoaded());
        assertFalse(pref.getAuthToken().isEmpty());
        assertTrue(host.texts(), host.texts().contains(shell.getString(com.quariren.crm.R.string.call_list)));
    }
}
