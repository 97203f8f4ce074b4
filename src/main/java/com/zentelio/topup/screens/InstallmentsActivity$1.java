package com.zentelio.topup.screens;

import android.os.Handler;

import com.android.volley.Response;
import com.zentelio.topup.model.Installment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Refills the bill list, then closes the progress dialog (DialogDismissTask 6). */
public final class InstallmentsActivity$1 implements Response.Listener<JSONObject> {
    public final InstallmentsActivity J;

    public InstallmentsActivity$1(InstallmentsActivity activity) {
        this.J = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                J.installments.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    Installment bill = new Installment();
                    bill.billNo = item.getString("bill_no");
                    bill.amount = item.getString("amount");
                    bill.lastDate = item.getString("last_date");
                    bill.status = item.getString("status");
                    J.installments.add(bill);
                }
                J.installmentAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new DialogDismissTask(6, this), 100);
    }
}
