package com.zentelio.topup.fragments;

import com.zentelio.topup.R;

/**
 * Balance reveal started from the balance icon (DashboardClickListener 1): shows the
 * balance, waits three seconds, then puts the placeholder back, which makes the balance
 * tappable again.
 */
public final class BkashDashboardFragment$3 extends Thread {
    public final BkashDashboardFragment J;

    public BkashDashboardFragment$3(BkashDashboardFragment fragment) {
        this.J = fragment;
    }

    @Override
    public void run() {
        BkashDashboardFragment fragment = J;
        fragment.balanceText.post(() -> fragment.balanceText.setText(fragment.balance));
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            return;
        }
        fragment.balanceText.post(() -> {
            if (fragment.isAdded() && fragment.getActivity() != null) {
                fragment.balanceIcon.startAnimation(fragment.iconAnimation);
                fragment.balanceText.setText(fragment.getString(R.string.balance_placeholder));
            }
        });
    }
}
