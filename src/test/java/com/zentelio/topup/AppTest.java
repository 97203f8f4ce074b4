package com.zentelio.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zentelio.topup.extras.SharedPreferenceManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/**
 * Base of the app's tests: the backend stand-in runs once for all tests and its state goes back to the seed
 * (stubs/server/seed.json) before each test, with the app's session cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Seeded accounts: admin (PIN 1234, balance 5000), retailer (PIN 4321, 1000), dgm (PIN 1111, 300). */
    protected static final String ADMIN = "01711111111", RETAILER = "01722222222", DGM = "01733333333";

    @BeforeClass
    public static void startServer() throws Exception {
        Server.start();
    }

    @Before
    public void resetState() throws Exception {
        Server.reset();
        new SharedPreferenceManager(app()).clearSession();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the seeded account's token and PIN the way the app does after log-in; returns the live account. */
    protected static Map<String, Object> login(String phone) {
        Map<String, Object> account = Server.account(phone);
        SharedPreferenceManager prefs = new SharedPreferenceManager(app());
        prefs.setToken((String) account.get("token"));
        prefs.setUserPin((String) account.get("pin"));
        return account;
    }

    /** The balance the backend holds for this account. */
    protected static double balance(String phone) {
        return ((Number) Server.account(phone).get("balance")).doubleValue();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    /** Creates, starts, resumes and shows the activity. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next activity that from starts; returns its intent. */
    protected static Intent nextIntent(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The class name of the next activity that from starts, or the address of a link it opens. */
    protected static String started(Activity from) {
        Intent i = nextIntent(from);
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getDataString();
    }

    /** Checks that from starts type and starts it with that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = nextIntent(from);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return start(type, i);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    protected static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Location permission granted and a GPS fix in Dhaka. */
    protected static void fixLocation() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.81);
        fix.setLongitude(90.41);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** The account's history as the backend answers it to the app. */
    protected static String history(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getenv().getOrDefault("TOPUP_HOST", "127.0.0.1") + "/api/histories").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + Server.account(phone).get("token"));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Runs the main looper (its clock moving 50 ms a round) until the condition holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts the view tree shows, one per line (an empty field shows its hint in brackets). */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            String s = t.getText().toString().trim();
            if (s.isEmpty() && t instanceof EditText && t.getHint() != null) s = "[" + t.getHint() + "]";
            if (!s.isEmpty()) out.append(s).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
