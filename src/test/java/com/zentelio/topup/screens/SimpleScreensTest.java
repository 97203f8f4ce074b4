/*
 * Starts each simple screen in turn, checks its title text and closes it. A screen is closed by
 * its back button where the table says one exists, and by the system back dispatcher otherwise.
 */
package com.zentelio.topup.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zentelio.topup.AppTest;
import com.zentelio.topup.R;

import org.junit.Test;

/**
 * The screens that show only their title show it and go back, through their ActivityFinishClickListener
 * where one is named (the dashboard tests check that their cards open them).
 */
public class SimpleScreensTest extends AppTest {
    @Test
    public void eachScreenOpensAndGoesBack() {
        // Each row holds the activity class, its expected title, and whether the screen has an
        // akSB back button.
        Object[][] screens = {{LoanActivity.class, "Loan", false}, {SavingsActivity.class, "Savings", false},
                {Recharge.class, "Recharge", false}, {PayBill.class, "Pay Bill", true}, {Profile.class, "Profile", false},
                {MobileBanking.class, "Mobile Banking: bKash", true}, {GlobalRecharge.class, "Global Recharge", true},
                {CalculatorActivity.class, "Calculator", true}, {RegularPackage.class, "Regular Package", true}};
        for (Object[] s : screens) {
            // The table holds plain Objects, so the class has to be cast unchecked.
            @SuppressWarnings("unchecked")
            Class<AppCompatActivity> type = (Class<AppCompatActivity>) s[0];
            // Every screen gets the same service extra; only Mobile Banking shows it, appended to
            // its title.
            AppCompatActivity a = start(type, new Intent(app(), type).putExtra("service", "bKash"));
            assertEquals(s[1] + "\n", texts(a.findViewById(R.id.screenTitle)));
            View back = a.findViewById(R.id.akSB);
            // Checks that the layout agrees with the table, so a screen gaining or losing its back
            // button fails here.
            assertEquals(s[2], back != null);
            if (back != null) back.performClick();
            else a.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(a.isFinishing());
        }
    }
}
