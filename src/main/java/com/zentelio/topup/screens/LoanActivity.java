/*
 * Shows the loan screen's layout with its title string; there is no back button or network
 * request.
 */
package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.TextView;

import com.zentelio.topup.R;

/** Loan screen: only a title. */
public class LoanActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // simple_screen has no back control, so the system back button is the only way out.
        setContentView(R.layout.simple_screen);
        ((TextView) findViewById(R.id.screenTitle)).setText(R.string.screen_loan);
    }
}
