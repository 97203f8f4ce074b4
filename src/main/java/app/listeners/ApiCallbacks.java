/*
 * One class serves three MainActivity hooks, and kind picks the behaviour: session-check error
 * replies, bottom-navigation picks that swap the shown fragment, and a finished messaging-token
 * fetch, which posts the token. The token POST passes this same object as its error listener. Its
 * failures therefore return to onErrorResponse, and unless the kind is 0 they are only logged.
 */
package app.listeners;

import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zentelio.topup.MainActivity;
import com.zentelio.topup.R;
import com.zentelio.topup.fragments.BkashDashboardFragment;
import com.zentelio.topup.fragments.DashboardFragment;
import com.zentelio.topup.fragments.HistoryFragment;

import helpers.BearerRequest;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** MainActivity callbacks. Kind 0: session-check errors (401 ends the session); 1: bottom navigation; 2: messaging token. */
public final class ApiCallbacks implements Response.ErrorListener,
        BottomNavigationView.OnNavigationItemSelectedListener, OnCompleteListener<String> {
    /**
     * Supplies the response dialog, loading view, showFragment, token URL and preferences used by
     * the callbacks.
     */
    public final MainActivity activity;
    public final int kind;

    public ApiCallbacks(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (kind != 0) {
            // The token upload: a failure is only logged.
            Log.e("@@@", String.valueOf(error));
            return;
        }
        // These defaults stay when the body is not JSON or lacks a message; session stays empty
        // unless errors.session is present.
        String msg = "An error occurred.";
        String session = "";
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            try {
                // The body is decoded as UTF-8; a parse failure is logged, and the status check
                // below still runs with the defaults.
                JSONObject json = new JSONObject(new String(response.data, StandardCharsets.UTF_8));
                msg = json.optString("message", "An error occurred.");
                if (json.has("errors")) {
                    JSONObject errors = json.getJSONObject("errors");
                    if (errors.has("session")) session = errors.getString("session");
                }
            } catch (JSONException e) {
                Log.e("@@@", e.getMessage());
            }
            // Only 401 ends the session: the dialog shows the message and session text, then
            // handleSessionExpired runs with the activity's loading view. Any other status only
            // toasts the message.
            if (response.statusCode == 401) {
                activity.responseMsg.show();
                activity.responseMsg.setMessage(msg, session);
                activity.responseMsg.handleSessionExpired(activity, activity.loading);
                Toast.makeText(activity, session, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Error: " + msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // With no response at all, as after a timeout or with no connection, Volley's message
            // is shown.
            Toast.makeText(activity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            activity.showFragment(new BkashDashboardFragment(), false);
        } else if (id == R.id.nav_dashboard) {
            activity.showFragment(new DashboardFragment(), false);
        } else if (id == R.id.nav_history) {
            activity.showFragment(new HistoryFragment(), false);
        }
        // Returns true for every item, so the item is marked selected; an unknown id shows no new
        // fragment.
        return true;
    }

    @Override
    public final void onComplete(Task<String> task) {
        // A failed fetch sends nothing.
        if (!task.isSuccessful()) {
            Log.e("@@@", "Token fetch failed", task.getException());
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("token", task.getResult());
        } catch (JSONException e) {
            Log.e("@@@", e.getMessage());
        }
        // Posts {"token": ...} to activity.tokenValue; the shown success listener only logs.
        BearerRequest request = new BearerRequest(Request.Method.POST, activity.tokenValue, body, activity.preferenceManager,
                response -> Log.d("@@@", "Token sent"), this);
        // Keeps Volley from caching this POST; the next line makes a new request queue on each
        // call.
        request.setShouldCache(false);
        Volley.newRequestQueue(activity).add(request);
    }
}
