package com.zentelio.topup.screens;

import android.os.Handler;

import com.android.volley.Response;
import com.zentelio.topup.model.Users;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Refills the user list, then closes the progress dialog (DialogDismissTask 8). */
public final class MyUser$1 implements Response.Listener<JSONObject> {
    public final MyUser J;

    public MyUser$1(MyUser activity) {
        this.J = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                J.users.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    Users user = new Users();
                    user.name = item.getString("name");
                    user.phone = item.getString("phone");
                    user.level = item.getString("level");
                    user.image = item.getString("image");
                    J.users.add(user);
                }
                J.userAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new DialogDismissTask(8, this), 100);
    }
}
