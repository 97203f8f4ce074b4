package com.zentelio.topup.screens;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import helpers.AuthHeaders;

/**
 * The bank transfer request (BankTransferDismissTask kind 0): the form as a POST with the session's
 * Bearer header.
 */
public final class BankTransfer$3 extends JsonObjectRequest {
    public final BankTransfer J;

    public BankTransfer$3(BankTransfer J, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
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
