package app.onboarding;

import android.content.Intent;
import android.view.View;

import com.zentelio.topup.auth.step.PersonalInfoNameActivity;
import com.zentelio.topup.auth.step.ProfilePictureActivity;

import textutils.TextFields;

public final class PersonalInfoNextClickListener implements View.OnClickListener {
    public final PersonalInfoNameActivity activity;

    // 0 navigates back, any other value continues to the profile picture step.
    public final int mode;

    public PersonalInfoNextClickListener(PersonalInfoNameActivity personalInfoNameActivity, int mode) {
        this.mode = mode;
        this.activity = personalInfoNameActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                // Only the first name is required; an empty last name gives the first name
                // followed by one trailing space.
                String firstName = TextFields.textOf(activity.firstNameInput);
                String lastName = TextFields.textOf(activity.lastNameInput);
                if (firstName.isEmpty()) {
                    activity.firstNameInput.setError("আপনার নামের প্রথম অংশ দিন");
                    activity.firstNameInput.requestFocus();
                    return;
                } else {
                    // Passes number, country and pin on unchanged, and adds the joined full name
                    // as "name".
                    activity.startActivity(new Intent(activity, ProfilePictureActivity.class).putExtra("number", activity.number).putExtra("country", activity.country).putExtra("pin", activity.pin).putExtra("name", firstName + " " + lastName));
                    break;
                }
        }
    }
}
