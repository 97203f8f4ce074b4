package com.zentelio.topup.fragments;

import com.zentelio.topup.R;

/** Balance reveal from the balance text (DashboardClickListener 0): shows it for three seconds. */
public class BkashDashboardFragment$2 extends Thread {
    public final BkashDashboardFragment J;

    public BkashDashboardFragment$2(BkashDashboardFragment fragment) {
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
