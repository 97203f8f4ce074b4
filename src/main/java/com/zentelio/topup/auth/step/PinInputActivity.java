package com.zentelio.topup.auth.step;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.onboarding.PinInputClickListener;

import com.zentelio.topup.R;

/**
 * Registration step 2: the PIN (PinInputClickListener 0 skip, 1 close, 2 next).
 */
public class PinInputActivity extends AppCompatActivity {
    public EditText pinInput;
    public String country, number;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_input);
        country = getIntent().getStringExtra("country");
        number = getIntent().getStringExtra("number");
        pinInput = findViewById(R.id.pinInput);
        findViewById(R.id.skipButton).setOnClickListener(new PinInputClickListener(this, 0));
        findViewById(R.id.closeButton).setOnClickListener(new PinInputClickListener(this, 1));
        findViewById(R.id.nextButton).setOnClickListener(new PinInputClickListener(this, 2));
    }
}
