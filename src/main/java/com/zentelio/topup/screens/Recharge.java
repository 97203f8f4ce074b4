/*
 * Shows the recharge title in simple_screen, with no back control and no request. holdHandler is
 * bound to the main looper at creation, and isHolding starts false.
 */
package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.zentelio.topup.R;

/** Recharge screen: title and hold fields; holdRunnable stays null (nothing names it). */
public class Recharge extends AppCompatActivity {
    public boolean isHolding = false;
    public Handler holdHandler;
    public Runnable holdRunnable;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.screenTitle)).setText(R.string.screen_recharge);
        // Created inside onCreate, so the no-argument Handler takes the main thread's looper.
        holdHandler = new Handler();
    }
}
