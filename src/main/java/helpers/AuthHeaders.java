package helpers;

import com.zentelio.topup.extras.SharedPreferenceManager;

import java.util.Map;

public final class AuthHeaders {
    /** Appends the stored session token to prefix ("Bearer ") and puts the result under key. */
    public static void putBearerToken(SharedPreferenceManager prefs, StringBuilder prefix, Map<String, String> headers, String key) {
        prefix.append(prefs.getToken());
        headers.put(key, prefix.toString());
    }
}
