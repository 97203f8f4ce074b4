package com.zentelio.topup.screens;

import android.widget.Toast;

import com.zentelio.topup.extras.Helper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The action value chooses the behaviour. 0 checks the form and sends the request, and 1 or any
 * other value dismisses the loading dialog.
 */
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
                SendMoney a = activity;
                if (a.ready) {
                    String accountNumber = b4.G_2.c(a.accountNumberInput);
                    String amount = b4.G_2.c(a.amountInput);
                    // The checks run in order and stop at the first failure, so at most one field
                    // shows an error.
                    if (accountNumber.isEmpty()) {
                        a.accountNumberInput.setError("Required...");
                        a.accountNumberInput.requestFocus();
                    } else if (amount.isEmpty()) {
                        a.amountInput.setError("Required...");
                        a.amountInput.requestFocus();
                    } else if (a.pin == null) {
                        Toast.makeText(a, "Enter your pin", Toast.LENGTH_SHORT).show();
                    } else {
                        Helper.hideKeyboard(a);
                        // The loading dialog is shown before sending. The response handler posts
                        // action 1 on error and action 2 on success to dismiss it.
                        a.loading.show();
                        JSONObject j = new JSONObject();
                        try {
                            j.put("ac_number", accountNumber);
                            j.put("amount", amount);
                            j.put("pin", a.pin);
                        } catch (JSONException e) {
                            // The keys are non-null literals and the values are strings, so put
                            // does not throw here.
                            throw new RuntimeException(e);
                        }
                        // One handler class receives both the success and the error callback.
                        V0.e request = new V0.e(1, a.url, j, new SendMoneyResponseHandler(a), new SendMoneyResponseHandler(a)) {
                            @Override
                            public final Map e() {
                                HashMap h = new HashMap();
                                A.e.k(a.prefs, new StringBuilder("Bearer "), h, "Authorization");
                                return h;
                            }
                        };
                        U0.l_2 q = T4.l_2.G(a);
                        request.T = new F0.C_2(10000);
                        q.a(request);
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
