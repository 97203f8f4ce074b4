/*
 * Turns the Volley result of an AddmoneyActivity request into feedback: a toast, an inline error
 * on the input field, or the activity's response dialog. Both callbacks schedule the loading
 * dialog's dismissal 700 ms later through DismissAddmoneyDialogRunnable, on a Handler bound to the
 * calling thread's looper. Error bodies are read as JSON for a message and an optional
 * errors.session text. A 401 routes into the response dialog's session-expired handling.
 */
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
        // The dismissal is scheduled before any parsing, so it still runs when a branch below
        // returns early.
        new Handler().postDelayed(new DismissAddmoneyDialogRunnable(activity, 2), 700L);
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            String message = "An error occurred.";
            String sessionError = "";
            try {
                // Decoded with the platform default charset. A body that is not JSON keeps the
                // defaults, so a 500 with an HTML page toasts "Error: An error occurred.".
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
            // Only 401 counts as an expired session. The toast then shows the session text, which
            // is empty when the body had no errors.session entry.
            if (response.statusCode == 401) {
                activity.responseMsg.show();
                activity.responseMsg.setMessage(message, sessionError);
                activity.responseMsg.handleSessionExpired(activity, activity.loadingDialog);
                Toast.makeText(activity, sessionError, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(activity, "Error: " + message, Toast.LENGTH_SHORT).show();
            return;
        }
        // A null network response means no HTTP reply arrived, as with a timeout or no connection.
        Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            // getBoolean throws when status is missing or not a boolean, which sends control to
            // the catch and its dismissal with code 1.
            if (json.getBoolean("status")) {
                String message = json.getString("message");
                // The success dialog opens at 500 ms, before the 700 ms dismissal scheduled below
                // fires.
                new Handler().postDelayed(() -> {
                    activity.responseMsg.show();
                    activity.responseMsg.setMessage("Congrats", message);
                    activity.responseMsg.setDefaultAction();
                }, 500L);
            } else if (json.has("errors")) {
                activity.inputField.setError(json.getString("errors"));
                activity.inputField.requestFocus();
                Toast.makeText(activity, json.getString("errors"), Toast.LENGTH_SHORT).show();
                Log.e("@@@", "Res Error: " + json);
            }
            new Handler().postDelayed(new DismissAddmoneyDialogRunnable(activity, 0), 700L);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            new Handler().postDelayed(new DismissAddmoneyDialogRunnable(activity, 1), 700L);
        }
    }
}
