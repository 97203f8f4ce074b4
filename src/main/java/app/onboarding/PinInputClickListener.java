package app.onboarding;

import android.content.Intent;
import android.view.View;

import com.zentelio.topup.auth.step.PersonalInfoNameActivity;
import com.zentelio.topup.auth.step.PinInputActivity;

import textutils.TextFields;

public final class PinInputClickListener implements View.OnClickListener {
    public final PinInputActivity activity;

    // 0 skips ahead, 1 closes the screen, any other value submits the pin.
    public final int mode;

    public PinInputClickListener(PinInputActivity pinInputActivity, int mode) {
        this.mode = mode;
        this.activity = pinInputActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Skips with no extras, so the next screens get no number, country or pin.
                Intent skipIntent = new Intent(activity, PersonalInfoNameActivity.class);
                activity.startActivity(skipIntent);
                break;
            case 1:
                activity.finish();
                break;
            default:
                String pin = TextFields.textOf(activity.pinInput);
                // Only emptiness is checked; the pin length is not enforced here.
                if (pin.isEmpty()) {
                    activity.pinInput.setError("চার সংখ্যার পিন দিন");
                    activity.pinInput.requestFocus();
                    return;
                }
                // The pin travels with country and number to the name step.
                Intent intent = new Intent(activity, PersonalInfoNameActivity.class).putExtra("country", activity.country).putExtra("number", activity.number);
                intent.putExtra("pin", pin);
                activity.startActivity(intent);
                break;
        }
    }
}
