/*
 * Closes a BankGatewayActivity's loading dialog when run, after BankGatewayResponseHandler posts
 * it with a delay.
 */
package com.zentelio.topup.addmoney;

public final class DismissBankGatewayDialogRunnable implements Runnable {
    public final int action;
    public final BankGatewayActivity activity;

    public DismissBankGatewayDialogRunnable(BankGatewayActivity bankGatewayActivity, int i) {
        this.action = i;
        this.activity = bankGatewayActivity;
    }

    @Override
    public final void run() {
        // All three branches do the same thing, so codes 0, 1 and 2 from the handler give
        // identical results.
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
