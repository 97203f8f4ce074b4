/*
 * Sends a complaint: submit takes the trimmed text of complainInput as the "message" field and
 * POSTs it to an endpoint built from the native complain string. submit shows the progress dialog
 * and queues an uncached request. ComplaintListener toasts the server's "message" on success or
 * its "errors" otherwise and schedules DialogDismissTask kind 3, while failures go to
 * ErrorResponseHandler kind 3.
 */
package com.zentelio.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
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
        // url stays null unless the split yields exactly three parts.
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        complainInput = findViewById(R.id.complainInput);
        findViewById(R.id.complainChat).setOnClickListener(new ActivityFinishClickListener(this, 4));
        findViewById(R.id.complainSubmit).setOnClickListener(v -> submit());
    }

    /**
     * The trimmed text is sent as is, so a blank or all-space input posts an empty message.
     */
    public void submit() {
        JSONObject body = new JSONObject();
        try {
            body.put("message", complainInput.getText().toString().trim());
        } catch (JSONException e) {
            // Rethrows the checked exception unchecked; with a fixed non-null key and a string
            // value, put has nothing to reject here.
            throw new RuntimeException(e);
        }
        // Each tap queues a new request, with the dialog shown first so it covers the wait.
        progressDialog.show();
        BearerRequest request = new BearerRequest(Request.Method.POST, url, body, preferences, new ComplaintListener(this), new ErrorResponseHandler(this, 3));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /** Reports the answer, empties the field once taken, closes the dialog (DialogDismissTask 3). */
    public static final class ComplaintListener implements Response.Listener<JSONObject> {
        public final Complain activity;

        public ComplaintListener(Complain activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getBoolean("status")) {
                    // The field is cleared only when status is true, so rejected text stays in
                    // place for editing.
                    activity.complainInput.setText("");
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    // If "errors" is missing, getString throws, the catch swallows it and no toast
                    // appears.
                    Toast.makeText(activity, response.getString("errors"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted whatever the outcome, after any parse error has been caught.
            new Handler().postDelayed(new DialogDismissTask(3, this), 100);
        }
    }
}
