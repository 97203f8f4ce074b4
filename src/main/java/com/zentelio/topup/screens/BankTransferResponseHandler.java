/*
 * Handles the outcome of a bank-transfer request, with the caller choosing kind per listener role.
 * With kind 0, onErrorResponse reads message and session from the error body and shows the session
 * dialog for 401 or a toast otherwise. Any other kind toasts the network error. Every error path
 * posts a BankTransferDismissTask after 100 ms. onResponse ignores kind: it clears the form on
 * success or puts the errors text on the amount field, then posts a toast task and a dismiss task
 * with no delay.
 */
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

public final class BankTransferResponseHandler implements Response.ErrorListener, Response.Listener<JSONObject> {
    public final int kind;
    /**
     * Screen whose fields, PIN digit boxes and dialogs the callbacks update.
     */
    public final BankTransfer bankTransfer;

    public BankTransferResponseHandler(BankTransfer bankTransfer, int kind) {
        this.kind = kind;
        this.bankTransfer = bankTransfer;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 0:
                // Without a networkResponse, such as on a timeout or with no connection, the
                // error's own message is shown.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    String message = "An error occurred.";
                    String session = "";

                    try {
                        String responseBody = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(responseBody);

                        message = jsonObject.optString("message", message);

                        if (jsonObject.has("errors")) {
                            JSONObject errorsObject = jsonObject.getJSONObject("errors");
                            if (errorsObject.has("session")) {
                                session = errorsObject.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (response.statusCode == 401) {
                        bankTransfer.sessionDialog.show();
                        bankTransfer.sessionDialog.setMessage(message, session);
                        // The session dialog also receives the progress dialog; the dismiss task
                        // posted below still runs.
                        bankTransfer.sessionDialog.handleSessionExpired(bankTransfer, bankTransfer.progressDialog);
                        Toast.makeText(bankTransfer, session, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(bankTransfer, "Error: " + message, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(bankTransfer, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                new Handler().postDelayed(new BankTransferDismissTask(bankTransfer, 3), 100);

                break;

            default:
                // This branch does not look at error.networkResponse, so server bodies and 401 get
                // no special handling here.
                Toast.makeText(bankTransfer, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new BankTransferDismissTask(bankTransfer, 2), 100);
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // getBoolean throws if "status" is missing; control then goes to the catch, which
            // reports an error and closes the progress dialog.
            boolean status = response.getBoolean("status");
            String message;

            if (status) {
                message = response.getString("message");

                bankTransfer.accountNameInput.setText("");
                bankTransfer.accountNumberInput.setText("");
                bankTransfer.districtInput.setText("");
                bankTransfer.referenceInput.setText("");
                bankTransfer.amountInput.setText("");
                bankTransfer.pinDigit1.setText("");
                bankTransfer.pinDigit2.setText("");
                bankTransfer.pinDigit3.setText("");
                bankTransfer.pinDigit4.setText("");

                new Handler().postDelayed(new BankTransferToastTask(bankTransfer, message, 0), 0);
            } else {
                // If errors is an object or array, Android's getString returns its JSON text, and
                // that text is what the amount field shows.
                message = response.getString("errors");
                bankTransfer.amountInput.setError(message);

                new Handler().postDelayed(new BankTransferToastTask(bankTransfer, message, 1), 0);
            }

            // It is posted after the toast task with the same zero delay, so the two run in
            // posting order on a later loop pass.
            new Handler().postDelayed(new BankTransferDismissTask(bankTransfer, 1), 0);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            new Handler().postDelayed(new BankTransferToastTask(bankTransfer, "An error occurred.", 1), 0);
            new Handler().postDelayed(new BankTransferDismissTask(bankTransfer, 1), 0);
        }
    }
}
