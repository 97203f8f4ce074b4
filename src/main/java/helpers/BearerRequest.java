/*
 * Adds an Authorization header of "Bearer " plus the stored token to each Volley JSON request
 * built from it. getHeaders builds a new map on every call, so a token saved after the request was
 * made is still the one sent.
 */
package helpers;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zentelio.topup.extras.SharedPreferenceManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** A JSON request carrying the stored token as a Bearer header. */
public class BearerRequest extends JsonObjectRequest {
    public final SharedPreferenceManager preferences;

    public BearerRequest(int method, String url, JSONObject body, SharedPreferenceManager preferences, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.preferences = preferences;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AuthHeaders.putBearerToken(preferences, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
