package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;

/**
 * Bill payment screen, opened from both dashboards. No first-commit line gives it a form or a
 * request (GUIDE D7): it shows its title, its back button closes it through ActivityFinishClickListener kind 12,
 * and it holds the press-and-hold fields that ScreenTouchListener kind 2 reads and the progressDialog that
 * DialogDismissTask kind 9 dismisses through PayBill$4. What a hold would run is named nowhere, so holdRunnable
 * stays null (a posted null runs nothing).
 */
public class PayBill extends AppCompatActivity {
    public Loading progressDialog;
    public boolean isHolding = false;
    public Handler holdHandler;
    public Runnable holdRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen_back);
        ((TextView) findViewById(R.id.screenTitle)).setText(R.string.screen_pay_bill);
        progressDialog = new Loading(PayBill.this);
        holdHandler = new Handler();
        findViewById(R.id.akSB).setOnClickListener(new ActivityFinishClickListener(PayBill.this, 12));
    }
}
