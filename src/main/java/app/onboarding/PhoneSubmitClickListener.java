package app.onboarding;

import android.view.View;

import com.android.volley.Request;
import com.zentelio.topup.auth.step.CountryActivity;
import com.zentelio.topup.extras.Helper;

import listeners.ResponseCallback;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import textutils.TextFields;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneSubmitClickListener implements View.OnClickListener {
    public final CountryActivity activity;

    // 0 navigates back, any other value submits the phone number.
    public final int mode;

    public PhoneSubmitClickListener(CountryActivity countryActivity, int mode) {
        this.mode = mode;
        this.activity = countryActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                // Only emptiness is checked, so any non-empty text is sent.
                String phone = TextFields.textOf(activity.phoneInput);
                if (phone.isEmpty()) {
                    activity.phoneInput.setError("মোবাইল নাম্বার দিন");
                    activity.phoneInput.requestFocus();
                    // Returns before the progress dialog is shown.
                    return;
                } else {
                    // CountryListCallback dismisses this dialog when the request fails.
                    activity.progressDialog.show();
                    Helper.hideKeyboard(activity);
                    JSONObject body = new JSONObject();
                    try {
                        body.put("phone", phone);
                        // A new queue is created on each click.
                        RequestQueue queue = Volley.newRequestQueue(activity);
                        // Success goes to ResponseCallback kind 6 with the phone number; failure
                        // goes to CountryListCallback.
                        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, activity.apiUrl, body, new ResponseCallback(6, activity, phone), new CountryListCallback(activity));
                        // Replaces the request's default retry policy with a 20000 timeout.
                        request.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        queue.add(request);
                        break;
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
        }
    }
}
