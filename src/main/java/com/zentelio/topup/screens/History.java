/*
 * Shows the account's transaction history as a list filled by one bearer GET. onCreate builds the
 * endpoint from the native histories() string, attaches an empty list to the adapter, shows the
 * progress dialog and queues the request. HistoryListListener then refills that same list in place
 * and posts DialogDismissTask 5. Failures go to ErrorResponseHandler with kind 5. The adapter
 * holds the historyItems object itself, so the listener must clear and refill it rather than
 * assign a new list.
 */
package com.zentelio.topup.screens;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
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
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        // Exactly three ':'-separated parts are required: two go to Base.decode and the third is
        // appended. Otherwise url stays null.
        String[] parts = histories().split(":");
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        findViewById(R.id.historyBack).setOnClickListener(new ActivityFinishClickListener(this, 7));

        // The adapter keeps this list instance; HistoryListListener mutates it, then calls
        // notifyDataSetChanged.
        historyItems = new ArrayList<>();
        historyAdapter = new HistoryAdapter(this, historyItems);
        recyclerView = findViewById(R.id.historyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(historyAdapter);

        // Shown before the request is queued, so the dialog is up before any reply can arrive.
        progressDialog.show();
        // Success goes to HistoryListListener, errors to ErrorResponseHandler with kind 5.
        BearerRequest request = new BearerRequest(Request.Method.GET, url, null, preferences, new HistoryListListener(this), new ErrorResponseHandler(this, 5));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /** Refills History's list, then closes the progress dialog (DialogDismissTask 5). */
    public static final class HistoryListListener implements Response.Listener<JSONObject> {
        /**
         * The screen whose list, adapter and dialog this listener updates; held strongly until the
         * request completes.
         */
        public final History activity;

        public HistoryListListener(History activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getBoolean("status")) {
                    JSONArray data = response.getJSONArray("data");
                    // Cleared only after status is true, so a false status keeps whatever rows
                    // were shown before.
                    activity.historyItems.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        HashMap<String, String> details = new HashMap<>();
                        JSONObject detailsObject = item.getJSONObject("details");
                        // Copies every key under details as a string into a HashMap, so the order
                        // of keys is not kept.
                        for (Iterator<String> it = detailsObject.keys(); it.hasNext(); ) {
                            String key = it.next();
                            details.put(key, detailsObject.getString(key));
                        }
                        // Arguments in order: id, history_type, amount, status, created_at,
                        // details. A missing field throws, which skips notifyDataSetChanged with
                        // the list partly refilled.
                        activity.historyItems.add(new HistoryItem(item.getInt("id"), item.getString("history_type"),
                                item.getString("amount"), item.getString("status"), item.getString("created_at"), details));
                    }
                    activity.historyAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted after the try/catch, so it runs for every reply that reaches this listener:
            // status true, status false, or a parse failure.
            new Handler().postDelayed(new DialogDismissTask(5, this), 100);
        }
    }
}
