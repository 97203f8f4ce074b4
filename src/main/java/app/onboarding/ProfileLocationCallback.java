package app.onboarding;

import android.util.Log;
import android.widget.Toast;

import com.zentelio.topup.auth.step.ProfilePictureActivity;
import com.zentelio.topup.extras.LocationHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stores the profile screen's location and handles its request failures.
 */
public final class ProfileLocationCallback implements LocationHelper.LocationCallback, Response.ErrorListener {
    public final ProfilePictureActivity activity;

    public ProfileLocationCallback(ProfilePictureActivity profilePictureActivity) {
        this.activity = profilePictureActivity;
    }

    @Override
    public final void onLocationReceived(String location) {
        this.activity.location = location;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The dialog shown on submit is dismissed here, or it would stay up after a failed
        // request.
        activity.progressDialog.dismiss();
        Log.e("@@@", "Json Error: " + error.toString());
        Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
