package app.onboarding;

import android.content.Intent;

import com.zentelio.topup.MainActivity;
import com.zentelio.topup.auth.step.LoginRegisterActivity;
import com.zentelio.topup.auth.step.ProfilePictureActivity;

public final class ProfileNavigationRunnable implements Runnable {
    // 0 opens the main screen, any other value returns to login or registration.
    public final int mode;

    public final ProfilePictureActivity activity;

    public ProfileNavigationRunnable(ProfilePictureActivity profilePictureActivity, int mode) {
        this.mode = mode;
        this.activity = profilePictureActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                break;
            default:
                activity.startActivity(new Intent(activity, LoginRegisterActivity.class));
                activity.finish();
                break;
        }
    }
}
