package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zentelio.topup.R;

/**
 * Recharge screen, opened from both dashboards. No first-commit line gives it a form or a
 * request (GUIDE D7): it shows its title and holds the press-and-hold fields that ScreenTouchListener kind 3 reads.
 * What a hold would run is named nowhere, so holdRunnable stays null (a posted null runs nothing).
 */
public class Recharge extends AppCompatActivity {
    public boolean isHolding = false;
    public Handler holdHandler;
    public Runnable holdRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.screenTitle)).setText(R.string.screen_recharge);
        holdHandler = new Handler();
    }
}
