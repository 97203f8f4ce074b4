package com.zentelio.topup.screens;

import android.widget.Toast;

/**
 * Posted runnable that shows message as a short toast. Action 0 and any other value behave the
 * same.
 */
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
        String message = this.message;
        RemittanceActivity a = activity;
        switch (action) {
            case 0:
                a = activity;

                Toast.makeText(a, message, Toast.LENGTH_SHORT).show();
                break;
            default:
                a = activity;

                Toast.makeText(a, message, Toast.LENGTH_SHORT).show();
        }
    }
}
