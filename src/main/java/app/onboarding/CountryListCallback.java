package app.onboarding;

import android.util.Log;
import android.widget.Toast;

import com.zentelio.topup.auth.step.CountryActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hbb20.CountryCodePicker;

/**
 * Handles country picker changes and phone-submit request failures for CountryActivity.
 */
public final class CountryListCallback implements CountryCodePicker.OnCountryChangeListener, Response.ErrorListener {
    public final CountryActivity activity;

    public CountryListCallback(CountryActivity countryActivity) {
        this.activity = countryActivity;
    }

    @Override
    public final void onCountrySelected() {
        // Stores the picker's country name.
        activity.selectedCountry = activity.countryPicker.getSelectedCountryName();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The dialog shown on submit is dismissed here, or it would stay up after a failed
        // request.
        activity.progressDialog.dismiss();
        Log.e("@@@", "LoginJson Error: " + error.toString());
        Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
