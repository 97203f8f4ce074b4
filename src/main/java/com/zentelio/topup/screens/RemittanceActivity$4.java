package com.zentelio.topup.screens;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Success listener of the bank list: fills the bank chooser, whose selection sets bankName, and
 * closes the loading dialog (DialogDismissTask kind 10).
 */
public final class RemittanceActivity$4 implements Response.Listener<JSONObject>, AdapterView.OnItemSelectedListener {
    public final RemittanceActivity J;
    public final ArrayList<String> banks = new ArrayList<>();

    public RemittanceActivity$4(RemittanceActivity J) {
        this.J = J;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray data = response.optJSONArray("data");
        for (int i = 0; i < data.length(); i++) banks.add(data.optJSONObject(i).optString("name"));
        J.bankSpinner.setAdapter(new ArrayAdapter<>(J, android.R.layout.simple_spinner_dropdown_item, banks));
        J.bankSpinner.setOnItemSelectedListener(this);
        new Handler().postDelayed(new DialogDismissTask(10, this), 100);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        J.bankName = banks.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
