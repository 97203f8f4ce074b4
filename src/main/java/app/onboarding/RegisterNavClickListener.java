package app.onboarding;

import android.content.Intent;
import android.view.View;

import com.zentelio.topup.auth.step.CountryActivity;
import com.zentelio.topup.auth.step.LoginActivity;
import com.zentelio.topup.auth.step.LoginRegisterActivity;

/**
 * Opens the registration or login flow without finishing this screen, so back returns here.
 */
public final class RegisterNavClickListener implements View.OnClickListener {
    public final LoginRegisterActivity activity;

    // 0 opens registration, any other value opens login.
    public final int mode;

    public RegisterNavClickListener(LoginRegisterActivity loginRegisterActivity, int mode) {
        this.mode = mode;
        this.activity = loginRegisterActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Registration starts at country and phone entry.
                activity.startActivity(new Intent(activity, CountryActivity.class));
                break;
            default:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
        }
    }
}
