/*
 * A BearerRequest fixed to GET with no body; it takes its preferences from MainActivity, sends
 * success to ComponentDelegate and sends failure to ApiCallbacks.
 */
package app.listeners;

import com.android.volley.Request;
import com.zentelio.topup.MainActivity;

import helpers.BearerRequest;

/** MainActivity's session check: a GET of the profile. */
public final class AuthHeaderRequest extends BearerRequest {
    public AuthHeaderRequest(MainActivity activity, String url, ComponentDelegate listener, ApiCallbacks errorListener) {
        super(Request.Method.GET, url, null, activity.preferenceManager, listener, errorListener);
    }
}
