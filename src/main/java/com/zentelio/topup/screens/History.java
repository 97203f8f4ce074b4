package com.zentelio.topup.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.HistoryAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.HistoryItem;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

/** Transaction history as a screen (same endpoint as the history tab). */
public class History extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private native String histories();

    public String url;
    public RecyclerView recyclerView;
    public ArrayList<HistoryItem> historyItems;
    public HistoryAdapter historyAdapter;
    public ResponseMsg responseMsg;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        String[] parts = histories().split(":");
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        findViewById(R.id.historyBack).setOnClickListener(new ActivityFinishClickListener(this, 7));

        historyItems = new ArrayList<>();
        historyAdapter = new HistoryAdapter(this, historyItems);
        recyclerView = findViewById(R.id.historyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(historyAdapter);

        progressDialog.show();
        BearerRequest request = new BearerRequest(0, url, null, preferences, new History$1(this), new ErrorResponseHandler(this, 5));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }
}
