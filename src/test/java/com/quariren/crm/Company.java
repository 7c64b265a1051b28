package com.quariren.crm;

import android.content.Context;

import com.quariren.crm.gsonModels.CompanyListModel;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.SharedPreference;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import stubserver.CrmServer;

/**
 * Company DEMO as registration and login leave it for Ravi (user 101): the company list and
 * current company in the preferences, and the base URL, user and a live auth token (from the
 * stand-in's /login) in the company database. For jobs that run in the background.
 */
public final class Company {
    /** A new database name, as registration gives. */
    public static String signedIn(Context context) {
        return signedIn(context, AppHost.server());
    }

    /** The same against a stand-in of the test's own, for a test that changes the server's data. */
    public static String signedIn(Context context, CrmServer server) {
        String DB = "db_" + System.currentTimeMillis() + "_DEMO";
        CompanyListModel.CompanyInfo info = new CompanyListModel.CompanyInfo();
        info.setCompanyCode("DEMO");
        info.setDbName(DB);
        info.setCompanyName("");
        CompanyListModel list = new CompanyListModel();
        list.setCompanyInfoArrayList(new ArrayList<>(java.util.List.of(info)));
        SharedPreference prefs = new SharedPreference(context);
        prefs.setCompanyList(list);
        prefs.setCurrentCompany(context, "DEMO");
        CompanyPreference company = new CompanyPreference(context, DB);
        company.setBaseUrl(server.baseUrl());
        company.setCompanyCode("DEMO");
        company.setUserId("101");
        company.setLoginId("ravi.k");
        company.setAuthToken(post(server, "/login", "{\"loginId\":\"ravi.k\",\"password\":\"Ravi@101\",\"companyCode\":\"DEMO\"}").optString("authToken"));
        return DB;
    }

    /** A POST straight to the stand-in, for what the test sets up or reads back. */
    public static JSONObject post(CrmServer server, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
