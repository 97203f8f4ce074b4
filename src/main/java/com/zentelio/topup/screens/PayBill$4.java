package com.zentelio.topup.screens;

/**
 * Named only by DialogDismissTask kind 9, which dismisses J.progressDialog. No first-commit line builds it or says
 * what it listens to (GUIDE D7), so it is just the holder of its screen.
 */
public final class PayBill$4 {
    public final PayBill J;

    public PayBill$4(PayBill J) {
        this.J = J;
    }
}
