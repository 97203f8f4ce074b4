/*
 * A Volley JSON GET whose headers depend on kind; its success and error listeners come from
 * SplashActivity.
 */
package app.listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zentelio.topup.SplashActivity;

import callbacks.ActivityCallbacks;

import java.util.HashMap;
import java.util.Map;

/**
 * SplashActivity's config request. Kind 0: a GET carrying the app key and secret that
 * SplashActivity read from keys().
 */
public final class CodeKeyRequest extends JsonObjectRequest {
    public final SplashActivity activity;
    public final int kind;

    public CodeKeyRequest(SplashActivity activity, String url, SplashConfigListener listener, ActivityCallbacks errorListener, int kind) {
        super(Request.Method.GET, url, null, listener, errorListener);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        switch (kind) {
            case 0:
                headers.put("App-Key", activity.keyPart);
                headers.put("App-Secret", activity.secretPart);
                break;
        }
        return headers;
    }
}
