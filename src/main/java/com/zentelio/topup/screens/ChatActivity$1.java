package com.zentelio.topup.screens;

import android.os.Handler;

import com.android.volley.Response;
import com.zentelio.topup.model.Users;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Refills ChatActivity's admin list, then closes the progress dialog (DialogDismissTask 1). */
public final class ChatActivity$1 implements Response.Listener<JSONObject> {
    public final ChatActivity J;

    public ChatActivity$1(ChatActivity activity) {
        this.J = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                J.admins.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    Users admin = new Users();
                    admin.id = item.getInt("id");
                    admin.name = item.getString("name");
                    admin.phone = item.getString("phone");
                    admin.level = item.getString("level");
                    admin.image = item.getString("image");
                    J.admins.add(admin);
                }
                J.adminAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new DialogDismissTask(1, this), 100);
    }
}
