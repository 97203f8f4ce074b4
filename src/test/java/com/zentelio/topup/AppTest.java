package com.zentelio.topup;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zentelio.topup.extras.SharedPreferenceManager;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
