package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.TextView;

import com.zentelio.topup.R;

/**
 * Loan screen, opened from both dashboards. No first-commit line gives it a form or a request
 * (GUIDE D7): it shows its title; it has no back-button kind, so the system back closes it.
 */
public class LoanActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.screenTitle)).setText(R.string.screen_loan);
    }
}
