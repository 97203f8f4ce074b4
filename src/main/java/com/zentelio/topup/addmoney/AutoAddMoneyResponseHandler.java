/*
 * Handles Volley callbacks for AutoAddMoney requests, and the action code picks between two error
 * behaviors. Action 0 decodes the error body as UTF-8 JSON and shows its message, or the
 * session-expired flow on 401. It then closes the loading dialog 100 ms later through
 * DismissDialogRunnable. Any other action closes the dialog at once and shows a fixed
 * network-error toast. Successful responses are handled the same way for every action: the status
 * flag picks a success or failure message, which ShowResponseMessageRunnable shows 100 ms later
 * while also dismissing the loading dialog.
 */
package com.zentelio.topup.addmoney;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutoAddMoneyResponseHandler implements Response.ErrorListener, Response.Listener<JSONObject> {
    public final int action;
    public final AutoAddMoney autoAddMoney;

    public AutoAddMoneyResponseHandler(AutoAddMoney autoAddMoney, int i) {
        this.action = i;
        this.autoAddMoney = autoAddMoney;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.action) {
            case 0:
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    String message = "An error occurred.";
                    String sessionError = "";
                    try {
                        // Invalid JSON keeps the default message and an empty session error.
                        JSONObject json = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
                        message = json.optString("message", "An error occurred.");
                        if (json.has("errors")) {
                            JSONObject errors = json.getJSONObject("errors");
                            if (errors.has("session")) {
                                sessionError = errors.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    if (response.statusCode == 401) {
                        autoAddMoney.responseMsg.show();
                        autoAddMoney.responseMsg.setMessage(message, sessionError);
                        autoAddMoney.responseMsg.handleSessionExpired(autoAddMoney.getActivity(), autoAddMoney.loadingDialog);
                        // When the body had no errors.session entry, this toast is empty.
                        Toast.makeText(autoAddMoney.getContext(), sessionError, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", sessionError);
                    } else {
                        Toast.makeText(autoAddMoney.getContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + message);
                    }
                } else {
                    Toast.makeText(autoAddMoney.getContext(), "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                // Code 4 selects the AutoAddMoney branch of DismissDialogRunnable, and it runs
                // after every outcome above.
                new Handler().postDelayed(new DismissDialogRunnable(4, autoAddMoney), 100L);
                break;
            // Other codes skip body parsing and dismiss immediately, with no delay.
            default:
                autoAddMoney.loadingDialog.dismiss();
                Log.e("@@@", "Error2: " + error.toString());
                Toast.makeText(autoAddMoney.getContext(), "Network error. Please try again.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onResponse(JSONObject json) {
        try {
            if (json.getBoolean("status")) {
                String message = json.getString("message");
                // The amount field is cleared only on success, so a failed attempt keeps the typed
                // value.
                autoAddMoney.amountInput.setText("");
                new Handler().postDelayed(new ShowResponseMessageRunnable(autoAddMoney, message, 0), 100L);
            } else {
                // If status is false and errors is absent, getString throws and the catch shows
                // the generic message instead.
                new Handler().postDelayed(new ShowResponseMessageRunnable(autoAddMoney, json.getString("errors"), 1), 100L);
            }
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            // Action 1 gives the "Sorry" dialog, the same one shown for a false status.
            new Handler().postDelayed(new ShowResponseMessageRunnable(autoAddMoney, "An error occurred.", 1), 100L);
        }
    }
}
