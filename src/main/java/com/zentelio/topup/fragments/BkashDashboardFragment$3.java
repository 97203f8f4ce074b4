package com.zentelio.topup.fragments;

/** Balance reveal from the balance icon (DashboardClickListener 1): the same as from the text. */
public final class BkashDashboardFragment$3 extends BkashDashboardFragment$2 {
    public BkashDashboardFragment$3(BkashDashboardFragment fragment) {
        super(fragment);
    }
}
