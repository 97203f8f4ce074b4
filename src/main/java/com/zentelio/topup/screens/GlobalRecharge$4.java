package com.zentelio.topup.screens;

/** Named only by DialogDismissTask kind 4 (GUIDE D7): the holder of its screen. */
public final class GlobalRecharge$4 {
    public final GlobalRecharge J;

    public GlobalRecharge$4(GlobalRecharge J) {
        this.J = J;
    }
}
