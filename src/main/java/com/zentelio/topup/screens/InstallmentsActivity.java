package com.zentelio.topup.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.InstallmentAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.Installment;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

/** The account's loan installments (InstallmentAdapter), loaded by InstallmentsActivity$1. */
public class InstallmentsActivity extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private native String installments();

    public String url;
    public ArrayList<Installment> installments;
    public InstallmentAdapter installmentAdapter;
    public ResponseMsg responseMsg;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.installments);
        String[] parts = installments().split(":");
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        findViewById(R.id.installmentsBack).setOnClickListener(new ActivityFinishClickListener(this, 8));

        installments = new ArrayList<>();
        installmentAdapter = new InstallmentAdapter(this, installments);
        RecyclerView recyclerView = findViewById(R.id.installmentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(installmentAdapter);

        progressDialog.show();
        BearerRequest request = new BearerRequest(0, url, null, preferences, new InstallmentsActivity$1(this),
                error -> LoanRecordsActivity.reportError(this, responseMsg, progressDialog, error));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }
}
