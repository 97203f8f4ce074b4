package com.zentelio.topup.addmoney;

import android.os.Handler;
import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import com.codecollection.bdautopay.bdautopay;

import helpers.BearerRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Payment view listener: a paid payment is credited through the backend, others are reported. */
public final class AutoAddMoney$2 implements bdautopay.PaymentListener {
    public final AutoAddMoney J;

    public AutoAddMoney$2(AutoAddMoney fragment) {
        this.J = fragment;
    }

    @Override
    public void onPaymentVerified(String status, JSONObject response) {
        J.formLayout.setVisibility(0);
        J.paymentView.setVisibility(8);
        if (!status.equals("paid")) {
            new Handler().postDelayed(new ShowResponseMessageRunnable(J, "Payment not completed", 1), 100L);
            return;
        }
        J.loadingDialog.show();
        JSONObject body = new JSONObject();
        try {
            body.put("amount", response.getString("amount"));
            body.put("transaction_id", response.getString("transaction_id"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        AutoAddMoneyResponseHandler handler = new AutoAddMoneyResponseHandler(J, 0);
        Volley.newRequestQueue(J.requireContext()).add(new BearerRequest(1, J.url, body, J.preferences, handler, handler));
    }

    @Override
    public void onPaymentError(String errorMessage) {
        J.formLayout.setVisibility(0);
        J.paymentView.setVisibility(8);
        new Handler().postDelayed(new DismissDialogRunnable(1, this), 100L);
        Toast.makeText(J.getContext(), errorMessage, 0).show();
    }
}
