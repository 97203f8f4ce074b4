package com.zentelio.topup.screens;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends a complaint; the chat button opens ChatActivity (ActivityFinishClickListener 4). */
public class Complain extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private native String complain();

    public String url;
    public EditText complainInput;
    public ResponseMsg responseMsg;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complain);
        String[] parts = complain().split(":");
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        complainInput = findViewById(R.id.complainInput);
        findViewById(R.id.complainChat).setOnClickListener(new ActivityFinishClickListener(this, 4));
        findViewById(R.id.complainSubmit).setOnClickListener(v -> submit());
    }

    public void submit() {
        JSONObject body = new JSONObject();
        try {
            body.put("message", complainInput.getText().toString().trim());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        progressDialog.show();
        BearerRequest request = new BearerRequest(1, url, body, preferences, new Complain$1(this), new ErrorResponseHandler(this, 3));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }
}
