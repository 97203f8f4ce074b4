/*
 * Handles Volley errors for ManualAddMoney requests and reports them on that fragment. The
 * response body is decoded as UTF-8 JSON for a message and an optional session error. A 401 opens
 * the response dialog in session-expired mode, other statuses show a toast, and a missing response
 * is reported as a network error. Every path ends by posting DismissDialogRunnable with code 5,
 * which closes the fragment's loading dialog 100 ms later.
 */
package com.zentelio.topup.addmoney;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zentelio.topup.adapters.BankGatewayAdapter;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class ManualAddMoneyResponseHandler implements Response.ErrorListener, BankGatewayAdapter.OnGatewayTwoMethod {
    public final ManualAddMoney manualAddMoney;

    public ManualAddMoneyResponseHandler(ManualAddMoney manualAddMoney) {
        this.manualAddMoney = manualAddMoney;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            String message = "An error occurred.";
            String sessionError = "";
            try {
                // Invalid JSON leaves the default message, so a 500 with an HTML body toasts
                // "Error: An error occurred.".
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
            // On a 401 whose body has no errors.session entry, the toast and the log line are
            // empty.
            if (response.statusCode == 401) {
                manualAddMoney.responseMsg.show();
                manualAddMoney.responseMsg.setMessage(message, sessionError);
                manualAddMoney.responseMsg.handleSessionExpired(manualAddMoney.getActivity(), manualAddMoney.loadingDialog);
                Toast.makeText(manualAddMoney.getContext(), sessionError, Toast.LENGTH_SHORT).show();
                Log.e("@@@", sessionError);
            } else {
                Toast.makeText(manualAddMoney.getContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
                Log.e("@@@", "Error: " + message);
            }
        } else {
            Toast.makeText(manualAddMoney.getContext(), "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("@@@", "Network error: " + error.getMessage());
        }
        // Code 5 falls to DismissDialogRunnable's default branch, which handles ManualAddMoney.
        new Handler().postDelayed(new DismissDialogRunnable(5, manualAddMoney), 100L);
    }
}
