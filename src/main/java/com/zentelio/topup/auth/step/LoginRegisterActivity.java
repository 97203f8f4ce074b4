package com.zentelio.topup.auth.step;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.onboarding.RegisterNavClickListener;

import com.zentelio.topup.R;

/**
 * First screen without a session: register (RegisterNavClickListener 0) or log in (1).
 */
public class LoginRegisterActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        findViewById(R.id.registerButton).setOnClickListener(new RegisterNavClickListener(this, 0));
        findViewById(R.id.loginButton).setOnClickListener(new RegisterNavClickListener(this, 1));
    }
}
