package com.zentelio.topup.fragments;

import F0.C_2;

import U0.l_2;
import U0.n_2;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentelio.topup.R;
import com.zentelio.topup.adapters.HistoryAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.HistoryItem;
import com.zentelio.topup.utils.Base;

import helpers.AuthHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Transaction history list. Its URL comes from a three-field native string, handled the same way
 * as the dashboard endpoint.
 */
public class HistoryFragment extends r_2 {
    public static final int DEFAULT_CODE = 0;
    public String historyUrl;

    static {
        System.loadLibrary("native-lib");
    }

    private native String histories();

    public RecyclerView recyclerView;
    public ArrayList<HistoryItem> historyItems;
    public HistoryAdapter historyAdapter;
    public ResponseMsg responseMsg;
    public Loading loading;
    public SharedPreferenceManager preferences;

    public HistoryFragment() {

    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        String[] parts = histories().split(":");
        // Any other field count leaves historyUrl null.
        if (parts.length == 3) {
            String m = Base.decode(parts[0], parts[1]);
            String n = parts[2];
            historyUrl = m + n;
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        responseMsg = new ResponseMsg(I());
        loading = new Loading(I());
        preferences = new SharedPreferenceManager(I());

        historyItems = new ArrayList<>();
        historyAdapter = new HistoryAdapter(i(), historyItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(historyAdapter);

        return view;
    }

    @Override
    public final void A() {
        // Runs on each resume, so the history is refetched every time the screen is shown.
        m0_3 = true;
        loading.show();


        V0.e stringRequest = new V0.e(0, historyUrl, null, new n_2<JSONObject>() {
            @Override
            public void f(JSONObject response) {
                try {
                    boolean status = response.getBoolean("status");
                    // When status is false, the current list stays as it is and the adapter is not
                    // notified.
                    if (status) {
                        JSONArray data = response.getJSONArray("data");

                        // Cleared before refilling so a reload does not duplicate entries.
                        historyItems.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject historyObject = data.getJSONObject(i);
                            int id = historyObject.getInt("id");
                            String historyType = historyObject.getString("history_type");
                            String amount = historyObject.getString("amount");
                            String statuss = historyObject.getString("status");
                            String createdAt = historyObject.getString("created_at");
                            // Create details map
                            HashMap<String, String> details = new HashMap<>();
                            // A history entry without a "details" object makes the whole parse
                            // fail. Every detail value is stored as a string.
                            JSONObject detailsObject = historyObject.getJSONObject("details");
                            for (Iterator<String> it = detailsObject.keys(); it.hasNext(); ) {
                                String key = it.next();
                                details.put(key, detailsObject.getString(key));
                            }

                            // Create HistoryItem object and add to the list
                            HistoryItem historyItem = new HistoryItem(id, historyType, amount, statuss, createdAt, details);
                            historyItems.add(historyItem);
                        }
                        historyAdapter.d();

                    }
                    // Skipped when parsing throws, because the exception is only printed.
                    new Handler().postDelayed(new DismissDialogTask(2, this), 100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new ErrorResponseHandler(2, this)) {
            @Override
            public Map<String, String> e() {
                HashMap<String, String> headers = new HashMap<>();
                // Rebuilt on each call, using the "Bearer " prefix under the "Authorization" key.
                StringBuilder builder = new StringBuilder("Bearer ");
                AuthHeaders.putBearerToken(preferences, builder, headers, "Authorization");
                return headers;
            }
        };

        stringRequest.R = false;

        l_2 requestQueue = T4.l_2.G(i());
        stringRequest.T = new C_2(10000);
        requestQueue.a(stringRequest);
        requestQueue.e.a();
    }
}
