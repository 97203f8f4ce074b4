package com.zentelio.topup.addmoney;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddmoneyResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final AddmoneyActivity activity;

    public AddmoneyResponseHandler(AddmoneyActivity addmoneyActivity) {
        this.activity = addmoneyActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AddmoneyActivity addmoneyActivity = this.activity;
        new Handler().postDelayed(new DismissAddmoneyDialogRunnable(addmoneyActivity, 2), 700L);
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            String message = "An error occurred.";
            String sessionError = "";
            try {
                JSONObject json = new JSONObject(new String(response.data));
                message = json.optString("message", "An error occurred.");
                if (json.has("errors")) {
                    JSONObject errors = json.getJSONObject("errors");
                    if (errors.has("session")) {
                        sessionError = errors.getString("session");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (response.statusCode == 401) {
                addmoneyActivity.responseMsg.show();
                addmoneyActivity.responseMsg.setMessage(message, sessionError);
                addmoneyActivity.responseMsg.handleSessionExpired(addmoneyActivity, addmoneyActivity.loadingDialog);
                Toast.makeText(addmoneyActivity, sessionError, 0).show();
                return;
            }
            Toast.makeText(addmoneyActivity, "Error: " + message, 0).show();
            return;
        }
        Toast.makeText(addmoneyActivity, "Network error: " + error.getMessage(), 0).show();
    }

    @Override
    public void onResponse(JSONObject json) {
        AddmoneyActivity addmoneyActivity = this.activity;
        try {
            if (json.getBoolean("status")) {
                String message = json.getString("message");
                new Handler().postDelayed(() -> {
                    addmoneyActivity.responseMsg.show();
                    addmoneyActivity.responseMsg.setMessage("Congrats", message);
                    addmoneyActivity.responseMsg.setDefaultAction();
                }, 500L);
            } else if (json.has("errors")) {
                addmoneyActivity.inputField.setError(json.getString("errors"));
                addmoneyActivity.inputField.requestFocus();
                Toast.makeText(addmoneyActivity, json.getString("errors"), 0).show();
                Log.e("@@@", "Res Error: " + json);
            }
            new Handler().postDelayed(new DismissAddmoneyDialogRunnable(addmoneyActivity, 0), 700L);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            new Handler().postDelayed(new DismissAddmoneyDialogRunnable(addmoneyActivity, 1), 700L);
        }
    }
}
