package com.zentelio.topup.auth.step;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.onboarding.PersonalInfoNextClickListener;

import com.zentelio.topup.R;

/**
 * Registration step 3: first and last name (PersonalInfoNextClickListener 0 back, 1 next).
 */
public class PersonalInfoNameActivity extends AppCompatActivity {
    public EditText firstNameInput, lastNameInput;
    public String number, country, pin;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_name);
        number = getIntent().getStringExtra("number");
        country = getIntent().getStringExtra("country");
        pin = getIntent().getStringExtra("pin");
        firstNameInput = findViewById(R.id.firstNameInput);
        lastNameInput = findViewById(R.id.lastNameInput);
        findViewById(R.id.backButton).setOnClickListener(new PersonalInfoNextClickListener(this, 0));
        findViewById(R.id.nextButton).setOnClickListener(new PersonalInfoNextClickListener(this, 1));
    }
}
