package com.zentelio.topup.screens;

import android.os.Handler;

import com.android.volley.Response;
import com.zentelio.topup.model.LoanRecords;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Refills the loan list, then closes the progress dialog (DialogDismissTask 7). */
public final class LoanRecordsActivity$1 implements Response.Listener<JSONObject> {
    public final LoanRecordsActivity J;

    public LoanRecordsActivity$1(LoanRecordsActivity activity) {
        this.J = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                J.loanRecords.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    LoanRecords loan = new LoanRecords();
                    loan.id = item.getInt("id");
                    loan.title = item.getString("title");
                    loan.amount = item.getInt("amount");
                    loan.status = item.getString("status");
                    loan.paidInstallments = item.getInt("paid_installments");
                    loan.totalInstallments = item.getInt("total_installments");
                    J.loanRecords.add(loan);
                }
                J.loanRecordsAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new DialogDismissTask(7, this), 100);
    }
}
