/*
 * Drives SplashActivity under Robolectric through three outcomes: location services off with no
 * session, a stored session, and a server that cannot be reached. locationOn switches the shadow
 * LocationManager's GPS and network providers together. opened waits for the splash to finish
 * before it reads which screen was started. The failure test stops the Server and restarts it in a
 * finally block, so later tests still find it running.
 */
package com.zentelio.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.zentelio.topup.auth.step.LoginRegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import server.Server;

/** The start screen checks the app key and location services, then opens the next screen. */
public class SplashActivityTest extends AppTest {
    /**
     * Both providers are switched together, so the splash sees location either fully on or fully
     * off.
     */
    static void locationOn(boolean on) {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /**
     * Waiting for isFinishing first means the started screen is read only after the splash has
     * handed over.
     */
    static String opened(SplashActivity a) {
        waitFor(a::isFinishing);
        return started(a);
    }

    @Test
    public void asksForLocationThenOpensLoginRegisterWithoutSession() {
        locationOn(false);
        SplashActivity a = start(SplashActivity.class);
        ShadowActivity s = shadowOf(a);
        // The settings request arrives asynchronously, so the test polls until a for-result intent
        // is queued before taking it.
        waitFor(() -> s.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult ask = s.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, ask.intent.getAction());
        assertEquals(1001, ask.requestCode);
        // Location is turned on before the result comes back, so the splash's check after
        // returning from settings finds it enabled.
        locationOn(true);
        s.receiveResult(ask.intent, Activity.RESULT_OK, null);
        // This test stores no login, so the splash goes to LoginRegisterActivity rather than
        // MainActivity.
        assertEquals(LoginRegisterActivity.class.getName(), opened(a));
    }

    @Test
    public void opensMainWithStoredSession() {
        login(ADMIN);
        locationOn(true);
        assertEquals(MainActivity.class.getName(), opened(start(SplashActivity.class)));
    }

    @Test
    public void reportsFailedConfigRequest() throws Exception {
        locationOn(true);
        // With the server stopped the config request fails; the error dialog must show and the
        // splash must stay open.
        Server.stop();
        try {
            SplashActivity a = start(SplashActivity.class);
            waitFor(a.responseMsg::isShowing);
            assertTrue(a.responseMsg.textView.getText().toString().startsWith("Network error"));
            assertFalse(a.isFinishing());
        } finally {
            Server.start();
        }
    }
}
