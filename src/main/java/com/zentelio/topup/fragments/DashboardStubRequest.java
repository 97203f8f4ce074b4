/*
 * GET JsonObjectRequest subclass built with a null URL, body and listeners; only code in this
 * package or a subclass can construct it.
 */
package com.zentelio.topup.fragments;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

class DashboardStubRequest extends JsonObjectRequest {
    @Override
    public final Map getHeaders() {
        new HashMap<>();
        throw new NullPointerException();
    }

    protected DashboardStubRequest() {
        super(Request.Method.GET, null, null, null, null);
    }
}
