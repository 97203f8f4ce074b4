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
        RemittanceActivity a = activity;
        String msg = "An error occurred.";
        String session = "";
        NetworkResponse r = error.networkResponse;
        if (r != null) {
            try {
                JSONObject j = new JSONObject(new String(r.data, StandardCharsets.UTF_8));
                msg = j.optString("message", "An error occurred.");
                if (j.has("errors")) {
                    JSONObject sl = j.getJSONObject("errors");
                    if (sl.has("session")) session = sl.getString("session");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (r.statusCode == 401) {
                a.responseMsg.show();
                a.responseMsg.setMessage(msg, session);
                a.responseMsg.handleSessionExpired(a, a.loading);
                Toast.makeText(a, session, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(a, "Error: " + msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(a, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
        new Handler().postDelayed(new RemittanceSubmitter(a, 1), 100);
    }

    @Override
    public void onResponse(JSONObject response) {
        RemittanceActivity a = activity;
        try {
            if (response.getBoolean("status")) {
                String message = response.getString("message");
                a.recipientNumberInput.setText("");
                a.recipientNameInput.setText("");
                a.transferAmountInput.setText("");
                a.senderNumberInput.setText("");
                a.senderNameInput.setText("");
                a.pinDigit1.setText("");
                a.pinDigit2.setText("");
                a.pinDigit3.setText("");
                a.pinDigit4.setText("");
                new Handler().postDelayed(new RemittanceToast(a, message, 0), 100);
            } else {
                // As the twin handlers: the server's errors text goes onto the amount field.
                String errors = response.getString("errors");
                a.transferAmountInput.setError(errors);
                new Handler().postDelayed(new RemittanceToast(a, errors, 1), 100);
            }
            new Handler().postDelayed(new RemittanceSubmitter(a, 2), 100);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            new Handler().postDelayed(new RemittanceToast(a, "An error occurred.", 1), 100);
            new Handler().postDelayed(new RemittanceSubmitter(a, 2), 100);
        }
    }
}
