package com.zentelio.topup.screens;

import com.android.volley.Request;
import com.android.volley.Response;

import helpers.BearerRequest;

import org.json.JSONObject;

/** The remittance request (RemittanceSubmitter kind 0): the form as a POST. */
public final class RemittanceActivity$3 extends BearerRequest {
    public final RemittanceActivity J;

    public RemittanceActivity$3(RemittanceActivity J, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, body, J.prefs, listener, errorListener);
        this.J = J;
    }
}
