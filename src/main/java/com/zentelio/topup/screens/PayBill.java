package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;

/** Bill payment screen: title, back button, hold fields; holdRunnable stays null (nothing names it). */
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

    /** Named only by DialogDismissTask kind 9: the holder of its screen. */
    public static final class PayBillHolder {
        public final PayBill activity;

        public PayBillHolder(PayBill activity) {
            this.activity = activity;
        }
    }
}
