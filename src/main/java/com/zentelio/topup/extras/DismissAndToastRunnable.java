/*
 * Run on a Handler after a delay, it closes the purchase's loading dialog and then shows the given
 * message as a short toast.
 */
package com.zentelio.topup.extras;

import android.widget.Toast;

public final class DismissAndToastRunnable implements Runnable {
    public final String message;
    public final DrivePurchase drivePurchase;
    /**
     * ResponseHandler passes 0 for a successful reply and 1 for server errors or unreadable
     * replies; both branches do the same work.
     */
    public final int kind;

    public DismissAndToastRunnable(DrivePurchase drivePurchase, String message, int kind) {
        this.kind = kind;
        this.drivePurchase = drivePurchase;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                drivePurchase.loadingDialog.dismiss();
                Toast.makeText(drivePurchase.getContext(), this.message, Toast.LENGTH_SHORT).show();
            }
            break;
            default: {
                drivePurchase.loadingDialog.dismiss();
                Toast.makeText(drivePurchase.getContext(), this.message, Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }
}
