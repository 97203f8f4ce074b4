package com.zentelio.topup.screens;

/**
 * Named only by DialogDismissTask kind 4, which dismisses J.progressDialog. No first-commit line builds it or says
 * what it listens to (GUIDE D7), so it is just the holder of its screen.
 */
public final class GlobalRecharge$4 {
    public final GlobalRecharge J;

    public GlobalRecharge$4(GlobalRecharge J) {
        this.J = J;
    }
}
