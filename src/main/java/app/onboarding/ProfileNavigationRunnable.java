package app.onboarding;

import android.content.Intent;

import com.zentelio.topup.MainActivity;
import com.zentelio.topup.auth.step.LoginRegisterActivity;
import com.zentelio.topup.auth.step.ProfilePictureActivity;

public final class ProfileNavigationRunnable implements Runnable {
    // 0 opens the main screen, any other value returns to login or registration.
    public final int mode;

    public final ProfilePictureActivity activity;

    public ProfileNavigationRunnable(ProfilePictureActivity profilePictureActivity, int i) {
        this.mode = i;
        this.activity = profilePictureActivity;
    }

    @Override
    public final void run() {
        ProfilePictureActivity profilePictureActivity = this.activity;
        switch (this.mode) {
            case 0:
                profilePictureActivity.startActivity(new Intent(profilePictureActivity, MainActivity.class));
                profilePictureActivity.finish();
                break;
            default:
                profilePictureActivity.startActivity(new Intent(profilePictureActivity, LoginRegisterActivity.class));
                profilePictureActivity.finish();
                break;
        }
    }
}
