/*
 * Shows message as a short toast on the remittance screen when run, so a toast can be posted
 * through a Handler with a delay. Both action branches show the same toast, so action does not
 * change the result.
 */
package com.zentelio.topup.screens;

import android.widget.Toast;

public final class RemittanceToast implements Runnable {

    public final int action;
    public final RemittanceActivity activity;
    public final String message;

    public RemittanceToast(RemittanceActivity activity, String message, int action) {
        this.action = action;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
