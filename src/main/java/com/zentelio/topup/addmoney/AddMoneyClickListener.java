/*
 * Handles taps for three screens: the action code given at construction picks the behavior and the
 * type the stored target is cast to. Code 0 closes an AddmoneyActivity, and any code other than 0
 * or 1 closes a BankGatewayActivity. Code 1 checks the amount typed into an AutoAddMoney fragment
 * and swaps its form for the embedded payment view. It then builds a JSON payment body and adds a
 * request carrying it to the payment service's Volley queue, passing the same callback object
 * twice, wrapped the same way each time.
 */
package com.zentelio.topup.addmoney;

import com.android.volley.RequestQueue;

import android.util.Log;
import android.view.View;

import com.codecollection.bdautopay.bdautopay;
import com.zentelio.topup.extras.Helper;
import com.zentelio.topup.fragments.DashboardFragment;

import java.util.Random;

import org.json.JSONObject;

import s.o_2;

public final class AddMoneyClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must be the type that action expects, or the tap fails with ClassCastException.
     */
    public final Object target;

    public AddMoneyClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((AddmoneyActivity) target).finish();
                break;
            case 1:
                AutoAddMoney autoAddMoney = (AutoAddMoney) target;
                // An amount that is empty after trimming stops here with an inline error and focus
                // on the field, and no request is built.
                if (autoAddMoney.amountInput.getText().toString().trim().isEmpty()) {
                    autoAddMoney.amountInput.setError("Deposit amount is required");
                    autoAddMoney.amountInput.requestFocus();
                } else {
                    // Hides the keyboard, then swaps the form for the payment view so only one of
                    // the two is visible.
                    Helper.hideKeyboard(autoAddMoney.requireActivity());
                    autoAddMoney.formLayout.setVisibility(View.GONE);
                    autoAddMoney.paymentView.setVisibility(View.VISIBLE);
                    bdautopay paymentView = autoAddMoney.paymentView;
                    String apiKey = DashboardFragment.apiKey;
                    // The amount is read again without trimming, so " 50 " passes the check above
                    // and is sent with its spaces.
                    String amount = autoAddMoney.amountInput.getText().toString();
                    paymentView.N.setVisibility(View.VISIBLE);
                    paymentView.M.setWebViewClient(new v1.d_2(paymentView));
                    o_2 paymentService = paymentView.K;
                    v1.e callback = new v1.e(paymentView, 0);
                    JSONObject paymentData = new JSONObject();
                    try {
                        // nextInt(15) yields 0 to 14, so the id falls between 65 and 79 and is
                        // appended to the webhook URL as order_id.
                        int orderId = new Random().nextInt(15) + 65;
                        paymentData.put("cus_name", null);
                        paymentData.put("cus_email", null);
                        paymentData.put("amount", amount);
                        paymentData.put("webhook_url",
                                "https://bdautopay.com/?wc-api=wc_bdautopay_gateway&order_id=" + orderId);
                        paymentData.put("success_url", "https://bdautopay.com/success?response=success_response_data");
                        paymentData.put("cancel_url", "https://bdautopay.com/cancel?response=cancel_response_data");
                    } catch (Exception e) {
                        Log.e("BDPayService", "Error creating payment data", e);
                    }
                    v1.c_2 request = new v1.c_2(paymentService, paymentData, new v1.a_2(callback), new v1.a_2(callback));
                    ((RequestQueue) paymentService.L).add(request);
                }
                break;
            default:
                ((com.zentelio.topup.addmoney.BankGatewayActivity) target).finish();
                break;
        }
    }
}
