package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.view.View;

/**
 * Shared click listener for back buttons. action chooses which activity class the field is cast to
 * before finish(). A value that does not match the real activity throws ClassCastException on
 * click.
 */
public final class ActivityFinishClickListener implements View.OnClickListener {

    public final int action;
    public final AppCompatActivity activity;

    public ActivityFinishClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AppCompatActivity a = activity;
        switch (action) {
            case 0:
                a = activity;
                ((AddMoney) a).finish();
                break;
            case 1:
                a = activity;
                ((BankTransfer) a).finish();
                break;
            case 2:
                a = activity;
                ((CalculatorActivity) a).finish();
                break;
            case 3:
                a = activity;
                ((ChatActivity) a).finish();
                break;
            // Action 4 is the only one that does not finish. It opens ChatActivity from Complain.
            case 4:
                a = activity;
                Complain at = (Complain) a;
                at.startActivity(new Intent(at, ChatActivity.class));
                break;
            case 5:
                a = activity;
                ((DrivePackage) a).finish();
                break;
            case 6:
                a = activity;
                ((GlobalRecharge) a).finish();
                break;
            case 7:
                a = activity;
                ((History) a).finish();
                break;
            case 8:
                a = activity;
                ((InstallmentsActivity) a).finish();
                break;
            case 9:
                a = activity;
                ((LoanRecordsActivity) a).finish();
                break;
            case 10:
                a = activity;
                ((MobileBanking) a).finish();
                break;
            case 11:
                a = activity;
                ((MyUser) a).finish();
                break;
            case 12:
                a = activity;
                ((PayBill) a).finish();
                break;
            case 13:
                a = activity;
                ((RegularPackage) a).finish();
                break;
            case 14:
                a = activity;
                ((RemittanceActivity) a).finish();
                break;
            // Every action above 14 lands here. SendMoney passes 15 for this branch.
            default:
                a = activity;
                ((SendMoney) a).finish();
        }
    }
}
