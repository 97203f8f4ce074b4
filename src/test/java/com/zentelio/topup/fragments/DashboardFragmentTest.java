/*
 * Checks MainActivity's dashboard tab against the Server's data for ADMIN. open selects the tab,
 * waits for the fragment and then for its three mobile banking services with the loading dialog
 * closed. The test reads the filled views, dismisses the notice, taps each shortcut in turn and
 * opens the drawer. It then reopens the tab to check that the notice does not show a second time.
 */
package com.zentelio.topup.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zentelio.topup.AppTest;
import com.zentelio.topup.MainActivity;
import com.zentelio.topup.R;
import com.zentelio.topup.screens.*;

import org.junit.Test;

/** The dashboard tab (DashboardFragment). */
public class DashboardFragmentTest extends AppTest {
    static DashboardFragment open(MainActivity a, BottomNavigationView nav) {
        nav.setSelectedItemId(R.id.nav_dashboard);
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof DashboardFragment);
        DashboardFragment f = (DashboardFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Three is the number of banking services the server returns; waiting for the dialog as
        // well means the load has ended.
        waitFor(() -> f.mobileBankingList.size() == 3 && !f.loading.isShowing());
        return f;
    }

    @Test
    public void fillsFromServerShowsNoticeOnceAndOpensEachDestination() {
        login(ADMIN);
        MainActivity a = start(MainActivity.class);
        BottomNavigationView nav = a.findViewById(R.id.bottom_navigation);
        DashboardFragment f = open(a, nav);
        View v = f.requireView();
        // Name and phone appear twice, once in the header and once in the navigation drawer.
        assertEquals("Rahim Uddin\n01711111111\n5000.0\nRahim Uddin\n01711111111", f.nameText.getText() + "\n" + f.phoneText.getText()
                + "\n" + f.balanceText.getText() + "\n" + f.navName.getText() + "\n" + f.navPhone.getText());
        assertEquals(2, f.sliderItems.size());
        assertEquals("Service notice: bank transfers are processed within 24 hours.", f.noticeText.getText().toString());
        assertEquals("demo-pay-key", DashboardFragment.apiKey);
        assertEquals("Notice", f.responseMsg.titleView.getText().toString());
        // The notice shows when the tab first opens, and OK must hide it.
        f.responseMsg.okButton.performClick();
        assertFalse(f.responseMsg.isShowing());
        v.findViewById(R.id.rechargeCard1).performClick();
        assertEquals("Rate Notice: Remittance rate today: 1 USD = 120 BDT.", f.responseMsg.titleView.getText() + ": " + f.responseMsg.textView.getText());
        // ids and screens are parallel arrays: a click on ids[i] must start screens[i], so both
        // arrays change together.
        int[] ids = {R.id.show, R.id.balanceCard, R.id.sendCard, R.id.mBankingCard, R.id.savingCard, R.id.payBillCard, R.id.savingsCard,
                R.id.loanCard, R.id.rechargeCard, R.id.formBtn, R.id.aboutBtn, R.id.changePassword, R.id.termsAndCondition, R.id.rateUs,
                R.id.shareAppBtn, R.id.profilePhoto};
        Class<?>[] screens = {GlobalRecharge.class, Complain.class, Recharge.class, SendMoney.class, GroupActivity.class,
                DrivePackage.class, LoanActivity.class, BankTransfer.class, RemittanceActivity.class, PayBill.class,
                UserPageActivity.class, LoanRecordsActivity.class, History.class, AddMoney.class, CalculatorActivity.class, Profile.class};
        for (int i = 0; i < ids.length; i++) {
            v.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), started(a));
        }
        f.recyclerView.getChildAt(1).performClick();
        Intent banking = nextIntent(a);
        // The second banking row starts MobileBanking with the service extra Nagad.
        assertEquals(MobileBanking.class.getName() + " Nagad", banking.getComponent().getClassName() + " " + banking.getStringExtra("service"));
        v.findViewById(R.id.menu).performClick();
        waitFor(() -> HomeDashboardTest.drawerOpen(f.drawerLayout));
        // Leaving the tab and coming back yields a new DashboardFragment whose notice must not
        // show again.
        nav.setSelectedItemId(R.id.nav_history);
        DashboardFragment again = open(a, nav);
        assertFalse(again.responseMsg.isShowing());
    }
}
