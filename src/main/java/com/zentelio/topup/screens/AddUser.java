/*
 * Form screen for creating a sub-user: onCreate binds seven text inputs, builds apiUrl from the
 * native addUser string and tracks the chosen level from a radio group. The submit and back
 * buttons share AddUserSubmitListener, told apart by kind 0 or 1. AddUserRequest wraps a POST to a
 * given URL, using the activity's prefs for the bearer request.
 */
package com.zentelio.topup.screens;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import org.json.JSONObject;

/** Adds a sub-user; AddUserSubmitListener 0 checks and sends the form (AddUserRequest), 1 closes. */
public class AddUser extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private native String addUser();

    public EditText nameInput, emailInput, phoneInput, nidInput, pinInput, passwordInput, confirmPasswordInput;
    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    public SharedPreferenceManager prefs;
    /**
     * selectedLevel starts as "Retailer" and keeps that value until the radio group's checked
     * button changes; level and apiUrl start null.
     */
    public String selectedLevel = "Retailer", level, apiUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_user);
        nameInput = findViewById(R.id.nameInput);
        emailInput = findViewById(R.id.emailInput);
        phoneInput = findViewById(R.id.phoneInput);
        nidInput = findViewById(R.id.nidInput);
        pinInput = findViewById(R.id.pinInput);
        passwordInput = findViewById(R.id.passwordInput);
        confirmPasswordInput = findViewById(R.id.confirmPasswordInput);
        progressDialog = new Loading(this);
        sessionDialog = new ResponseMsg(this);
        prefs = new SharedPreferenceManager(this);
        String[] parts = addUser().split(":");
        // apiUrl stays null unless the native string splits into exactly three parts; the lambda
        // after this sets selectedLevel to the checked button's own text, so the value depends on
        // the layout's labels.
        if (parts.length == 3) apiUrl = Base.decode(parts[0], parts[1]) + parts[2];
        ((RadioGroup) findViewById(R.id.levelGroup)).setOnCheckedChangeListener(
                (group, id) -> selectedLevel = ((RadioButton) group.findViewById(id)).getText().toString());
        // One listener class serves both buttons; only the kind number passed differs.
        findViewById(R.id.addUserSubmit).setOnClickListener(new AddUserSubmitListener(this, 0));
        findViewById(R.id.addUserBack).setOnClickListener(new AddUserSubmitListener(this, 1));
    }

    /** The add-user request (AddUserSubmitListener 0): the form as a POST. */
    public static final class AddUserRequest extends BearerRequest {
        public final AddUser activity;

        public AddUserRequest(AddUser activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // activity.prefs is read inside the super call, so the request must be built after
            // onCreate has set prefs; a null activity fails here.
            super(Request.Method.POST, url, body, activity.prefs, listener, errorListener);
            this.activity = activity;
        }
    }
}
