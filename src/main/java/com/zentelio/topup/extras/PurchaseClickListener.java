/*
 * Handles the buttons of the DrivePurchase dialog: kind 0 checks the entered number and PIN and
 * then sends the purchase to the server, while any other kind only closes the dialog. The checks
 * run in order and stop at the first failure, putting an error on that field and focusing it. When
 * all pass, the input dialog closes, the loading dialog opens, and a JSON body with package id,
 * number and amount is posted through Volley, with ResponseHandler instances of kinds 1 and 2 as
 * the callbacks.
 */
package com.zentelio.topup.extras;

import com.android.volley.toolbox.Volley;
import com.zentelio.topup.extras.DrivePurchase.PurchaseRequest;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseClickListener implements View.OnClickListener {
    public final DrivePurchase drivePurchase;
    public final int kind;

    public PurchaseClickListener(DrivePurchase drivePurchase, int kind) {
        this.kind = kind;
        this.drivePurchase = drivePurchase;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                String number = drivePurchase.numberInput.getText().toString();
                String pin = drivePurchase.pinInput.getText().toString();
                // Only length is checked here, so any 11 characters pass; a 10-character entry
                // stops at this branch with the number field focused.
                if (number.length() != 11) {
                    drivePurchase.numberInput.setError("Number must be 11 digits");
                    drivePurchase.numberInput.requestFocus();
                } else if (pin.length() != 4) {
                    drivePurchase.pinInput.setError("Pin must be 4 digits");
                    drivePurchase.pinInput.requestFocus();
                } else if (!drivePurchase.session.sharedPreferences.getString("user_pin", "").equalsIgnoreCase(pin)) {
                    drivePurchase.pinInput.setError("You entered wrong pin");
                    drivePurchase.pinInput.requestFocus();
                } else {
                    // The loading dialog stays open until a ResponseHandler callback dismisses it.
                    drivePurchase.dismiss();
                    drivePurchase.loadingDialog.show();
                    int packageId = drivePurchase.packageId;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("package_id", packageId);
                        jsonObject.put("number", number);
                        jsonObject.put("amount", drivePurchase.amount);
                    } catch (JSONException e) {
                        // The JSONException is rethrown unchecked, so a failure here crashes the
                        // click handler instead of sending anything.
                        throw new RuntimeException(e);
                    }
                    PurchaseRequest request = new PurchaseRequest(drivePurchase, drivePurchase.apiUrl, jsonObject, new ResponseHandler(1, drivePurchase), new ResponseHandler(2, drivePurchase));
                    // A new Volley request queue is created for each purchase, using the dialog's
                    // context.
                    Volley.newRequestQueue(drivePurchase.getContext()).add(request);
                }
            }
            break;
            default: {
                drivePurchase.dismiss();
            }
            break;
        }
    }
}
