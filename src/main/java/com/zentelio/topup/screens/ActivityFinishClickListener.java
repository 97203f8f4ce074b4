/*
 * Handles a back-style button click for many screens. The action code fixed at construction picks
 * which screen class activity is cast to, and that screen is then finished. Codes 0 to 14 each
 * name one screen class, and any other code falls to SendMoney, which is how SendMoney's action 15
 * is served. Code 4 is the one case that does not finish: it leaves the Complain screen open and
 * starts ChatActivity on top of it.
 */
package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.view.View;

public final class ActivityFinishClickListener implements View.OnClickListener {

    public final int action;
    public final AppCompatActivity activity;

    public ActivityFinishClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The action must match the runtime class of activity. A mismatched pair, such as code 0
        // with a SendMoney screen, throws ClassCastException on click.
        switch (action) {
            case 0:
                ((AddMoney) activity).finish();
                break;
            case 1:
                ((BankTransfer) activity).finish();
                break;
            case 2:
                ((CalculatorActivity) activity).finish();
                break;
            case 3:
                ((ChatActivity) activity).finish();
                break;
            case 4:
                Complain complain = (Complain) activity;
                complain.startActivity(new Intent(complain, ChatActivity.class));
                break;
            case 5:
                ((DrivePackage) activity).finish();
                break;
            case 6:
                ((GlobalRecharge) activity).finish();
                break;
            case 7:
                ((History) activity).finish();
                break;
            case 8:
                ((InstallmentsActivity) activity).finish();
                break;
            case 9:
                ((LoanRecordsActivity) activity).finish();
                break;
            case 10:
                ((MobileBanking) activity).finish();
                break;
            case 11:
                ((MyUser) activity).finish();
                break;
            case 12:
                ((PayBill) activity).finish();
                break;
            case 13:
                ((RegularPackage) activity).finish();
                break;
            case 14:
                ((RemittanceActivity) activity).finish();
                break;
            default:
                ((SendMoney) activity).finish();
        }
    }
}
