/*
 * A single listener class for MainActivity's views, with kind choosing the action taken on click.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zentelio.topup.MainActivity;
import com.zentelio.topup.screens.CompanyActivity;

/** Click callbacks of MainActivity. Kind 0: the FAB opens the company contacts. */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 ignores the click.
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, CompanyActivity.class));
                break;
        }
    }
}
