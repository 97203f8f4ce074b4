package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zentelio.topup.R;

/**
 * Mobile-banking screen, opened from a dashboard's mobile-banking grid with the tapped service's name as the
 * "service" extra. No first-commit line gives it a form or a request (GUIDE D7): it shows its title with that
 * service, its back button closes it through ActivityFinishClickListener kind 10, and it holds the press-and-hold
 * fields that ScreenTouchListener kind 1 reads. What a hold would run is named nowhere, so holdRunnable stays null
 * (a posted null runs nothing).
 */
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
        findViewById(R.id.akSB).setOnClickListener(new ActivityFinishClickListener(MobileBanking.this, 10));
    }
}
