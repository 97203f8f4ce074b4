/*
 * Touch listener that turns a press held on a view into a timed action on one of six payment
 * screens, chosen by kind. Each screen keeps isHolding, holdHandler and holdRunnable. Touch down
 * sets the flag and posts holdRunnable after a delay. Release or cancel clears the flag and
 * removes the runnable if it is still pending. The runnable therefore fires only if the press
 * lasts the whole delay: 3000 ms for kinds 0 to 4, and 1000 ms for the default, SendMoney.
 */
package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.view.MotionEvent;
import android.view.View;

public final class ScreenTouchListener implements View.OnTouchListener {
    public final int kind;
    /**
     * Must be the activity class that matches kind, or the cast throws ClassCastException.
     */
    public final AppCompatActivity target;

    public ScreenTouchListener(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0:
                BankTransfer bankTransfer = (BankTransfer) target;

                int action = event.getAction();
                // Down arms the hold timer and up or a cancelled gesture removes it if the hold is
                // still active; other actions, such as move, leave the timer running.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        if (bankTransfer.isHolding) {
                            bankTransfer.isHolding = false;
                            // removeCallbacks drops holdRunnable only if it is still queued; if it
                            // already ran, this step just resets the flag.
                            bankTransfer.holdHandler.removeCallbacks(bankTransfer.holdRunnable);
                        }
                    }
                } else {
                    bankTransfer.isHolding = true;
                    // If no up or cancel arrives first, this runs 3 s after down. For example, a
                    // release at 2.5 s removes it and nothing happens.
                    bankTransfer.holdHandler.postDelayed(bankTransfer.holdRunnable, 3000);
                }

                break;

            case 1:
                MobileBanking mobileBanking = (MobileBanking) target;

                // action reuses the variable declared in case 0, because all switch cases share
                // one scope.
                action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        if (mobileBanking.isHolding) {
                            mobileBanking.isHolding = false;
                            mobileBanking.holdHandler.removeCallbacks(mobileBanking.holdRunnable);
                        }
                    }
                } else {
                    mobileBanking.isHolding = true;
                    // Kinds 1 to 4 use the same 3000 ms hold as kind 0.
                    mobileBanking.holdHandler.postDelayed(mobileBanking.holdRunnable, 3000);
                }

                break;

            case 2:
                PayBill payBill = (PayBill) target;

                action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        if (payBill.isHolding) {
                            payBill.isHolding = false;
                            payBill.holdHandler.removeCallbacks(payBill.holdRunnable);
                        }
                    }
                } else {
                    payBill.isHolding = true;
                    payBill.holdHandler.postDelayed(payBill.holdRunnable, 3000);
                }

                break;

            case 3:
                Recharge recharge = (Recharge) target;

                action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        if (recharge.isHolding) {
                            recharge.isHolding = false;
                            recharge.holdHandler.removeCallbacks(recharge.holdRunnable);
                        }
                    }
                } else {
                    recharge.isHolding = true;
                    recharge.holdHandler.postDelayed(recharge.holdRunnable, 3000);
                }

                break;

            case 4:
                RemittanceActivity remittanceActivity = (RemittanceActivity) target;

                action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        if (remittanceActivity.isHolding) {
                            remittanceActivity.isHolding = false;
                            remittanceActivity.holdHandler.removeCallbacks(remittanceActivity.holdRunnable);
                        }
                    }
                } else {
                    remittanceActivity.isHolding = true;
                    remittanceActivity.holdHandler.postDelayed(remittanceActivity.holdRunnable, 3000);
                }

                break;

            default:
                // The default covers kind 5 and any other value, so an unexpected kind casts
                // target to SendMoney.
                SendMoney sendMoney = (SendMoney) target;

                action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        if (sendMoney.isHolding) {
                            sendMoney.isHolding = false;
                            sendMoney.holdHandler.removeCallbacks(sendMoney.holdRunnable);
                        }
                    }
                } else {
                    sendMoney.isHolding = true;
                    // This screen's runnable fires after 1 s of continuous press.
                    sendMoney.holdHandler.postDelayed(sendMoney.holdRunnable, 1000);
                }

                break;
        }

        // Returning true for every event, down included, keeps the rest of the gesture coming to
        // this listener. It also means the view's own touch handling, such as clicks, does not
        // run.
        return true;
    }
}
