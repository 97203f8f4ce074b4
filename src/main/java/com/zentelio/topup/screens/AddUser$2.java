package com.zentelio.topup.screens;

import com.android.volley.Request;
import com.android.volley.Response;

import helpers.BearerRequest;

import org.json.JSONObject;

/** The add-user request (AddUserSubmitListener 0): the form as a POST. */
public final class AddUser$2 extends BearerRequest {
    public final AddUser J;

    public AddUser$2(AddUser J, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, body, J.prefs, listener, errorListener);
        this.J = J;
    }
}
