package tasks;

import android.content.Intent;

import com.zentelio.topup.MainActivity;
import com.zentelio.topup.SplashActivity;
import com.zentelio.topup.auth.step.LoginRegisterActivity;

/**
 * Delayed steps of SplashActivity. Kind 14 leaves the splash screen: to the main screen when a
 * session token is stored, else to login or registration.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public DeferredAction(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                if (activity.preferenceManager.getToken().isEmpty()) {
                    activity.startActivity(new Intent(activity, LoginRegisterActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                }
                activity.finish();
                break;
        }
    }
}
