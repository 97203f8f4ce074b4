package com.zentelio.topup.screens;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Names the two contact views with their links in the tags, then closes the dialog (DialogDismissTask 2). */
public final class CompanyActivity$1 implements Response.Listener<JSONObject> {
    public final CompanyActivity J;

    public CompanyActivity$1(CompanyActivity activity) {
        this.J = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                JSONObject first = data.getJSONObject(0);
                J.firstContactView.setText(first.getString("name"));
                J.firstContactView.setTag(first.getString("link"));
                JSONObject second = data.getJSONObject(1);
                J.secondContactView.setText(second.getString("name"));
                J.secondContactView.setTag(second.getString("link"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new DialogDismissTask(2, this), 100);
    }
}
