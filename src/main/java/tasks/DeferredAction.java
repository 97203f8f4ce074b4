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
        SplashActivity splashActivity = activity;
        switch (kind) {
            case 14:
                if (splashActivity.preferenceManager.getToken().isEmpty()) {
                    splashActivity.startActivity(new Intent(splashActivity, LoginRegisterActivity.class));
                } else {
                    splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                }
                splashActivity.finish();
                break;
        }
    }
}
