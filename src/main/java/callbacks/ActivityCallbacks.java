/*
 * Turns SplashActivity's Volley failures into a dialog message, chosen by kind; any other kind
 * does nothing.
 */
package callbacks;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zentelio.topup.SplashActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error callbacks of SplashActivity. Kind 11: the config request was refused or failed; the
 * server's message (or the network error) is shown in the responseMsg dialog.
 */
public final class ActivityCallbacks implements Response.ErrorListener {
    public final int kind;
    public final SplashActivity activity;

    public ActivityCallbacks(int kind, SplashActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 11:
                // Without a response, the message stays as Volley's network error text.
                String msg = "Network error: " + error.getMessage();
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    // With a response, the status code is the fallback, and a JSON body's message
                    // replaces it. Status 500 with {"message":"Down"} shows Down, and a non-JSON
                    // 500 shows Error 500.
                    msg = "Error " + response.statusCode;
                    try {
                        msg = new JSONObject(new String(response.data, StandardCharsets.UTF_8)).optString("message", msg);
                    } catch (JSONException e) {
                        Log.e("@@@", e.getMessage());
                    }
                }
                Log.e("@@@", "Config Error: " + msg);
                // The message and the default action are set before the dialog is shown.
                activity.responseMsg.setMessage("Error", msg);
                activity.responseMsg.setDefaultAction();
                activity.responseMsg.show();
                break;
        }
    }
}
