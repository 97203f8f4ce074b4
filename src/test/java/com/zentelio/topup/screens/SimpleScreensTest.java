package com.zentelio.topup.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zentelio.topup.AppTest;
import com.zentelio.topup.MainActivity;
import com.zentelio.topup.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J17: the screens with no first-commit logic open from the dashboards, show their title and go back. */
public class SimpleScreensTest extends AppTest {
    /** Opens the screen from the card, checks its title, its press-and-hold fields (kind >= 0) and its way back. */
    static void opens(Activity from, View card, Class<? extends Activity> type, String title, boolean backKind, int hold) {
        card.performClick();
        Activity a = UsersTest.next(from, type);
        assertEquals(title + "\n", texts(a.findViewById(R.id.screenTitle)));
        if (hold >= 0) {
            ScreenTouchListener touch = new ScreenTouchListener((AppCompatActivity) a, hold);
            touch.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100)); // the hold's 3 s pass
            touch.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        View back = a.findViewById(R.id.akSB);
        assertEquals(backKind, back != null);
        if (backKind) back.performClick();
        else ((AppCompatActivity) a).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachScreenOpensAndGoesBack() {
        login(ADMIN);
        MainActivity main = start(MainActivity.class);
        RecyclerView banking = main.findViewById(R.id.homeBankingList);
        waitFor(() -> banking.getChildCount() > 0);
        opens(main, main.findViewById(R.id.homeLoan), LoanActivity.class, "Loan", false, -1);
        opens(main, main.findViewById(R.id.homeSavings), SavingsActivity.class, "Savings", false, -1);
        opens(main, main.findViewById(R.id.homeRecharge), Recharge.class, "Recharge", false, 3);
        opens(main, main.findViewById(R.id.homePayBill), PayBill.class, "Pay Bill", true, 2);
        opens(main, main.findViewById(R.id.homeProfile), Profile.class, "Profile", false, -1);
        opens(main, banking.getChildAt(0), MobileBanking.class, "Mobile Banking: bKash", true, 1);

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_dashboard);
        waitFor(() -> main.findViewById(R.id.shareAppBtn) != null);
        opens(main, main.findViewById(R.id.show), GlobalRecharge.class, "Global Recharge", true, -1);
        opens(main, main.findViewById(R.id.shareAppBtn), CalculatorActivity.class, "Calculator", true, -1);

        RegularPackage regular = Robolectric.buildActivity(RegularPackage.class).setup().get();
        assertEquals("Back\nRegular Package\n", texts(regular.getWindow().getDecorView()));
        regular.findViewById(R.id.akSB).performClick();
        assertTrue(regular.isFinishing());
        assertFalse(main.isFinishing());
    }
}
