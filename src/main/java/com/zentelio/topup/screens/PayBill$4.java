package com.zentelio.topup.screens;

/** Named only by DialogDismissTask kind 9 (GUIDE D7): the holder of its screen. */
public final class PayBill$4 {
    public final PayBill J;

    public PayBill$4(PayBill J) {
        this.J = J;
    }
}
