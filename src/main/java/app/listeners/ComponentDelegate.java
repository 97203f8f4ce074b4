/*
 * Handles successful JSON replies for MainActivity, with kind choosing what is stored.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.zentelio.topup.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/** MainActivity success callbacks. Kind 0: session check answered; stores the profile's PIN. */
public final class ComponentDelegate implements Response.Listener<JSONObject> {
    public final int kind;
    public final MainActivity activity;

    public ComponentDelegate(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (kind) {
            case 0:
                try {
                    // getBoolean throws if status is absent or not a boolean. That, or a missing
                    // data or pin, is logged and nothing is stored.
                    if (response.getBoolean("status")) {
                        JSONObject data = response.getJSONObject("data");
                        // Only a true status saves the pin through preferenceManager.
                        activity.preferenceManager.setUserPin(data.getString("pin"));
                    }
                } catch (JSONException e) {
                    Log.e("@@@", e.getMessage());
                }
                break;
        }
    }
}
