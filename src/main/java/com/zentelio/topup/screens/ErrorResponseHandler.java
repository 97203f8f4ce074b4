/*
 * Turns a failed Volley request into user feedback for one of several screens, chosen by the
 * action code fixed at construction. Every branch takes the same path. It reads the error's
 * network response and pulls a message and an optional session text out of its JSON body. It then
 * reports a session-expiry notice for status 401, a general error for any other status, or a
 * network error when no response came back. The branches for codes 2, 3 and 5 and the default
 * branch then post a DialogDismissTask for their screen 100 ms later, while the ChatActivity
 * branch reports through showMessage and posts nothing.
 */
package com.zentelio.topup.screens;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import androidx.appcompat.app.AppCompatActivity;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorResponseHandler implements Response.ErrorListener {

    /**
     * Selects the branch: 1 is ChatActivity, 2 is CompanyActivity, 3 is Complain, 5 is History,
     * and any other value is MyUser. activity must be of the matching class, or the cast in that
     * branch fails.
     */
    public final int action;
    public final AppCompatActivity activity;

    public ErrorResponseHandler(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // for onErrorResponse (Error Handler) not onResponse (Success Handler)

    @Override
    public void onErrorResponse(VolleyError error) {
        // These defaults are used when the body cannot be parsed or lacks the keys. session stays
        // empty unless errors.session is present.
        String msg = "An error occurred.";
        String session = "";
        switch (action) {
            case 1:
                ChatActivity chatActivity = (ChatActivity) activity;
                // networkResponse is null when no HTTP reply arrived, such as on a timeout or a
                // lost connection, and that sends control to the Network error branch.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    try {
                        // response.data holds the raw body bytes, which are decoded as UTF-8
                        // whatever charset the server declares.
                        String data = new String(response.data, StandardCharsets.UTF_8);
                        // A body that is not JSON goes to the catch. msg keeps its default and the
                        // response.statusCode check below still runs.
                        JSONObject json = new JSONObject(data);
                        // Example: the body {"message":"Expired","errors":{"session":"Please log
                        // in"}} with status 401 shows Please log in, and the same body with status
                        // 500 shows Error: Expired.
                        msg = json.optString("message", "An error occurred.");
                        if (json.has("errors")) {
                            // If errors is present but is not a JSON object, getJSONObject throws,
                            // and the catch keeps the msg already read, so only session stays
                            // empty.
                            JSONObject errors = json.getJSONObject("errors");
                            if (errors.has("session")) session = errors.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    // For 401 only session is shown, so a 401 body without errors.session shows an
                    // empty message.
                    if (response.statusCode == 401) {
                        // The 401 case here only passes session to showMessage, with no dialog, no
                        // toast and no dismiss task afterwards.
                        chatActivity.showMessage(session);
                        Log.e("@@@", session);
                    } else {
                        chatActivity.showMessage("Error: " + msg);
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    // error.getMessage() may be null, and then the text reads Network error: null.
                    chatActivity.showMessage("Network error: " + error.getMessage());
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                break;
            case 2:
                // The remaining branches repeat the parse above with the same defaults. They
                // differ only in the target screen, in reporting through toasts, and in the
                // DialogDismissTask code posted at the end.
                CompanyActivity companyActivity = (CompanyActivity) activity;
                response = error.networkResponse;
                if (response != null) {
                    try {
                        String data = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject json = new JSONObject(data);
                        msg = json.optString("message", "An error occurred.");
                        if (json.has("errors")) {
                            JSONObject errors = json.getJSONObject("errors");
                            if (errors.has("session")) session = errors.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    // When response.statusCode is 401, the responseMsg dialog gets both msg and session and is
                    // bound to this screen and its loading dialog. The toast shows session alone.
                    if (response.statusCode == 401) {
                        companyActivity.responseMsg.show();
                        companyActivity.responseMsg.setMessage(msg, session);
                        companyActivity.responseMsg.handleSessionExpired(companyActivity, companyActivity.progressDialog);
                        Toast.makeText(companyActivity, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(companyActivity, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(companyActivity, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                // This runs in every outcome of the branch (401, any other status, or no
                // response). It fires 100 ms later on the thread that handled the error, which
                // Volley makes the main thread.
                new Handler().postDelayed(new DialogDismissTask(11, companyActivity), 100);
                break;
            case 3:
                // Same flow for Complain, posting DialogDismissTask code 12.
                Complain complain = (Complain) activity;
                response = error.networkResponse;
                if (response != null) {
                    try {
                        String data = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject json = new JSONObject(data);
                        msg = json.optString("message", "An error occurred.");
                        if (json.has("errors")) {
                            JSONObject errors = json.getJSONObject("errors");
                            if (errors.has("session")) session = errors.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    if (response.statusCode == 401) {
                        complain.responseMsg.show();
                        complain.responseMsg.setMessage(msg, session);
                        complain.responseMsg.handleSessionExpired(complain, complain.progressDialog);
                        Toast.makeText(complain, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(complain, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(complain, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                new Handler().postDelayed(new DialogDismissTask(12, complain), 100);
                break;
            case 5:
                // Same flow for History, with code 14.
                History history = (History) activity;
                response = error.networkResponse;
                if (response != null) {
                    try {
                        String data = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject json = new JSONObject(data);
                        msg = json.optString("message", "An error occurred.");
                        if (json.has("errors")) {
                            JSONObject errors = json.getJSONObject("errors");
                            if (errors.has("session")) session = errors.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    if (response.statusCode == 401) {
                        history.responseMsg.show();
                        history.responseMsg.setMessage(msg, session);
                        history.responseMsg.handleSessionExpired(history, history.progressDialog);
                        Toast.makeText(history, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(history, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(history, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                new Handler().postDelayed(new DialogDismissTask(14, history), 100);
                break;
            default:
                // Any action other than 1, 2, 3 and 5, including 0 and 4, lands here and treats
                // activity as MyUser. The dismiss task uses code 15.
                MyUser myUser = (MyUser) activity;
                response = error.networkResponse;
                if (response != null) {
                    try {
                        String data = new String(response.data, StandardCharsets.UTF_8);
                        JSONObject json = new JSONObject(data);
                        msg = json.optString("message", "An error occurred.");
                        if (json.has("errors")) {
                            JSONObject errors = json.getJSONObject("errors");
                            if (errors.has("session")) session = errors.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    if (response.statusCode == 401) {
                        myUser.responseMsg.show();
                        myUser.responseMsg.setMessage(msg, session);
                        myUser.responseMsg.handleSessionExpired(myUser, myUser.progressDialog);
                        Toast.makeText(myUser, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(myUser, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(myUser, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                new Handler().postDelayed(new DialogDismissTask(15, myUser), 100);
                break;
        }
    }
}
