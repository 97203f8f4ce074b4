/*
 * Shows the regular-package title in the layout that has a back control.
 */
package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.TextView;

import com.zentelio.topup.R;

/** Regular package screen: only a title and a back button. */
public class RegularPackage extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen_back);
        ((TextView) findViewById(R.id.screenTitle)).setText(R.string.screen_regular_package);
        // The back control's listener gets this activity and kind 13.
        findViewById(R.id.akSB).setOnClickListener(new ActivityFinishClickListener(RegularPackage.this, 13));
    }
}
