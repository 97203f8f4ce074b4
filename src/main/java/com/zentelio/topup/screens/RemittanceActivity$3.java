package com.zentelio.topup.screens;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import helpers.AuthHeaders;

/**
 * The remittance request (RemittanceSubmitter kind 0): the form as a POST with the session's Bearer
 * header.
 */
public final class RemittanceActivity$3 extends JsonObjectRequest {
    public final RemittanceActivity J;

    public RemittanceActivity$3(RemittanceActivity J, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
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
