/*
 * Walks the sign-up chain against the server that AppHost runs, using the app's JsonRequests
 * builders. The chain goes through registration, the one-time code check, the next token that
 * serves as password, and login. A menu call follows, then token expiry and renewal. post sends
 * raw JSON over HttpURLConnection and parses the reply. At each step a wrong input (code, password
 * with an extra character, expired token) is shown to fail before the right one is used.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.quariren.crm.AppHost;
import com.quariren.crm.utilities.JsonRequests;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The stand-in's rules the sign-up and every later call rest on, fed by the app's request builders. */
@RunWith(RobolectricTestRunner.class)
public class CrmServerRulesTest {
    private static final String MOBILE = "9876500002";

    private static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHost.server().port() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so refusals must come back as JSON with
        // their own WSState or messageCode.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String signIn() throws Exception {
        assertEquals("1", post("/CrmWS/CS/registration", JsonRequests.getRegistrationJson(MOBILE, "DEMO")).getString("WSState"));
        String otp = AppHost.server().lastOtp(MOBILE);
        // The wrong code always differs from the real one: 111111 is used when the real code is
        // 000000.
        String wrong = otp.equals("000000") ? "111111" : "000000";
        assertEquals("0", post("/crm/verifyOTPNum", JsonRequests.getOtpJson(MOBILE, "DEMO", wrong)).getString("WSState"));
        String loginId = post("/crm/verifyOTPNum", JsonRequests.getOtpJson(MOBILE, "DEMO", otp)).getString("loginId");
        // The "id" returned by getNextToken serves as the login password.
        String password = post("/crm/getNextToken", JsonRequests.getNextToken(MOBILE, "DEMO", loginId)).getString("id");
        assertEquals("0", post("/crm/login", JsonRequests.getLoginJson(loginId, password + "x", "DEMO")).getString("WSState"));
        return post("/crm/login", JsonRequests.getLoginJson(loginId, password, "DEMO")).getString("authToken");
    }

    @Test
    public void oneTimeCodeAndPasswordAreCheckedAndAnExpiredTokenIsRenewed() throws Exception {
        String token = signIn();
        assertEquals("1", post("/crm/getMenuList", JsonRequests.getMenuList(token, "100")).getString("WSState"));

        AppHost.server().expireTokens();
        // An expired token gets the messageCode WAE000099 rather than the menu.
        assertEquals("WAE000099", post("/crm/getMenuList", JsonRequests.getMenuList(token, "100")).getString("messageCode"));
        // getToken, called with the expired token in the app-theme body, returns a new token.
        String renewed = post("/crm/getToken", JsonRequests.getAppThemeJson(token, "100")).getString("authToken");
        assertNotEquals(token, renewed);
        assertEquals("1", post("/crm/getMenuList", JsonRequests.getMenuList(renewed, "100")).getString("WSState"));
        // The old token stays refused after renewal.
        assertEquals("WAE000099", post("/crm/getMenuList", JsonRequests.getMenuList(token, "100")).getString("messageCode"));
    }
}
