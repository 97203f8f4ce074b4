/*
 * Runs one of three steps for the remittance screen, chosen by the action code. Code 0 validates
 * the form, builds a JSON body and queues a RemittanceRequest whose outcome goes to two
 * RemittanceResponseHandler instances with codes 1 and 2. Any other code closes the screen's
 * loading dialog. Being a Runnable, each step can be posted to a Handler with a delay.
 */
package com.zentelio.topup.screens;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import textutils.TextFields;

import android.widget.Toast;

import com.zentelio.topup.extras.Helper;
import com.zentelio.topup.screens.RemittanceActivity.RemittanceRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemittanceSubmitter implements Runnable {

    public final int action;
    public final RemittanceActivity activity;

    public RemittanceSubmitter(RemittanceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Nothing is sent and no error is shown while isHolding is false.
                if (activity.isHolding) {
                    // The five values are read once before validation, and the request body is
                    // built from these strings.
                    String recipientNumber = TextFields.textOf(activity.recipientNumberInput);
                    String recipientName = TextFields.textOf(activity.recipientNameInput);
                    String transferAmount = TextFields.textOf(activity.transferAmountInput);
                    String senderNumber = TextFields.textOf(activity.senderNumberInput);
                    String senderName = TextFields.textOf(activity.senderNameInput);
                    // Fields are checked in screen order, and only the first empty one is flagged
                    // and focused. For example, with recipient name and sender number both empty,
                    // only recipientNameInput gets the error.
                    if (recipientNumber.isEmpty()) {
                        activity.recipientNumberInput.setError("Required...");
                        activity.recipientNumberInput.requestFocus();
                    } else if (recipientName.isEmpty()) {
                        activity.recipientNameInput.setError("Required...");
                        activity.recipientNameInput.requestFocus();
                    } else if (transferAmount.isEmpty()) {
                        activity.transferAmountInput.setError("Required...");
                        activity.transferAmountInput.requestFocus();
                    } else if (senderNumber.isEmpty()) {
                        activity.senderNumberInput.setError("Required...");
                        activity.senderNumberInput.requestFocus();
                    } else if (senderName.isEmpty()) {
                        activity.senderNameInput.setError("Required...");
                        activity.senderNameInput.requestFocus();
                    } else if (activity.pin == null) {
                        Toast.makeText(activity, "Enter your pin", Toast.LENGTH_SHORT).show();
                    } else {
                        Helper.hideKeyboard(activity);
                        // The loading dialog is shown before the request is queued and stays up
                        // until this class is run with another code.
                        activity.loading.show();
                        JSONObject body = new JSONObject();
                        try {
                            body.put("recipientNumber", recipientNumber);
                            body.put("recipientName", recipientName);
                            body.put("transferAmount", transferAmount);
                            body.put("senderNumber", senderNumber);
                            body.put("senderName", senderName);
                            body.put("bankName", activity.bankName);
                            body.put("pin", activity.pin);
                        } catch (JSONException e) {
                            // The checked exception is rethrown unchecked, so a failure here ends
                            // the run instead of sending a partial body.
                            throw new RuntimeException(e);
                        }
                        JsonObjectRequest request = new RemittanceRequest(activity, activity.url, body, new RemittanceResponseHandler(activity, 1), new RemittanceResponseHandler(activity, 2));
                        // A new request queue is created for each submission.
                        RequestQueue queue = Volley.newRequestQueue(activity);
                        // The timeout for the first attempt is raised to 10000 ms, while the retry
                        // count and backoff multiplier keep Volley's defaults.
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
