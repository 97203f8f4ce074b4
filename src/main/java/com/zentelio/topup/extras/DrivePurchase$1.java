package com.zentelio.topup.extras;

import helpers.BearerRequest;

import org.json.JSONObject;

/** The purchase request (POST). */
public final class DrivePurchase$1 extends BearerRequest {
    public final DrivePurchase J;

    public DrivePurchase$1(DrivePurchase J, String url, JSONObject body, ResponseHandler listener, ResponseHandler errorListener) {
        super(1, url, body, J.session, listener, errorListener);
        this.J = J;
    }
}
