package com.zentelio.topup.addmoney;

import android.os.Handler;

import com.android.volley.Response;
import com.zentelio.topup.model.BankGateway;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Fills ManualAddMoney's gateway list, then closes the loading dialog (DismissDialogRunnable 2). */
public final class ManualAddMoney$1 implements Response.Listener<JSONObject> {
    public final ManualAddMoney J;

    public ManualAddMoney$1(ManualAddMoney fragment) {
        this.J = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                BankGateway gateway = new BankGateway();
                gateway.title = item.getString("title");
                gateway.accountName = item.getString("account_name");
                gateway.accountNo = item.getString("account_no");
                gateway.ibn = item.getString("ibn");
                gateway.branch = item.getString("branch");
                gateway.country = item.getString("country");
                gateway.logoUrl = item.getString("logo");
                J.gateways.add(gateway);
            }
            J.gatewayAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new DismissDialogRunnable(2, this), 100L);
    }
}
