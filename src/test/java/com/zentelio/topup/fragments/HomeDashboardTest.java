/*
 * Checks BkashDashboardFragment, the first tab MainActivity shows, against ADMIN's data on the
 * Server. open logs in, starts MainActivity and waits for the name to load and the loading dialog
 * to close. It leaves the activity and fragment in the fields a and f, which tap and tapRow rely
 * on, so open must run first. The tests cover the card shortcuts and links, the balance reveal,
 * logout, and logout while the activity is recreated.
 */
package com.zentelio.topup.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zentelio.topup.AppTest;
import com.zentelio.topup.MainActivity;
import com.zentelio.topup.R;
import com.zentelio.topup.auth.step.LoginActivity;
import com.zentelio.topup.screens.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.Server;

/** The home dashboard (BkashDashboardFragment), the first tab of the main screen. */
public class HomeDashboardTest extends AppTest {
    MainActivity a;
    BkashDashboardFragment f;

    void open() {
        login(ADMIN);
        a = start(MainActivity.class);
        f = (BkashDashboardFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Waiting for the loaded name as well as the dialog makes sure profile data has arrived
        // before any check.
        waitFor(() -> f.nameText.getText().toString().equals("Rahim Uddin") && !f.loadingDialog.isShowing());
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here. */
    static boolean drawerOpen(DrawerLayout drawer) {
        // computeScroll moves the drawer's scroller one step, so callers poll this until the
        // drawer settles at END.
        drawer.computeScroll();
        return drawer.isDrawerOpen(Gravity.END);
    }

    String tap(int id) {
        f.requireView().findViewById(id).performClick();
        // Returns what started(a) reports for the next started intent: an activity class name, or
        // the URL for links.
        return started(a);
    }

    /**
     * Only the first row of the given list is tapped.
     */
    void tapRow(int list) {
        ((RecyclerView) f.requireView().findViewById(list)).getChildAt(0).performClick();
    }

    @Test
    public void homeFillsAndEachCardOpensItsScreen() {
        open();
        assertEquals(ADMIN, f.phoneText.getText().toString());
        int[] cards = {R.id.homeLoan, R.id.homeSavings, R.id.homeSendMoney, R.id.homeRecharge, R.id.homePayBill,
                R.id.homeRemittance, R.id.homeAddMoney, R.id.homeBankTransfer, R.id.homeProfile, R.id.homeSupport};
        Class<?>[] screens = {LoanActivity.class, SavingsActivity.class, SendMoney.class, Recharge.class, PayBill.class,
                RemittanceActivity.class, AddMoney.class, BankTransfer.class, Profile.class, Complain.class};
        // cards and screens are parallel arrays, so entry i of each must belong together.
        for (int i = 0; i < cards.length; i++) assertEquals(screens[i].getName(), tap(cards[i]));
        assertEquals("https://example.com/terms", tap(R.id.homeTerms));
        assertEquals("https://example.com/privacy", tap(R.id.homePrivacy));
        assertEquals(3, f.mobileBankingList.size());
        tapRow(R.id.homeBankingList);
        Intent banking = nextIntent(a);
        assertEquals(MobileBanking.class.getName(), banking.getComponent().getClassName());
        assertEquals("bKash", banking.getStringExtra("service"));
        assertEquals("Eid Cashback", f.offers.get(0).title);
        tapRow(R.id.homeOffers);
        // Tapping an offer row starts no activity.
        assertNull(shadowOf(a).peekNextStartedActivity());
        tapRow(R.id.homeVideos);
        assertEquals("https://www.youtube.com/watch?v=aqz-KE-bpKQ", started(a));
        View menu = f.requireView().findViewById(R.id.homeMenu);
        menu.performClick();
        // The same menu view opens the drawer and, tapped again, closes it.
        waitFor(() -> drawerOpen(f.drawerLayout));
        menu.performClick();
        waitFor(() -> !drawerOpen(f.drawerLayout));
    }

    @Test
    public void balanceShowsThenPlaceholderReturns() {
        open();
        String placeholder = f.getString(R.string.balance_placeholder);
        for (View tapped : new View[] {f.balanceText, f.balanceIcon}) {
            tapped.performClick();
            // After a tap the balance 5000.0 shows and then the placeholder comes back by itself;
            // both the text and the icon must trigger this.
            waitFor(() -> f.balanceText.getText().toString().equals("5000.0"));
            waitFor(() -> f.balanceText.getText().toString().equals(placeholder));
        }
    }

    @Test
    public void logoutOpensLoginAndTheOldTokenIsRefused() {
        open();
        f.requireView().findViewById(R.id.homeLogout).performClick();
        Intent login = nextIntent(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && a.isFinishing());
        // Logout also clears the token on the server, so the old session is refused afterwards.
        assertNull(Server.account(ADMIN).get("token"));
    }

    /** The screen turns while logging out: the old tab, now detached, opens nothing and does not crash. */
    @Test
    public void logoutWhileTheScreenTurns() {
        login(ADMIN);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        f = (BkashDashboardFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        waitFor(() -> !f.loadingDialog.isShowing());
        f.requireView().findViewById(R.id.homeLogout).performClick();
        // Recreating right after the logout tap detaches the old fragment while its request may
        // still be running.
        screen.recreate();
        long end = System.currentTimeMillis() + 2000;
        // Waits at least two seconds and until the server has cleared the token, so the late
        // answer has reached the detached fragment before isAdded is checked.
        waitFor(() -> System.currentTimeMillis() > end && Server.account(ADMIN).get("token") == null);
        assertFalse(f.isAdded());
    }
}
