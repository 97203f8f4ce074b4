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

/**
 * Error-only callback shared by several screens. action picks the class the activity is cast to
 * and how the failure is reported. If the action and activity do not match, the first error throws
 * ClassCastException.
 */
public final class ErrorResponseHandler implements Response.ErrorListener {

    public final int action;
    public final AppCompatActivity activity;

    public ErrorResponseHandler(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // for onErrorResponse (Error Handler) not onResponse (Success Handler)

    @Override
    public void onErrorResponse(VolleyError error) {
        // These defaults are kept when there is no response body, when the body is not JSON or
        // when it has no message.
        String msg = "An error occurred.";
        String session = "";
        // There is no case 4, so 0, 4 and every other unlisted value take the default branch and
        // cast to MyUser.
        switch (action) {
            // ChatActivity reports through showMessage instead of toasts or the responseMsg
            // dialog. It also posts no DialogDismissTask.
            case 1:
                ChatActivity a0 = (ChatActivity) activity;
                NetworkResponse r = error.networkResponse;
                if (r != null) {
                    try {
                        String data = new String(r.data, StandardCharsets.UTF_8);
                        // A body that is not JSON goes to the catch. msg keeps its default and the
                        // r.statusCode check below still runs.
                        JSONObject j = new JSONObject(data);
                        msg = j.optString("message", "An error occurred.");
                        // errors must be a JSON object. If it is any other type, getJSONObject
                        // throws, msg keeps the value already read and session stays empty.
                        if (j.has("errors")) {
                            JSONObject sl = j.getJSONObject("errors");
                            if (sl.has("session")) session = sl.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    // On 401, ChatActivity shows only session, which is empty when the body
                    // carried none.
                    if (r.statusCode == 401) {
                        a0.showMessage(session);
                        Log.e("@@@", session);
                    } else {
                        a0.showMessage("Error: " + msg);
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    a0.showMessage("Network error: " + error.getMessage());
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                break;
            case 2:
                // Cases 2, 3 and 5 and the default repeat the same parsing. Only the target class
                // and the DialogDismissTask id differ.
                CompanyActivity b0 = (CompanyActivity) activity;
                r = error.networkResponse;
                if (r != null) {
                    try {
                        String data = new String(r.data, StandardCharsets.UTF_8);
                        JSONObject j = new JSONObject(data);
                        msg = j.optString("message", "An error occurred.");
                        if (j.has("errors")) {
                            JSONObject sl = j.getJSONObject("errors");
                            if (sl.has("session")) session = sl.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    // When r.statusCode is 401, the responseMsg dialog gets both msg and session and is
                    // bound to this screen and its loading dialog. The toast shows session alone.
                    if (r.statusCode == 401) {
                        b0.responseMsg.show();
                        b0.responseMsg.setMessage(msg, session);
                        b0.responseMsg.handleSessionExpired(b0, b0.progressDialog);
                        Toast.makeText(b0, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(b0, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(b0, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                // Id 11 is paired with CompanyActivity. Ids 12, 14 and 15 below go with Complain,
                // History and MyUser, so each id must stay with its cast. The task is posted 100
                // ms later on every path of the case, including parse failures.
                new Handler().postDelayed(new DialogDismissTask(11, b0), 100);
                break;
            case 3:
                // Reports the same way as case 2, with dismiss id 12.
                Complain c0 = (Complain) activity;
                r = error.networkResponse;
                if (r != null) {
                    try {
                        String data = new String(r.data, StandardCharsets.UTF_8);
                        JSONObject j = new JSONObject(data);
                        msg = j.optString("message", "An error occurred.");
                        if (j.has("errors")) {
                            JSONObject sl = j.getJSONObject("errors");
                            if (sl.has("session")) session = sl.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    if (r.statusCode == 401) {
                        c0.responseMsg.show();
                        c0.responseMsg.setMessage(msg, session);
                        c0.responseMsg.handleSessionExpired(c0, c0.progressDialog);
                        Toast.makeText(c0, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(c0, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(c0, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                new Handler().postDelayed(new DialogDismissTask(12, c0), 100);
                break;
            case 5:
                // Reports the same way as case 2, with dismiss id 14.
                History d0 = (History) activity;
                r = error.networkResponse;
                if (r != null) {
                    try {
                        String data = new String(r.data, StandardCharsets.UTF_8);
                        JSONObject j = new JSONObject(data);
                        msg = j.optString("message", "An error occurred.");
                        if (j.has("errors")) {
                            JSONObject sl = j.getJSONObject("errors");
                            if (sl.has("session")) session = sl.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    if (r.statusCode == 401) {
                        d0.responseMsg.show();
                        d0.responseMsg.setMessage(msg, session);
                        d0.responseMsg.handleSessionExpired(d0, d0.progressDialog);
                        Toast.makeText(d0, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(d0, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(d0, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                new Handler().postDelayed(new DialogDismissTask(14, d0), 100);
                break;
            default:
                // Reports the same way as case 2, with dismiss id 15.
                MyUser e0 = (MyUser) activity;
                r = error.networkResponse;
                if (r != null) {
                    try {
                        String data = new String(r.data, StandardCharsets.UTF_8);
                        JSONObject j = new JSONObject(data);
                        msg = j.optString("message", "An error occurred.");
                        if (j.has("errors")) {
                            JSONObject sl = j.getJSONObject("errors");
                            if (sl.has("session")) session = sl.getString("session");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }
                    if (r.statusCode == 401) {
                        e0.responseMsg.show();
                        e0.responseMsg.setMessage(msg, session);
                        e0.responseMsg.handleSessionExpired(e0, e0.progressDialog);
                        Toast.makeText(e0, session, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", session);
                    } else {
                        Toast.makeText(e0, "Error: " + msg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + msg);
                    }
                } else {
                    Toast.makeText(e0, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                new Handler().postDelayed(new DialogDismissTask(15, e0), 100);
                break;
        }
    }
}
