/*
 * Runs MainActivity as the seeded admin account against the backend. The test first removes the
 * stored PIN, then waits until the activity has written "1234" back and the backend holds a
 * messaging token, steps through the bottom tabs waiting for each matching fragment, and checks
 * the floating button's target.
 */
package com.zentelio.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.fragments.BkashDashboardFragment;
import com.zentelio.topup.fragments.DashboardFragment;
import com.zentelio.topup.fragments.HistoryFragment;
import com.zentelio.topup.screens.CompanyActivity;

import java.util.Map;

import org.junit.Test;

/** The main screen's session check (its 401: LoginActivityTest), bottom navigation, messaging token and contacts button. */
public class MainActivityTest extends AppTest {
    static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void storesProfileSendsTokenAndSwitchesTabs() {
        Map<String, Object> account = login(ADMIN);
        SharedPreferenceManager prefs = new SharedPreferenceManager(app());
        // Without this removal the wait below could pass on the PIN that login already stored.
        prefs.editor.remove("user_pin").commit();
        MainActivity a = start(MainActivity.class);
        waitFor(() -> "1234".equals(prefs.sharedPreferences.getString("user_pin", "")) && account.get("fcm_token") != null);
        assertTrue(shown(a) instanceof BkashDashboardFragment);
        BottomNavigationView nav = a.findViewById(R.id.bottom_navigation);
        nav.setSelectedItemId(R.id.nav_dashboard);
        waitFor(() -> shown(a) instanceof DashboardFragment);
        nav.setSelectedItemId(R.id.nav_history);
        // The history tab counts as ready only once its three items have loaded.
        waitFor(() -> shown(a) instanceof HistoryFragment && ((HistoryFragment) shown(a)).historyItems.size() == 3);
        nav.setSelectedItemId(R.id.nav_home);
        waitFor(() -> shown(a) instanceof BkashDashboardFragment);
        a.findViewById(R.id.fab).performClick();
        assertEquals(CompanyActivity.class.getName(), started(a));
    }
}
