/*
 * Checks LoginActivity against the Server, and the session-expiry path from MainActivity back to
 * login. The first test reuses one activity for a wrong password, an unreachable URL and a correct
 * login, changing apiUrl and then restoring it. The second stores a session, nulls the token on
 * the server and follows the expiry dialog to LoginActivity.
 */
package com.zentelio.topup.auth.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zentelio.topup.AppTest;
import com.zentelio.topup.MainActivity;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;

import org.junit.Test;

import server.Server;

/** Log-in and session expiry. */
public class LoginActivityTest extends AppTest {
    @Test
    public void logsInAndRefusesWrongPassword() {
        fixLocation();
        SharedPreferenceManager prefs = new SharedPreferenceManager(app());
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.phoneInput, ADMIN);
        type(a, R.id.passwordInput, "wrong");
        click(a, R.id.loginButton);
        // A wrong password shows a toast, closes the progress dialog and starts no activity.
        waitFor(() -> toast("Invalid phone number or password"));
        assertFalse(a.progressDialog.isShowing());
        assertNull(shadowOf(a).peekNextStartedActivity());

        String url = a.apiUrl;
        // Port 1 on the loopback address makes the request fail, so the test sees the progress
        // dialog open and then close on the error.
        a.apiUrl = "http://127.0.0.1:1/api/login";
        click(a, R.id.loginButton);
        assertTrue(a.progressDialog.isShowing());
        waitFor(() -> !a.progressDialog.isShowing());

        a.apiUrl = url;
        type(a, R.id.passwordInput, "secret1");
        click(a, R.id.loginButton);
        assertEquals(MainActivity.class.getName(), started(a));
        // After a good login the stored token, the PIN kept under user_pin and the activity's
        // location must all match the server's account.
        assertEquals(Server.account(ADMIN).get("token"), prefs.getToken());
        assertEquals("1234", prefs.sharedPreferences.getString("user_pin", ""));
        assertEquals(a.location, Server.account(ADMIN).get("location"));
    }

    /** The main screen's session check meets a stale token: OK shows the loading dialog, clears the session, opens LoginActivity. */
    @Test
    public void staleSessionLeadsToLogin() {
        login(ADMIN);
        // Nulling the server's token makes the stored session stale, so MainActivity's session
        // check gets the Unauthenticated answer.
        Server.account(ADMIN).put("token", null);
        MainActivity main = start(MainActivity.class);
        ResponseMsg msg = main.responseMsg;
        waitFor(msg::isShowing);
        assertEquals("Unauthenticated.: Your session has expired, please log in again.", msg.titleView.getText() + ": " + msg.textView.getText());
        msg.okButton.performClick();
        assertTrue(main.loading.isShowing());
        Intent next = nextIntent(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag together with MainActivity finishing drops the expired screen from
        // the back stack; the stored token must then be empty.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && main.isFinishing());
        assertFalse(main.loading.isShowing());
        assertEquals("", new SharedPreferenceManager(app()).getToken());
    }
}
