/*
 * Turns the server's answer to an add-user request into feedback on the AddUser screen. On an
 * error it takes a message and an optional session text from the error body, then shows the
 * session dialog for status 401 or a toast for any other status. It posts an AddUserDismissTask of
 * kind 0 after 500 ms. On a reply with a true status it clears the form and posts kind 1 after 800
 * ms. Otherwise it marks field errors or toasts a message and closes the dialog at once.
 * AddUserSubmitListener creates one instance for each listener role.
 */
package com.zentelio.topup.screens;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives both outcomes of the add-user request: onErrorResponse on failure, and onResponse with the parsed JSON reply.
 */
public final class AddUserResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
    /**
     * Screen whose inputs, progress dialog and session dialog every callback reads or writes.
     */
    public final AddUser addUser;

    public AddUserResponseHandler(AddUser addUser) {
        this.addUser = addUser;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // If error.networkResponse is present, its body is parsed for a message; otherwise only the error's own
        // message is shown, after "Network error:".
        if (error.networkResponse != null) {
            NetworkResponse response = error.networkResponse;

            // These defaults survive a JSONException, so a body that is not JSON shows "An error
            // occurred." and leaves the session empty.
            String message = "An error occurred.";
            String session = "";

            try {
                String responseBody = new String(response.data, StandardCharsets.UTF_8);
                JSONObject jsonObject = new JSONObject(responseBody);
                message = jsonObject.optString("message", "An error occurred.");
                if (jsonObject.has("errors")) {
                    JSONObject errors = jsonObject.getJSONObject("errors");
                    // If "errors" is present but is not an object, getJSONObject throws and the
                    // message parsed just before is kept.
                    session = errors.has("session") ? errors.getString("session") : "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("@@@", e.getMessage());
            }

            // The session dialog also receives the progress dialog. The toast then shows the
            // session text, which is empty when the body had no errors.session.
            if (response.statusCode == 401) {
                addUser.sessionDialog.show();
                addUser.sessionDialog.setMessage(message, session);
                addUser.sessionDialog.handleSessionExpired(addUser, addUser.progressDialog);
                Toast.makeText(addUser, session, Toast.LENGTH_SHORT).show();
                Log.e("@@@", session);
            } else {
                String errorMsg = "Error: " + message;
                Toast.makeText(addUser, errorMsg, Toast.LENGTH_SHORT).show();
                Log.e("@@@", errorMsg);
            }
        } else {
            String networkError = "Network error: " + error.getMessage();
            Toast.makeText(addUser, networkError, Toast.LENGTH_SHORT).show();
            Log.e("@@@", networkError);
        }

        // This is posted after every error branch. new Handler() binds to the looper of the thread
        // delivering the callback, which for Volley is the main thread by default.
        new Handler().postDelayed(new AddUserDismissTask(addUser, 0), 500);
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            Log.d("API Response", response.toString());
            // A missing or false "status" falls through to the field-error checks, and a reply
            // with none of them closes the dialog with the server's message.
            if (response.has("status") && response.getBoolean("status")) {
                // If a successful reply lacks "message", getString throws and control goes to the
                // catch, which leaves the form filled in.
                String successMessage = response.getString("message");
                Toast.makeText(addUser.getApplicationContext(), successMessage, Toast.LENGTH_LONG).show();

                addUser.nameInput.setText("");
                addUser.emailInput.setText("");
                addUser.phoneInput.setText("");
                addUser.nidInput.setText(""); // NID
                addUser.pinInput.setText("");
                addUser.passwordInput.setText("");
                addUser.confirmPasswordInput.setText("");

                new Handler().postDelayed(new AddUserDismissTask(addUser, 1), 800);
            } else if (response.has("errors")) {
                JSONObject errors = response.getJSONObject("errors");

                if (errors.has("email")) {
                    JSONArray emailErrorsArray = errors.getJSONArray("email");
                    // setError runs once per message, so only the last one stays on the field. For
                    // example, ["taken", "invalid"] leaves "invalid".
                    for (int index = 0; index < emailErrorsArray.length(); index++) {
                        String emailError = emailErrorsArray.getString(index);
                        addUser.emailInput.setError(emailError);
                    }
                }
                if (errors.has("phone")) {
                    JSONArray phoneErrorsArray = errors.getJSONArray("phone");
                    for (int index = 0; index < phoneErrorsArray.length(); index++) {
                        String phoneError = phoneErrorsArray.getString(index);
                        addUser.phoneInput.setError(phoneError);
                    }
                }
                if (errors.has("nid_passport")) {
                    JSONArray nidErrorsArray = errors.getJSONArray("nid_passport");
                    for (int index = 0; index < nidErrorsArray.length(); index++) {
                        String nidError = nidErrorsArray.getString(index);
                        addUser.nidInput.setError(nidError);
                        // Only NID errors take focus; email and phone errors just mark their
                        // fields.
                        addUser.nidInput.requestFocus();
                    }
                }

                // Field errors under keys other than email, phone and nid_passport are ignored,
                // and the dialog still closes.
                addUser.progressDialog.dismiss();
            } else if (response.has("level_error")) {
                Toast.makeText(addUser.getApplicationContext(), response.getString("level_error"), Toast.LENGTH_LONG).show();
                addUser.progressDialog.dismiss();
            } else {
                addUser.progressDialog.dismiss();
                Toast.makeText(addUser.getApplicationContext(), response.optString("message", "An error occurred while processing your request."), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            addUser.progressDialog.dismiss();
            Toast.makeText(addUser.getApplicationContext(), "An error occurred while processing your request.", Toast.LENGTH_LONG).show();
        }
    }
}
