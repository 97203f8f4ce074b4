package com.zentelio.topup.auth.step;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.onboarding.LoginLocationCallback;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.MainActivity;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.LocationHelper;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.utils.Base;

import org.json.JSONException;
import org.json.JSONObject;

import textutils.TextFields;

/**
 * Log-in: phone, password and the device's location (LoginLocationCallback). Success stores the
 * session and opens the main screen; a refusal is shown; a failed request hides the progress.
 */
public class LoginActivity extends AppCompatActivity {
    public EditText phoneInput, passwordInput;
    public Loading progressDialog;
    public SharedPreferenceManager preferenceManager;
    public String location, apiUrl;

    static {
        System.loadLibrary("native-lib");
    }

    private native String login();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        String[] login = login().split(":");
        if (login.length == 3) {
            apiUrl = Base.decode(login[0], login[1]) + login[2];
        }
        phoneInput = findViewById(R.id.phoneInput);
        passwordInput = findViewById(R.id.passwordInput);
        progressDialog = new Loading(this);
        preferenceManager = new SharedPreferenceManager(this);
        new LocationHelper(this, new LoginLocationCallback(this)).getLocation();
        findViewById(R.id.loginButton).setOnClickListener(v -> submitLogin());
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }

    public final void submitLogin() {
        progressDialog.show();
        JSONObject body = new JSONObject();
        try {
            body.put("phone", TextFields.textOf(phoneInput));
            body.put("password", TextFields.textOf(passwordInput));
            body.put("location", location);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, apiUrl, body, this::onLoginResponse, new LoginLocationCallback(this));
        Volley.newRequestQueue(this).add(request);
    }

    public final void onLoginResponse(JSONObject response) {
        hideProgress();
        try {
            if (response.getBoolean("status")) {
                preferenceManager.setToken(response.getString("token"));
                preferenceManager.setUserPin(response.getJSONObject("data").getString("pin"));
                startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            } else {
                Toast.makeText(this, response.getString("errors"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e("@@@", "Login: " + e.getMessage());
        }
    }
}
