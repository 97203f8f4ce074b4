/*
 * Turns the server's reply into feedback on the activity's views. Errors read the JSON body for a
 * message and an errors.session text, route a 401 through the activity's ResponseMsg and toast
 * anything else; success with status true empties the whole form, status false marks the amount
 * field, and malformed JSON falls back to a generic toast. Every follow-up is posted 100 ms later
 * on a new Handler rather than run inside the callback.
 */
package com.zentelio.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the remittance reply, as SendMoneyResponseHandler does for SendMoney: kind 1 is passed as
 * the success listener, kind 2 as the error listener. Both post RemittanceSubmitter 1 or 2 to
 * dismiss loading.
 */
public final class RemittanceResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final int kind;
    public final RemittanceActivity activity;

    public RemittanceResponseHandler(RemittanceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Kept when the body is not JSON or has no "message"; session stays empty unless
        // errors.session exists.
        String msg = "An error occurred.";
        String session = "";
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            try {
                // The body is read as UTF-8 whatever the server declared; a body that is not a
                // JSON object leaves the defaults in place, and the status-code branch below still
                // runs.
                JSONObject json = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
                msg = json.optString("message", "An error occurred.");
                if (json.has("errors")) {
                    JSONObject errors = json.getJSONObject("errors");
                    if (errors.has("session")) session = errors.getString("session");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (response.statusCode == 401) {
                activity.responseMsg.show();
                activity.responseMsg.setMessage(msg, session);
                activity.responseMsg.handleSessionExpired(activity, activity.loading);
                Toast.makeText(activity, session, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Error: " + msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // No networkResponse means no HTTP reply arrived, as with a timeout or no connection.
            Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
        new Handler().postDelayed(new RemittanceSubmitter(activity, 1), 100);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing status, message or errors throws JSONException before any field is
            // touched, so the form is left as it was and the catch shows the generic message.
            if (response.getBoolean("status")) {
                String message = response.getString("message");
                activity.recipientNumberInput.setText("");
                activity.recipientNameInput.setText("");
                activity.transferAmountInput.setText("");
                activity.senderNumberInput.setText("");
                activity.senderNameInput.setText("");
                // Emptying the PIN fields does not change activity.pin, since the watcher acts
                // only on one-character text.
                activity.pinDigit1.setText("");
                activity.pinDigit2.setText("");
                activity.pinDigit3.setText("");
                activity.pinDigit4.setText("");
                new Handler().postDelayed(new RemittanceToast(activity, message, 0), 100);
            } else {
                // As the twin handlers: the server's errors text goes onto the amount field.
                String errors = response.getString("errors");
                activity.transferAmountInput.setError(errors);
                new Handler().postDelayed(new RemittanceToast(activity, errors, 1), 100);
            }
            new Handler().postDelayed(new RemittanceSubmitter(activity, 2), 100);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            new Handler().postDelayed(new RemittanceToast(activity, "An error occurred.", 1), 100);
            new Handler().postDelayed(new RemittanceSubmitter(activity, 2), 100);
        }
    }
}
