package com.zentelio.topup.screens;

import android.content.Intent;

/**
 * Deferred step after the add-user request: kind 0 only closes the progress dialog, and any other
 * kind also opens MyUser and finishes this screen.
 */
public final class AddUserDismissTask implements Runnable {
    public final int kind;
    public final AddUser screen;

    public AddUserDismissTask(AddUser screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AddUser addUser = screen;
                addUser.progressDialog.dismiss();

                break;

            default:
                addUser = screen;
                addUser.progressDialog.dismiss();
                addUser.startActivity(new Intent(addUser, MyUser.class));
                addUser.finish();
                break;
        }
    }
}
