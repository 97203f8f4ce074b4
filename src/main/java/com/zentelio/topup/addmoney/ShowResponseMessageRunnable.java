package com.zentelio.topup.addmoney;

import android.widget.Toast;

public final class ShowResponseMessageRunnable implements Runnable {
    public final int action;
    public final AutoAddMoney money;
    public final String message;

    public ShowResponseMessageRunnable(AutoAddMoney autoAddMoney, String str, int i) {
        this.action = i;
        this.money = autoAddMoney;
        this.message = str;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AutoAddMoney autoAddMoney = this.money;
                autoAddMoney.loadingDialog.dismiss();
                autoAddMoney.responseMsg.show();
                autoAddMoney.responseMsg.setMessage("Congrats", this.message);
                autoAddMoney.responseMsg.setDefaultAction();
                Toast.makeText(autoAddMoney.getContext(), this.message, 0).show();
                return;
            default:
                AutoAddMoney autoAddMoney2 = this.money;
                autoAddMoney2.loadingDialog.dismiss();
                autoAddMoney2.responseMsg.show();
                autoAddMoney2.responseMsg.setMessage("Sorry", this.message);
                autoAddMoney2.responseMsg.setDefaultAction();
                Toast.makeText(autoAddMoney2.getContext(), this.message, 0).show();
                return;
        }
    }
}
