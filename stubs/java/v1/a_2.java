// Stand-in for the bdautopay SDK's response listener (the SDK is not served here): hands the payment
// servers' answer, or the failure, to the payment callback.
package v1;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class a_2 implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final e callback;

    public a_2(e callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError("Error: " + error.getMessage());
    }
}
