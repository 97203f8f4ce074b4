/*
 * Carries out the steps of a send-money submission on the SendMoney screen, chosen by the action
 * code. Code 0 checks the account number, amount and pin, then posts a JSON body with a bearer
 * token header to the screen's url. SendMoneyResponseHandler receives the outcome and later posts
 * this class with code 1 after an error or code 2 after a reply, and both codes dismiss the
 * loading dialog.
 */
package com.zentelio.topup.screens;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import helpers.AuthHeaders;
import textutils.TextFields;

import android.widget.Toast;

import com.zentelio.topup.extras.Helper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class SendMoneySubmitter implements Runnable {

    public final int action;
    public final SendMoney activity;

    public SendMoneySubmitter(SendMoney activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                if (activity.isHolding) {
                    String accountNumber = TextFields.textOf(activity.accountNumberInput);
                    String amount = TextFields.textOf(activity.amountInput);
                    // Only the first empty field is flagged and focused, and the pin check comes
                    // last.
                    if (accountNumber.isEmpty()) {
                        activity.accountNumberInput.setError("Required...");
                        activity.accountNumberInput.requestFocus();
                    } else if (amount.isEmpty()) {
                        activity.amountInput.setError("Required...");
                        activity.amountInput.requestFocus();
                    } else if (activity.pin == null) {
                        Toast.makeText(activity, "Enter your pin", Toast.LENGTH_SHORT).show();
                    } else {
                        Helper.hideKeyboard(activity);
                        activity.loading.show();
                        JSONObject body = new JSONObject();
                        try {
                            // Example: account 01700, amount 500 and pin 1234 give
                            // {"ac_number":"01700","amount":"500","pin":"1234"}. The amount is
                            // sent as text, not as a number.
                            body.put("ac_number", accountNumber);
                            body.put("amount", amount);
                            body.put("pin", activity.pin);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        // A separate SendMoneyResponseHandler instance serves as the success
                        // listener and another as the error listener.
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, activity.url, body, new SendMoneyResponseHandler(activity), new SendMoneyResponseHandler(activity)) {
                            @Override
                            public final Map getHeaders() {
                                HashMap headers = new HashMap();
                                AuthHeaders.putBearerToken(activity.prefs, new StringBuilder("Bearer "), headers, "Authorization");
                                return headers;
                            }
                        };
                        RequestQueue queue = Volley.newRequestQueue(activity);
                        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        queue.add(request);
                    }
                }
                break;
            case 1:
                activity.loading.dismiss();
                break;
            default:
                activity.loading.dismiss();
        }
    }
}
