/*
 * Shows the mobile-banking screen, with a title formatted from the launching intent's service
 * extra, and a back control. holdHandler is created here on the main looper, and isHolding starts
 * false.
 */
package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zentelio.topup.R;

/** Mobile-banking screen: title with the "service" extra; holdRunnable stays null (nothing names it). */
public class MobileBanking extends AppCompatActivity {
    public boolean isHolding = false;
    public Handler holdHandler;
    public Runnable holdRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen_back);
        ((TextView) findViewById(R.id.screenTitle)).setText(getString(R.string.screen_mobile_banking, getIntent().getStringExtra("service")));
        holdHandler = new Handler();
        // Kind 10 is passed to ActivityFinishClickListener.
        findViewById(R.id.akSB).setOnClickListener(new ActivityFinishClickListener(MobileBanking.this, 10));
    }
}
