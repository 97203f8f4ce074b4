package app.onboarding;

import android.util.Log;

import com.zentelio.topup.auth.step.LoginActivity;
import com.zentelio.topup.extras.LocationHelper;

import network.FailureListener;
import network.RequestError;

/**
 * Stores the login screen's location and handles its request failures.
 */
public final class LoginLocationCallback implements LocationHelper.LocationCallback, FailureListener {
    public final LoginActivity activity;

    public LoginLocationCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onLocationReceived(String location) {
        this.activity.location = location;
    }

    @Override
    public final void onFailure(RequestError error) {
        // Hides the progress before logging, so the screen is never left waiting on a failed
        // request.
        this.activity.hideProgress();
        // Logs the error message, else the response status code, else a fixed text when both are
        // missing.
        Log.e("@@@", error.getMessage() != null ? error.getMessage() : error.responseData != null ? "Error Code: " + error.responseData.statusCode : "Unknown error occurred");
    }
}
