/*
 * Runnable that the add-user reply handler posts with a delay to close the progress dialog. Kind 0
 * only closes it; any other kind also opens MyUser and finishes AddUser.
 */
package com.zentelio.topup.screens;

import android.content.Intent;

public final class AddUserDismissTask implements Runnable {
    public final int kind;
    public final AddUser addUser;

    public AddUserDismissTask(AddUser addUser, int kind) {
        this.kind = kind;
        this.addUser = addUser;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                addUser.progressDialog.dismiss();

                break;

            default:
                addUser.progressDialog.dismiss();
                addUser.startActivity(new Intent(addUser, MyUser.class));
                addUser.finish();
                break;
        }
    }
}
