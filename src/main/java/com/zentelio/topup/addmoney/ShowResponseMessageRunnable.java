/*
 * Shows a request's outcome on an AutoAddMoney fragment once its delay expires. It dismisses the
 * loading dialog, opens the response dialog with the given message and repeats the same text as a
 * toast.
 */
package com.zentelio.topup.addmoney;

import android.widget.Toast;

public final class ShowResponseMessageRunnable implements Runnable {
    public final int action;
    public final AutoAddMoney autoAddMoney;
    public final String message;

    public ShowResponseMessageRunnable(AutoAddMoney autoAddMoney, String message, int action) {
        this.action = action;
        this.autoAddMoney = autoAddMoney;
        this.message = message;
    }

    @Override
    public final void run() {
        // Code 0 titles the dialog "Congrats", and any other code titles it "Sorry".
        // AutoAddMoneyResponseHandler uses "Sorry" for both a false status and a parse failure.
        switch (this.action) {
            case 0:
                autoAddMoney.loadingDialog.dismiss();
                autoAddMoney.responseMsg.show();
                autoAddMoney.responseMsg.setMessage("Congrats", this.message);
                autoAddMoney.responseMsg.setDefaultAction();
                Toast.makeText(autoAddMoney.getContext(), this.message, Toast.LENGTH_SHORT).show();
                return;
            default:
                autoAddMoney.loadingDialog.dismiss();
                autoAddMoney.responseMsg.show();
                autoAddMoney.responseMsg.setMessage("Sorry", this.message);
                autoAddMoney.responseMsg.setDefaultAction();
                Toast.makeText(autoAddMoney.getContext(), this.message, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
