package app.onboarding;

import android.util.Log;

import com.zentelio.topup.auth.step.LoginActivity;
import com.zentelio.topup.extras.LocationHelper;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Stores the login screen's location and handles its request failures.
 */
public final class LoginLocationCallback implements LocationHelper.LocationCallback, Response.ErrorListener {
    public final LoginActivity activity;

    public LoginLocationCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onLocationReceived(String location) {
        this.activity.location = location;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Hides the progress before logging, so the screen is never left waiting on a failed
        // request.
        this.activity.hideProgress();
        // Logs the error message, else the response status code, else a fixed text when both are
        // missing.
        Log.e("@@@", error.getMessage() != null ? error.getMessage() : error.networkResponse != null ? "Error Code: " + error.networkResponse.statusCode : "Unknown error occurred");
    }
}
