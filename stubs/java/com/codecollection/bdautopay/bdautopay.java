// Stand-in for the bdautopay payment SDK's payment view (the SDK is not served here). It holds the
// members the app reaches into (N progress, M web view, K payment service) and the SDK's public
// initialize/setPaymentListener. Payments are answered by BillingService, the stand-in for the
// payment servers: unpaid unless a test marks the next payment paid.
package com.codecollection.bdautopay;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.json.JSONObject;

public class bdautopay extends FrameLayout {
    public final ProgressBar N;
    public final WebView M;
    public s.o_2 K;
    public PaymentListener listener;

    public bdautopay(Context context, AttributeSet attrs) {
        super(context, attrs);
        M = new WebView(context);
        M.setVisibility(View.GONE);
        addView(M, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        N = new ProgressBar(context);
        addView(N, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void initialize(Activity activity, String apiKey) {
        K = new s.o_2(activity, apiKey);
    }

    public void setPaymentListener(PaymentListener listener) {
        this.listener = listener;
    }

    public interface PaymentListener {
        // status is "paid" or "unpaid"; response holds transaction_id, amount and status.
        void onPaymentVerified(String status, JSONObject response);

        void onPaymentError(String errorMessage);
    }
}
