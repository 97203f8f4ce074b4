/*
 * Logs the user out from a ResponseMsg dialog: a click replaces the dialog with the loading
 * indicator, and 1.5 seconds later the stored session is cleared and LoginActivity opens in a
 * fresh task while the current activity finishes.
 */
package com.zentelio.topup.extras;

import com.zentelio.topup.auth.step.LoginActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

public final class ShowLoadingClickListener implements View.OnClickListener {
    public final ResponseMsg responseMsg;
    public final Loading loading;
    public final Activity activity;

    public ShowLoadingClickListener(ResponseMsg responseMsg, Loading loading, Activity activity) {
        this.responseMsg = responseMsg;
        this.loading = loading;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // getClass throws NullPointerException if responseMsg is null, before the loading dialog
        // is shown.
        responseMsg.getClass();
        loading.show();
        responseMsg.dismiss();
        new Handler().postDelayed(() -> {
            loading.dismiss();
            new SharedPreferenceManager(activity).clearSession();
            Intent intent = new Intent(activity, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the current task, so Back cannot
            // return to screens of the cleared session.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }, 1500L);
    }
}
