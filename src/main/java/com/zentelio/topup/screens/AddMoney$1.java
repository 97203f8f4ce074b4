package com.zentelio.topup.screens;

import android.os.Handler;

import com.android.volley.Response;
import com.zentelio.topup.addmoney.DismissDialogRunnable;
import com.zentelio.topup.model.MobileGateway;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Fills AddMoney's gateway list, then closes the loading dialog (DismissDialogRunnable 0). */
public final class AddMoney$1 implements Response.Listener<JSONObject> {
    public final AddMoney J;

    public AddMoney$1(AddMoney activity) {
        this.J = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                MobileGateway gateway = new MobileGateway();
                gateway.name = item.getString("name");
                gateway.description = item.getString("description");
                gateway.subtitle = item.getString("subtitle");
                gateway.logo = item.getString("logo");
                J.gateways.add(gateway);
            }
            J.gatewayAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new DismissDialogRunnable(0, this), 100L);
    }
}
