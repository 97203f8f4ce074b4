package com.zentelio.topup.extras;

import android.widget.Toast;

public final class DismissAndToastRunnable implements Runnable {
    public final String message;
    public final DrivePurchase purchase;
    public final int kind;

    public DismissAndToastRunnable(DrivePurchase purchase, String message, int kind) {
        this.kind = kind;
        this.purchase = purchase;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DrivePurchase drivePurchase = this.purchase;
                drivePurchase.loadingDialog.dismiss();
                Toast.makeText(drivePurchase.getContext(), this.message, Toast.LENGTH_SHORT).show();
            }
            break;
            default: {
                DrivePurchase drivePurchase = this.purchase;
                drivePurchase.loadingDialog.dismiss();
                Toast.makeText(drivePurchase.getContext(), this.message, Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }
}
