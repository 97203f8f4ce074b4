package com.zentelio.topup.screens;

import android.os.Handler;

import com.android.volley.Response;
import com.zentelio.topup.model.HistoryItem;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Refills History's list, then closes the progress dialog (DialogDismissTask 5). */
public final class History$1 implements Response.Listener<JSONObject> {
    public final History J;

    public History$1(History activity) {
        this.J = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                J.historyItems.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    HashMap<String, String> details = new HashMap<>();
                    JSONObject detailsObject = item.getJSONObject("details");
                    for (Iterator<String> it = detailsObject.keys(); it.hasNext(); ) {
                        String key = it.next();
                        details.put(key, detailsObject.getString(key));
                    }
                    J.historyItems.add(new HistoryItem(item.getInt("id"), item.getString("history_type"),
                            item.getString("amount"), item.getString("status"), item.getString("created_at"), details));
                }
                J.historyAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new DialogDismissTask(5, this), 100);
    }
}
