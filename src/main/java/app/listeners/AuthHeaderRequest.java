package app.listeners;

import com.android.volley.toolbox.JsonObjectRequest;
import com.zentelio.topup.MainActivity;

import helpers.AuthHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * MainActivity's session check: a GET of the profile carrying the stored token as a Bearer header.
 */
public final class AuthHeaderRequest extends JsonObjectRequest {
    public final MainActivity activity;

    public AuthHeaderRequest(MainActivity activity, String url, ComponentDelegate listener, ApiCallbacks errorListener) {
        super(0, url, null, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AuthHeaders.putBearerToken(activity.preferenceManager, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
