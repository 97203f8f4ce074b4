package com.zentelio.topup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.LocationManager;

import com.zentelio.topup.extras.Loading;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (not part of the test run; select it with -Dtest=StartApp): starts the backend stand-in,
 * launches SplashActivity, follows the app to the screen it opens and prints that screen's activity class name and
 * the texts its views show. -Dtopup.login=<seeded phone> starts with that account's session stored.
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        String phone = System.getProperty("topup.login", "");
        if (!phone.isEmpty()) login(phone);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        Intent[] next = new Intent[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
            if (asked != null && asked.requestCode == 1001) {
                // The app asked to turn location on: the user does, and comes back.
                LocationManager lm = (LocationManager) splash.getSystemService(Context.LOCATION_SERVICE);
                shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                shadow.receiveResult(asked.intent, Activity.RESULT_OK, null);
            } else if (asked != null && asked.intent.getComponent() != null) {
                next[0] = asked.intent;
            }
            return next[0] != null;
        });
        Activity screen = Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
        // The screen is ready when none of its progress dialogs shows.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof Loading && d.isShowing()
                && ((ContextWrapper) d.getContext()).getBaseContext() == screen));
        System.out.println("\n=== Screen: " + screen.getClass().getName() + " ===");
        System.out.print(texts(screen.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog ---");
            System.out.print(texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("===");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
