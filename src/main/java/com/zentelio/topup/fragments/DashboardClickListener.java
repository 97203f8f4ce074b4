/*
 * Routes taps on BkashDashboardFragment's views by a mode number fixed at construction. Modes 0
 * and 1 start the balance reveal animations, and mode 4 toggles the end-side drawer. Every other
 * mode opens a screen through an explicit Intent built from the fragment's context. Each case
 * reads the fragment's fields at tap time, so those fields must be set before the first tap.
 */
package com.zentelio.topup.fragments;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zentelio.topup.fragments.BkashDashboardFragment.BalanceIconReveal;
import com.zentelio.topup.fragments.BkashDashboardFragment.BalanceTextReveal;
import com.zentelio.topup.screens.AddMoney;
import com.zentelio.topup.screens.BankTransfer;
import com.zentelio.topup.screens.LoanActivity;
import com.zentelio.topup.screens.PayBill;
import com.zentelio.topup.screens.Recharge;
import com.zentelio.topup.screens.RemittanceActivity;
import com.zentelio.topup.screens.SavingsActivity;
import com.zentelio.topup.screens.SendMoney;

public final class DashboardClickListener implements View.OnClickListener {
    /**
     * Values 0 to 9 have their own case; any other value, including negatives, opens BankTransfer.
     */
    public final int mode;

    public final BkashDashboardFragment fragment;

    public DashboardClickListener(BkashDashboardFragment bkashDashboardFragment, int mode) {
        this.mode = mode;
        this.fragment = bkashDashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The reveal starts only while the balance text still equals that string resource,
                // so a tap while the balance is already shown does nothing. Modes 0 and 1 differ
                // only in which reveal class they start.
                if (fragment.balanceText.getText().toString().equals(fragment.getString(2132017364))) {
                    fragment.balanceIcon.startAnimation(fragment.iconAnimation);
                    fragment.balanceText.startAnimation(fragment.textAnimation);
                    new BalanceTextReveal(fragment).start();
                }
                return;
            case 1:
                if (fragment.balanceText.getText().toString().equals(fragment.getString(2132017364))) {
                    fragment.balanceIcon.startAnimation(fragment.iconAnimation);
                    fragment.balanceText.startAnimation(fragment.textAnimation);
                    new BalanceIconReveal(fragment).start();
                }
                return;
            case 2:
                // requireContext() throws IllegalStateException if the fragment has been detached
                // by the time the tap arrives.
                fragment.startActivity(new Intent(fragment.requireContext(), LoanActivity.class));
                return;
            case 3:
                fragment.startActivity(new Intent(fragment.requireContext(), SavingsActivity.class));
                return;
            case 4:
                // Gravity.END is the trailing edge, the right side in left-to-right layouts; a tap
                // closes the drawer when it is open and opens it otherwise.
                if (fragment.drawerLayout.isDrawerOpen(Gravity.END)) {
                    fragment.drawerLayout.closeDrawer(Gravity.END);
                } else {
                    fragment.drawerLayout.openDrawer(Gravity.END);
                }
                return;
            case 5:
                fragment.startActivity(new Intent(fragment.requireContext(), SendMoney.class));
                return;
            case 6:
                fragment.startActivity(new Intent(fragment.requireContext(), Recharge.class));
                return;
            case 7:
                fragment.startActivity(new Intent(fragment.requireContext(), PayBill.class));
                return;
            case 8:
                fragment.startActivity(new Intent(fragment.requireContext(), RemittanceActivity.class));
                return;
            case 9:
                fragment.startActivity(new Intent(fragment.requireContext(), AddMoney.class));
                return;
            // Catches mode 10 and every value above 9, along with negatives.
            default:
                fragment.startActivity(new Intent(fragment.requireContext(), BankTransfer.class));
                return;
        }
    }
}
