package com.zentelio.topup.extras;

import com.android.volley.toolbox.JsonObjectRequest;

import helpers.AuthHeaders;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The purchase request (POST) with the stored token as a Bearer header.
 */
public final class DrivePurchase$1 extends JsonObjectRequest {
    public final DrivePurchase J;

    public DrivePurchase$1(DrivePurchase purchase, String url, JSONObject body, ResponseHandler listener, ResponseHandler errorListener) {
        super(1, url, body, listener, errorListener);
        this.J = purchase;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        AuthHeaders.putBearerToken(J.session, new StringBuilder("Bearer "), headers, "Authorization");
        return headers;
    }
}
