/*
 * Lets response handlers defer closing a loading dialog by posting this object to a Handler. A
 * single integer code selects the screen, so each screen does not need its own class. Codes 0 to 2
 * reach the dialog through a listener's activity or fragment field, and codes 3 and 4 reach it
 * through the screen object itself.
 */
package com.zentelio.topup.addmoney;

import com.zentelio.topup.addmoney.AutoAddMoney.PaymentResultListener;
import com.zentelio.topup.addmoney.ManualAddMoney.BankGatewayListListener;
import com.zentelio.topup.screens.AddMoney.MobileGatewayListListener;
import com.zentelio.topup.screens.AddMoney;

// Dismisses the loading dialog of the screen that the action code selects.
public final class DismissDialogRunnable implements Runnable {
    public final int action;
    /**
     * Must match the type that action selects, or run throws ClassCastException.
     */
    public final Object target;

    public DismissDialogRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((MobileGatewayListListener) target).activity.loadingDialog.dismiss();
                break;
            case 1:
                ((PaymentResultListener) target).fragment.loadingDialog.dismiss();
                break;
            case 2:
                ((BankGatewayListListener) target).fragment.loadingDialog.dismiss();
                break;
            case 3:
                ((AddMoney) target).loadingDialog.dismiss();
                break;
            case 4:
                ((AutoAddMoney) target).loadingDialog.dismiss();
                break;
            // Every code above 4, and any negative code, lands here; ManualAddMoneyResponseHandler
            // passes 5.
            default:
                ((ManualAddMoney) target).loadingDialog.dismiss();
                break;
        }
    }
}
