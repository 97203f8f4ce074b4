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

/**
 * One listener serves all dashboard buttons. Codes 0 to 4 and 6 to 16 each open one screen, 5
 * shows the rate notice, and any other value toggles the end drawer. A new screen needs a code not
 * yet used, since an unmatched value falls through to the drawer toggle.
 */
public final class DashboardNavClick implements View.OnClickListener {
    public final int action;
    public final DashboardFragment fragment;

    public DashboardNavClick(DashboardFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.startActivity(new Intent(fragment.I(), GlobalRecharge.class));
                break;
            case 1:
                fragment.startActivity(new Intent(fragment.I(), Complain.class));
                break;

            case 2:
                fragment.startActivity(new Intent(fragment.I(), Recharge.class));
                break;
            case 3:
                fragment.startActivity(new Intent(fragment.I(), SendMoney.class));
                break;
            case 4:
                fragment.startActivity(new Intent(fragment.I(), GroupActivity.class));
                break;
            case 5: // Rate notice dialog
                fragment.responseMsg.show();
                // rateNotice becomes the dialog body under the fixed "Rate Notice" title.
                fragment.responseMsg.setContent("Rate Notice", fragment.rateNotice);
                fragment.responseMsg.setDismissAction();
                break;
            case 6:
                fragment.startActivity(new Intent(fragment.I(), DrivePackage.class));
                break;
            case 7:

               fragment.startActivity(new Intent(fragment.I(), LoanActivity.class));

                break;
            case 8:

               fragment.startActivity(new Intent(fragment.I(), BankTransfer.class));

                break;
            case 9:
                fragment.startActivity(new Intent(fragment.I(), RemittanceActivity.class));
                break;
            case 10:

                fragment.startActivity(new Intent(fragment.I(), PayBill.class));

                break;
            case 11:
                fragment.startActivity(new Intent(fragment.I(), UserPageActivity.class));
                break;
            case 12:
                fragment.startActivity(new Intent(fragment.I(), LoanRecordsActivity.class));
                break;
            case 13: // History intent

                fragment.startActivity(new Intent(fragment.I(), History.class));

                break;
            case 14:
                fragment.startActivity(new Intent(fragment.I(), AddMoney.class));
               break;
            case 15:

                fragment.startActivity(new Intent(fragment.I(), CalculatorActivity.class));

                break;
            case 16:
                fragment.startActivity(new Intent(fragment.I(), Profile.class));
                break;

            default: //ToggleDrawer
                // The drawer is looked up on the END edge. If none is found, the check counts as
                // false and p() runs. Otherwise c() runs when DrawerLayout.m() reports true.
                View drawerView = fragment.drawerLayout.e(Gravity.END);
                if (drawerView != null ? DrawerLayout.m(drawerView) : false)
                    fragment.drawerLayout.c();
                else
                    fragment.drawerLayout.p();
                break;
        }

    }
}
