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
        switch (kind) {
            case 6:
                activity.progressDialog.dismiss();
                try {
                    if (response.getBoolean("status")) {
                        activity.startActivity(new Intent(activity, PinInputActivity.class).putExtra("country", activity.selectedCountry).putExtra("number", extra));
                    } else {
                        activity.phoneInput.setError(response.getString("errors"));
                        activity.phoneInput.requestFocus();
                    }
                } catch (JSONException e) {
                    Log.e("@@@", "Phone check: " + e.getMessage());
                }
                break;
        }
    }
}
