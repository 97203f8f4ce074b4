package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.TextView;

import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;

/** Global recharge screen: title, back button, and the progressDialog of DialogDismissTask 4. */
public class GlobalRecharge extends AppCompatActivity {
    public Loading progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_screen_back);
        ((TextView) findViewById(R.id.screenTitle)).setText(R.string.screen_global_recharge);
        progressDialog = new Loading(GlobalRecharge.this);
        findViewById(R.id.akSB).setOnClickListener(new ActivityFinishClickListener(GlobalRecharge.this, 6));
    }

    /** Named only by DialogDismissTask kind 4: the holder of its screen. */
    public static final class GlobalRechargeHolder {
        public final GlobalRecharge activity;

        public GlobalRechargeHolder(GlobalRecharge activity) {
            this.activity = activity;
        }
    }
}
