package com.zentelio.topup.screens;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives both outcomes of the send request. onErrorResponse handles errors and onResponse handles success.
 */
public final class SendMoneyResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final SendMoney activity;

    public SendMoneyResponseHandler(SendMoney activity) {
        this.activity = activity;
    }

    // Error Handler (onErrorResponse)
    @Override
    public void onErrorResponse(VolleyError error) {
        String msg = "An error occurred.";
        // session stays empty unless the body holds an errors object with a session key.
        String session = "";
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            try {
                // If the body is not JSON, the exception is caught, msg keeps its default and the
                // response.statusCode branch below still runs.
                String data = new String(response.data, StandardCharsets.UTF_8);
                JSONObject json = new JSONObject(data);
                msg = json.optString("message", "An error occurred.");
                if (json.has("errors")) {
                    JSONObject errors = json.getJSONObject("errors");
                    if (errors.has("session")) session = errors.getString("session");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // When response.statusCode is 401, the responseMsg dialog is shown, given msg and session, and bound
            // to this screen and its loading dialog. The toast shows session alone, which may be
            // empty.
            if (response.statusCode == 401) {
                activity.responseMsg.show();
                activity.responseMsg.setMessage(msg, session);
                activity.responseMsg.handleSessionExpired(activity, activity.loading);
                Toast.makeText(activity, session, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Error: " + msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Posted 100 ms later on the current thread's looper, on every error path, to dismiss
        // loading.
        new Handler().postDelayed(new SendMoneySubmitter(activity, 1), 100);
    }

    // Success Handler (onResponse)
    @Override
    public void onResponse(JSONObject response) {
        try {
            // getBoolean and getString throw JSONException when a key is absent, and the catch
            // below reports an error and closes the loading dialog.
            boolean status = response.getBoolean("status");
            if (status) {
                String message = response.getString("message");
                // Clearing the fields fires the PIN watchers with length 0, so focus does not
                // move.
                activity.accountNumberInput.setText("");
                activity.amountInput.setText("");
                activity.pinDigit1.setText("");
                activity.pinDigit2.setText("");
                activity.pinDigit3.setText("");
                activity.pinDigit4.setText("");
                new Handler().postDelayed(new SendMoneyToast(activity, message, 0), 100);
            } else {
                String errors = response.getString("errors");
                // The server's errors string appears both on the amount field and in a toast.
                activity.amountInput.setError(errors);
                new Handler().postDelayed(new SendMoneyToast(activity, errors, 1), 100);
            }
            new Handler().postDelayed(new SendMoneySubmitter(activity, 2), 100);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            new Handler().postDelayed(new SendMoneyToast(activity, "An error occurred.", 1), 100);
            new Handler().postDelayed(new SendMoneySubmitter(activity, 2), 100);
        }
    }
}
