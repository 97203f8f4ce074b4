/*
 * Runnable whose kind picks the work on the bank-transfer screen. Kind 0 validates the form and
 * sends the transfer request. Kinds 1, 2 and any other value just close the progress dialog. Kind
 * 0 acts only while the screen's isHolding flag is set; ScreenTouchListener sets that flag on
 * touch down and clears it on release or cancel. BankTransferResponseHandler posts the dismissing
 * kinds once the request finishes.
 */
package com.zentelio.topup.screens;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import textutils.TextFields;

import android.widget.Toast;

import com.zentelio.topup.extras.Helper;
import com.zentelio.topup.screens.BankTransfer.BankTransferRequest;

import org.json.JSONException;
import org.json.JSONObject;

public final class BankTransferDismissTask implements Runnable {
    public final int kind;
    public final BankTransfer bankTransfer;

    public BankTransferDismissTask(BankTransfer bankTransfer, int kind) {
        this.kind = kind;
        this.bankTransfer = bankTransfer;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The flag is checked when this runs, so if the press was released first the whole
                // kind does nothing.
                if (bankTransfer.isHolding) {
                    String name = TextFields.textOf(bankTransfer.accountNameInput);
                    String district = TextFields.textOf(bankTransfer.districtInput);
                    String accountNumber = TextFields.textOf(bankTransfer.accountNumberInput);
                    String reference = TextFields.textOf(bankTransfer.referenceInput);
                    // Reference and amount are read but not validated; empty strings are sent as
                    // they are.
                    String amount = TextFields.textOf(bankTransfer.amountInput);

                    if (name.isEmpty()) {
                        bankTransfer.accountNameInput.setError("Required...");
                        bankTransfer.accountNameInput.requestFocus();
                    } else if (district.isEmpty()) {
                        bankTransfer.districtInput.setError("Required...");
                        bankTransfer.districtInput.requestFocus();
                    } else if (accountNumber.isEmpty()) {
                        bankTransfer.accountNumberInput.setError("Required...");
                        bankTransfer.accountNumberInput.requestFocus();
                    } else {
                        // Without a stored pin the request is not built, and the user is asked to
                        // enter one.
                        if (bankTransfer.pin != null) {
                            Helper.hideKeyboard(bankTransfer);

                            // The dialog is shown only after validation passes, and a later
                            // dismiss task from the response handler closes it.
                            bankTransfer.progressDialog.show();

                            JSONObject postData = new JSONObject();
                            try {
                                postData.put("bank_name", bankTransfer.bankName);
                                postData.put("ac_name", name);
                                postData.put("ac_number", accountNumber);
                                postData.put("district_name", district);
                                postData.put("reference", reference);
                                postData.put("amount", amount);
                                postData.put("pin", bankTransfer.pin);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }

                            // Kind 1 handles replies in onResponse. The error listener's kind 2
                            // selects the handler's default branch, which toasts the network error
                            // text and closes the dialog.
                            Response.Listener<JSONObject> responseListener = new BankTransferResponseHandler(bankTransfer, 1);
                            Response.ErrorListener errorListener = new BankTransferResponseHandler(bankTransfer, 2);

                            JsonObjectRequest jsonObjectRequest = new BankTransferRequest(bankTransfer, bankTransfer.apiUrl, postData, responseListener, errorListener);

                            RequestQueue queue = Volley.newRequestQueue(bankTransfer);
                            // This uses a 10 s initial timeout with Volley's default retry count
                            // and backoff; caching is left at its default.
                            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            queue.add(jsonObjectRequest);

                        } else {
                            Toast.makeText(bankTransfer, "Enter your pin", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            case 1:
                // The response handler posts kind 1 after a reply, and kinds 2 or 3 after errors;
                // each of them closes the dialog.
                bankTransfer.progressDialog.dismiss();

                break;

            case 2:
                bankTransfer.progressDialog.dismiss();
                break;

            default:
                bankTransfer.progressDialog.dismiss();
                break;
        }
    }
}
