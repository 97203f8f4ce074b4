/*
 * Dispatches taps on the main dashboard's buttons and drawer items using the integer code fixed at
 * construction. Codes 0 to 16 open one screen each, with an explicit Intent built from the
 * fragment's context. Code 5 is the exception: it fills and shows the fragment's shared response
 * dialog with the rate notice. Every other code, including negative ones, toggles the fragment's
 * end-side drawer, so a code outside 0 to 16 opens or closes the menu instead of doing nothing.
 */
package com.zentelio.topup.fragments;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zentelio.topup.screens.AddMoney;
import com.zentelio.topup.screens.BankTransfer;
import com.zentelio.topup.screens.CalculatorActivity;
import com.zentelio.topup.screens.Complain;
import com.zentelio.topup.screens.DrivePackage;
import com.zentelio.topup.screens.GlobalRecharge;
import com.zentelio.topup.screens.GroupActivity;
import com.zentelio.topup.screens.History;
import com.zentelio.topup.screens.LoanActivity;
import com.zentelio.topup.screens.LoanRecordsActivity;
import com.zentelio.topup.screens.PayBill;
import com.zentelio.topup.screens.Profile;
import com.zentelio.topup.screens.Recharge;
import com.zentelio.topup.screens.RemittanceActivity;
import com.zentelio.topup.screens.SendMoney;
import com.zentelio.topup.screens.UserPageActivity;

public final class DashboardNavClick implements View.OnClickListener {
    /**
     * Code chosen when the listener is attached to a view. Values 0 to 16 map to the cases below,
     * and anything else falls through to the drawer toggle.
     */
    public final int action;
    public final DashboardFragment fragment;

    /**
     * The fragment must have responseMsg and drawerLayout set up before any tap whose code uses
     * them, because onClick reads them without null checks.
     */
    public DashboardNavClick(DashboardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // requireContext throws IllegalStateException if the fragment is detached when a tap
        // arrives, so every screen-opening case assumes an attached fragment.
        switch (action) {
            case 0:
                fragment.startActivity(new Intent(fragment.requireContext(), GlobalRecharge.class));
                break;
            case 1:
                fragment.startActivity(new Intent(fragment.requireContext(), Complain.class));
                break;

            case 2:
                fragment.startActivity(new Intent(fragment.requireContext(), Recharge.class));
                break;
            case 3:
                fragment.startActivity(new Intent(fragment.requireContext(), SendMoney.class));
                break;
            case 4:
                fragment.startActivity(new Intent(fragment.requireContext(), GroupActivity.class));
                break;
            case 5: // Rate notice dialog
                // The dialog is shown before its message and default action are set. The title is
                // always "Rate Notice", and the body is whatever rateNotice holds at tap time.
                fragment.responseMsg.show();
                fragment.responseMsg.setMessage("Rate Notice", fragment.rateNotice);
                fragment.responseMsg.setDefaultAction();
                break;
            case 6:
                fragment.startActivity(new Intent(fragment.requireContext(), DrivePackage.class));
                break;
            case 7:

               fragment.startActivity(new Intent(fragment.requireContext(), LoanActivity.class));

                break;
            case 8:

               fragment.startActivity(new Intent(fragment.requireContext(), BankTransfer.class));

                break;
            case 9:
                fragment.startActivity(new Intent(fragment.requireContext(), RemittanceActivity.class));
                break;
            case 10:

                fragment.startActivity(new Intent(fragment.requireContext(), PayBill.class));

                break;
            case 11:
                fragment.startActivity(new Intent(fragment.requireContext(), UserPageActivity.class));
                break;
            case 12:
                fragment.startActivity(new Intent(fragment.requireContext(), LoanRecordsActivity.class));
                break;
            case 13: // History intent

                fragment.startActivity(new Intent(fragment.requireContext(), History.class));

                break;
            case 14:
                fragment.startActivity(new Intent(fragment.requireContext(), AddMoney.class));
               break;
            case 15:

                fragment.startActivity(new Intent(fragment.requireContext(), CalculatorActivity.class));

                break;
            // Codes 0 to 16 are the fixed destinations. A new screen needs an unused code here and
            // the same code passed where the listener is created, or the tap will toggle the
            // drawer instead.
            case 16:
                fragment.startActivity(new Intent(fragment.requireContext(), Profile.class));
                break;

            default: //ToggleDrawer
                // The drawer is looked up on the END edge. If none is found, the check counts as
                // false and openDrawer runs. Otherwise closeDrawer runs when isDrawerOpen reports true.
                if (fragment.drawerLayout.isDrawerOpen(Gravity.END))
                    fragment.drawerLayout.closeDrawer(Gravity.END);
                else
                    fragment.drawerLayout.openDrawer(Gravity.END);
                break;
        }

    }
}
