package com.zentelio.topup.screens;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import helpers.AuthHeaders;

/**
 * The add-user request (AddUserSubmitListener 0): the form as a POST with the session's Bearer header.
 */
public final class AddUser$2 extends JsonObjectRequest {
    public final AddUser J;

    public AddUser$2(AddUser J, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, body, listener, errorListener);
        this.J = J;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> h = new HashMap<>();
        AuthHeaders.putBearerToken(J.prefs, new StringBuilder("Bearer "), h, "Authorization");
        return h;
    }
}
