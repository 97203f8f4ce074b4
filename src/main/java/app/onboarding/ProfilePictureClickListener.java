package app.onboarding;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.zentelio.topup.MainActivity;
import com.zentelio.topup.auth.step.ProfilePictureActivity;

import org.json.JSONException;

public final class ProfilePictureClickListener implements View.OnClickListener {
    public final ProfilePictureActivity activity;

    // 0 skips to the main screen, 1 picks an image, 2 ticks the checkbox, any other value submits.
    public final int mode;

    public ProfilePictureClickListener(ProfilePictureActivity profilePictureActivity, int mode) {
        this.mode = mode;
        this.activity = profilePictureActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // This screen is not finished, so back returns here.
                activity.startActivity(new Intent(activity, MainActivity.class));
                break;
            case 1:
                // Request code 1 marks the image picker's result.
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                break;
            case 2:
                activity.termsCheckBox.setChecked(true);
                if (activity.termsCheckBox.isChecked()) {
                    activity.submitButton.setEnabled(true);
                    break;
                } else {
                    activity.submitButton.setEnabled(false);
                    break;
                }
            default:
                // Submits whatever encodedImage holds at click time; ImageEncodeTask sets it in
                // the background.
                activity.progressDialog.show();
                try {
                    activity.submitRegistration(activity.fullName, activity.number, activity.pin, activity.country, activity.encodedImage);
                    break;
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
