package com.zentelio.topup.auth.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zentelio.topup.AppTest;
import com.zentelio.topup.MainActivity;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.SharedPreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** J3 log-in and J16 session expiry. */
public class LoginActivityTest extends AppTest {
    @Test
    public void logsInAndRefusesWrongPassword() {
        RegistrationTest.fixLocation();
        SharedPreferenceManager prefs = new SharedPreferenceManager(app());
        LoginActivity a = start(LoginActivity.class);
        RegistrationTest.type(a, R.id.phoneInput, ADMIN);
        RegistrationTest.type(a, R.id.passwordInput, "wrong");
        RegistrationTest.click(a, R.id.loginButton);
        waitFor(() -> "Invalid phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.progressDialog.isShowing());
        assertNull(shadowOf(a).peekNextStartedActivity());

        String url = a.apiUrl;
        a.apiUrl = "http://127.0.0.1:1/api/login";
        RegistrationTest.click(a, R.id.loginButton);
        assertTrue(a.progressDialog.isShowing());
        waitFor(() -> !a.progressDialog.isShowing());

        a.apiUrl = url;
        RegistrationTest.type(a, R.id.passwordInput, "secret1");
        RegistrationTest.click(a, R.id.loginButton);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Server.account(ADMIN).get("token"), prefs.getToken());
        assertEquals("1234", prefs.sharedPreferences.getString("user_pin", ""));
        assertEquals(a.location, Server.account(ADMIN).get("location"));
    }

    @Test
    public void staleSessionLeadsToLogin() {
        login(ADMIN);
        Server.account(ADMIN).put("token", null);
        MainActivity main = start(MainActivity.class);
        waitFor(main.responseMsg::isShowing);
        assertEquals("Your session has expired, please log in again.", main.responseMsg.textView.getText().toString());
        main.responseMsg.okButton.performClick();
        assertTrue(main.loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", new SharedPreferenceManager(app()).getToken());
    }
}
