package com.zentelio.topup.screens;

import android.widget.Toast;

/**
 * Shows the message as a short toast; both kinds behave the same, with kind 0 posted after success
 * and kind 1 after failure.
 */
public final class BankTransferToastTask implements Runnable {
    public final int kind;
    public final BankTransfer transfer;
    public final String message;

    public BankTransferToastTask(BankTransfer transfer, String message, int kind) {
        this.kind = kind;
        this.transfer = transfer;
        this.message = message;
    }

    @Override
    public final void run() {
        String msg = message;
        BankTransfer bankTransfer = transfer;
        switch (kind) {
            case 0:
                Toast.makeText(bankTransfer, msg, Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(bankTransfer, msg, Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
