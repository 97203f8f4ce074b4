/*
 * A fragment for automatic deposits. It builds the credit endpoint from the native autoDeposit
 * string, sets up the payment view with DashboardFragment's static key, and hands results to
 * PaymentResultListener. A paid result is posted to that endpoint with its amount and transaction
 * id. After any result, the form is shown again and the payment view is hidden.
 */
package com.zentelio.topup.addmoney;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.codecollection.bdautopay.bdautopay;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.fragments.DashboardFragment;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Automatic deposit through the bdautopay payment view; PaymentResultListener handles the outcome. */
public class AutoAddMoney extends Fragment {
    static {
        // Must run before autoDeposit is called.
        System.loadLibrary("native-lib");
    }

    private native String autoDeposit();

    public String url;
    public EditText amountInput;
    public View formLayout;
    public bdautopay paymentView;
    public ResponseMsg responseMsg;
    public Loading loadingDialog;
    public SharedPreferenceManager preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_add_money, container, false);
        // The first two colon-separated parts are decoded and the third is appended; fewer than
        // three parts throw.
        String[] parts = autoDeposit().split(":");
        url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(requireContext());
        loadingDialog = new Loading(requireContext());
        preferences = new SharedPreferenceManager(requireContext());
        amountInput = view.findViewById(R.id.autoAmount);
        formLayout = view.findViewById(R.id.autoForm);
        paymentView = view.findViewById(R.id.paymentView);
        // DashboardFragment.apiKey is read here, so it must be set before this view is created.
        paymentView.initialize(requireActivity(), DashboardFragment.apiKey);
        paymentView.setPaymentListener(new PaymentResultListener(this));
        // AddMoneyClickListener kind 1 receives this fragment.
        view.findViewById(R.id.autoPay).setOnClickListener(new AddMoneyClickListener(1, this));
        return view;
    }

    /** Payment view listener: a paid payment is credited through the backend, others are reported. */
    public static final class PaymentResultListener implements bdautopay.PaymentListener {
        public final AutoAddMoney fragment;

        public PaymentResultListener(AutoAddMoney fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPaymentVerified(String status, JSONObject response) {
            fragment.formLayout.setVisibility(View.VISIBLE);
            fragment.paymentView.setVisibility(View.GONE);
            // Any status other than exactly "paid" shows the message through
            // ShowResponseMessageRunnable kind 1 after 100 ms and sends nothing.
            if (!status.equals("paid")) {
                new Handler().postDelayed(new ShowResponseMessageRunnable(fragment, "Payment not completed", 1), 100L);
                return;
            }
            fragment.loadingDialog.show();
            JSONObject body = new JSONObject();
            try {
                // A result that lacks amount or transaction_id throws, after the loading dialog is
                // already showing.
                body.put("amount", response.getString("amount"));
                body.put("transaction_id", response.getString("transaction_id"));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // Handler kind 0 takes both the reply and a failure.
            AutoAddMoneyResponseHandler handler = new AutoAddMoneyResponseHandler(fragment, 0);
            Volley.newRequestQueue(fragment.requireContext()).add(new BearerRequest(Request.Method.POST, fragment.url, body, fragment.preferences, handler, handler));
        }

        @Override
        public void onPaymentError(String errorMessage) {
            fragment.formLayout.setVisibility(View.VISIBLE);
            fragment.paymentView.setVisibility(View.GONE);
            // The dismiss runnable, kind 1, gets this listener rather than the fragment; the error
            // text is then toasted.
            new Handler().postDelayed(new DismissDialogRunnable(1, this), 100L);
            Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
