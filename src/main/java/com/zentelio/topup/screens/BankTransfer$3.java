package com.zentelio.topup.screens;

import com.android.volley.Request;
import com.android.volley.Response;

import helpers.BearerRequest;

import org.json.JSONObject;

/** The bank transfer request (BankTransferDismissTask kind 0): the form as a POST. */
public final class BankTransfer$3 extends BearerRequest {
    public final BankTransfer J;

    public BankTransfer$3(BankTransfer J, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, body, J.prefs, listener, errorListener);
        this.J = J;
    }
}
