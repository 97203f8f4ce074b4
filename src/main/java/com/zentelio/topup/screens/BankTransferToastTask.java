/*
 * Runnable that shows message as a short toast on the bank-transfer screen. Both kinds behave the
 * same; BankTransferResponseHandler posts kind 0 on success and kind 1 on failures.
 */
package com.zentelio.topup.screens;

import android.widget.Toast;

public final class BankTransferToastTask implements Runnable {
    public final int kind;
    public final BankTransfer bankTransfer;
    public final String message;

    public BankTransferToastTask(BankTransfer bankTransfer, String message, int kind) {
        this.kind = kind;
        this.bankTransfer = bankTransfer;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Toast.makeText(bankTransfer, message, Toast.LENGTH_SHORT).show();
                break;

            default:
                Toast.makeText(bankTransfer, message, Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
