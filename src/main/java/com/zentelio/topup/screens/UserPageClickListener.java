/*
 * Maps the code given at construction to a navigation step from the user page: 0 starts AddUser, 1
 * starts MyUser, and any other code finishes the page.
 */
package com.zentelio.topup.screens;

import android.content.Intent;
import android.view.View;

public final class UserPageClickListener implements View.OnClickListener {

    public final int action;
    public final UserPageActivity activity;

    public UserPageClickListener(UserPageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, AddUser.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, MyUser.class));
                break;
            // Any code besides 0 and 1, not only 2, finishes the page.
            default:
                activity.finish();
        }
    }
}
