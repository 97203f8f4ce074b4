/*
 * Click handler for the company screen. Kind 0 finishes it, kind 1 opens the contact stored as the
 * first contact view's tag, and any other kind opens the second's.
 */
package com.zentelio.topup.screens;

import android.view.View;

public final class CompanyActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final CompanyActivity activity;

    public CompanyActivityClickListener(CompanyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();

                break;

            case 1:
                // The tag must be a String or null; any other type throws ClassCastException.
                activity.openContact((String) activity.firstContactView.getTag());
                break;

            default:
                activity.openContact((String) activity.secondContactView.getTag());
                break;
        }
    }
}
