/*
 * Click handler for the AddUser screen. Kind 0 validates the form and sends it; any other kind
 * finishes the screen. Validation checks the fields in a fixed order and stops at the first
 * failure, marking that field and giving it focus. On success it shows the progress dialog, maps
 * the chosen level to the server's value, builds a JSON body and queues an AddUserRequest whose
 * outcomes go to two AddUserResponseHandler instances.
 */
package com.zentelio.topup.screens;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import textutils.TextFields;

import android.util.Patterns;
import android.view.View;

import com.zentelio.topup.extras.Helper;
import com.zentelio.topup.screens.AddUser.AddUserRequest;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddUserSubmitListener implements View.OnClickListener {
    public final int kind;
    public final AddUser addUser;

    public AddUserSubmitListener(AddUser addUser, int kind) {
        this.kind = kind;
        this.addUser = addUser;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                String name = TextFields.textOf(addUser.nameInput);
                String email = TextFields.textOf(addUser.emailInput);
                String phone = TextFields.textOf(addUser.phoneInput);
                // Unlike the other fields, this one is read directly: requireNonNull throws
                // NullPointerException if getText returns null, and the value is trimmed here.
                String nid = Objects.requireNonNull(addUser.nidInput.getText()).toString().trim();
                String pin = TextFields.textOf(addUser.pinInput);
                String password = TextFields.textOf(addUser.passwordInput);
                String confirmPass = TextFields.textOf(addUser.confirmPasswordInput);

                // Validation
                if (name.isEmpty()) {
                    addUser.nameInput.setError("Name is required");
                    addUser.nameInput.requestFocus();
                } else if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    addUser.emailInput.setError("Enter valid email address");
                    addUser.emailInput.requestFocus();
                } else if (phone.isEmpty()) {
                    addUser.phoneInput.setError("Phone number is required");
                    addUser.phoneInput.requestFocus();
                } else if (!Patterns.PHONE.matcher(phone).matches()) {
                    addUser.phoneInput.setError("Enter a valid phone number");
                    addUser.phoneInput.requestFocus();
                } else if (nid.isEmpty()) {
                    addUser.nidInput.setError("NID or Passport Number is required");
                    addUser.nidInput.requestFocus();
                } else if (pin.length() != 4) {
                    addUser.pinInput.setError("Pin must be 4 digits");
                    addUser.pinInput.requestFocus();
                } else if (password.length() < 6) {
                    addUser.passwordInput.setError("Password must be at least 6 characters");
                    addUser.passwordInput.requestFocus();
                } else if (!confirmPass.equals(password)) {
                    addUser.confirmPasswordInput.setError("Confirm password doesn't match");
                    addUser.confirmPasswordInput.requestFocus();
                } else {
                    // The dialog shown here is closed by AddUserDismissTask or
                    // AddUserResponseHandler once a reply or error arrives.
                    addUser.progressDialog.show();
                    Helper.hideKeyboard(addUser);

                    // A selectedLevel outside these three cases leaves addUser.level at its
                    // earlier value, and that value is sent. A null selectedLevel makes the string
                    // switch throw NullPointerException.
                    switch (addUser.selectedLevel) {
                        case "SubAdmin":
                            addUser.level = "subAdmin";
                            break;

                        case "Retailer":
                            addUser.level = "retailer";
                            break;

                        case "DGM":
                            addUser.level = "dgm";
                            break;
                    }

                    JSONObject postData = new JSONObject();
                    try {
                        postData.put("name", name);
                        postData.put("email", email);
                        postData.put("phone", phone);
                        postData.put("nid_passport", nid);
                        postData.put("level", addUser.level);
                        postData.put("pin_code", pin);
                        postData.put("password", password);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    Response.Listener<JSONObject> responseListener = new AddUserResponseHandler(addUser);
                    Response.ErrorListener errorListener = new AddUserResponseHandler(addUser);

                    String url = addUser.apiUrl;
                    JsonObjectRequest jsonObjectRequest = new AddUserRequest(addUser, url, postData, responseListener, errorListener);
                    // With caching off, the reply is never stored in or served from the queue's
                    // cache.
                    jsonObjectRequest.setShouldCache(false);

                    // A new queue is created on each successful submit, with addUser as its
                    // context.
                    RequestQueue queue = Volley.newRequestQueue(addUser);
                    // Under Volley's defaults of one retry and multiplier 1, a first attempt that
                    // times out after 10 s is retried once with a 20 s timeout.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    queue.add(jsonObjectRequest);
                    queue.getCache().clear();
                }
                break;

            default:
                // Any kind other than 0 closes the screen without validating.
                addUser.finish();
                break;
        }
    }
}
