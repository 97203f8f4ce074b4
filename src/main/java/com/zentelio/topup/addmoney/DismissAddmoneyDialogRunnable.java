/*
 * Closes an AddmoneyActivity's loading dialog when run, after AddmoneyResponseHandler posts it
 * with a delay.
 */
package com.zentelio.topup.addmoney;

public final class DismissAddmoneyDialogRunnable implements Runnable {
    public final int action;
    public final AddmoneyActivity activity;

    public DismissAddmoneyDialogRunnable(AddmoneyActivity addmoneyActivity, int i) {
        this.action = i;
        this.activity = addmoneyActivity;
    }

    @Override
    public final void run() {
        // Every code, whether 0, 1 or any other, leads to the same dismissal, so the value callers
        // pass does not change the effect.
        switch (this.action) {
            case 0:
                this.activity.loadingDialog.dismiss();
                return;
            case 1:
                this.activity.loadingDialog.dismiss();
                return;
            default:
                this.activity.loadingDialog.dismiss();
                return;
        }
    }
}
