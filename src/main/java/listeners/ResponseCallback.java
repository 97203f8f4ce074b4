package listeners;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.zentelio.topup.auth.step.CountryActivity;
import com.zentelio.topup.auth.step.PinInputActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success listeners keyed by kind. Kind 6: the phone check of CountryActivity (extra = the phone);
 * a free number goes on to the PIN step with the country, a refused one is marked on the field.
 */
public final class ResponseCallback implements Response.Listener<JSONObject> {
    public final int kind;
    public final CountryActivity activity;
    public final String extra;

    public ResponseCallback(int kind, CountryActivity activity, String extra) {
        this.kind = kind;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void onResponse(JSONObject response) {
        CountryActivity countryActivity = activity;
        switch (kind) {
            case 6:
                countryActivity.progressDialog.dismiss();
                try {
                    if (response.getBoolean("status")) {
                        countryActivity.startActivity(new Intent(countryActivity, PinInputActivity.class).putExtra("country", countryActivity.selectedCountry).putExtra("number", extra));
                    } else {
                        countryActivity.phoneInput.setError(response.getString("errors"));
                        countryActivity.phoneInput.requestFocus();
                    }
                } catch (JSONException e) {
                    Log.e("@@@", "Phone check: " + e.getMessage());
                }
                break;
        }
    }
}
