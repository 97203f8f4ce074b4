/*
 * Shows the user's transaction history in a vertical list and reloads it on each resume.
 * onCreateView builds the history URL from a native-library string, creates the dialog and
 * preference helpers, and wires a HistoryAdapter to a shared list. onResume shows the loading
 * dialog and sends an authorized GET request with a 10 second timeout. The success listener
 * rebuilds the list from the "data" array and schedules DismissDialogTask mode 2. Failures go to
 * ErrorResponseHandler mode 2.
 */
package com.zentelio.topup.fragments;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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

public class HistoryFragment extends Fragment {
    public static final int DEFAULT_CODE = 0;
    /**
     * Null unless the native string splits into exactly three parts; "a:b:c" gives
     * Base.decode("a", "b") + "c".
     */
    public String historyUrl;

    static {
        // Loads the native library on class initialization and throws UnsatisfiedLinkError if it
        // cannot be found.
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
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        String[] parts = histories().split(":");
        if (parts.length == 3) {
            historyUrl = Base.decode(parts[0], parts[1]) + parts[2];
        }
        recyclerView = view.findViewById(R.id.recyclerView);
        responseMsg = new ResponseMsg(requireContext());
        loading = new Loading(requireContext());
        preferences = new SharedPreferenceManager(requireContext());

        historyItems = new ArrayList<>();
        // The adapter receives historyItems, the same list the response code clears and refills
        // before calling notifyDataSetChanged.
        historyAdapter = new HistoryAdapter(getContext(), historyItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(historyAdapter);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        loading.show();


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, historyUrl, null, new AnotherAllQuery(this) {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A false status leaves the previous items in place and still schedules the
                    // delayed dismissal.
                    boolean status = response.getBoolean("status");
                    if (status) {
                        JSONArray data = response.getJSONArray("data");

                        // The list is cleared only after "data" has parsed as an array, so a reply
                        // without that array keeps the old items.
                        historyItems.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject historyObject = data.getJSONObject(i);
                            // Every field is required: one missing key in any item throws
                            // JSONException and ends the loop.
                            int id = historyObject.getInt("id");
                            String historyType = historyObject.getString("history_type");
                            String amount = historyObject.getString("amount");
                            String statuss = historyObject.getString("status");
                            String createdAt = historyObject.getString("created_at");
                            // Create details map
                            HashMap<String, String> details = new HashMap<>();
                            JSONObject detailsObject = historyObject.getJSONObject("details");
                            // getString turns number and boolean detail values into text, so 50
                            // becomes "50"; HashMap does not keep the JSON key order.
                            for (Iterator<String> it = detailsObject.keys(); it.hasNext(); ) {
                                String key = it.next();
                                details.put(key, detailsObject.getString(key));
                            }

                            // Create HistoryItem object and add to the list
                            HistoryItem historyItem = new HistoryItem(id, historyType, amount, statuss, createdAt, details);
                            historyItems.add(historyItem);
                        }
                        historyAdapter.notifyDataSetChanged();

                    }
                    // Skipped when parsing throws; the catch then closes the dialog at once.
                    new Handler().postDelayed(new DismissDialogTask(2, this), 100);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
            }
        }, new ErrorResponseHandler(2, this)) {
            @Override
            public Map<String, String> getHeaders() {
                // Builds a fresh map per call; AuthHeaders receives the preferences, a builder
                // already holding "Bearer " and the header name, and decides what goes into the
                // map.
                HashMap<String, String> headers = new HashMap<>();
                StringBuilder builder = new StringBuilder("Bearer ");
                AuthHeaders.putBearerToken(preferences, builder, headers, "Authorization");
                return headers;
            }
        };

        // Together with the cache clear after adding, this makes every resume fetch the list from
        // the server.
        request.setShouldCache(false);

        // getContext() is non-null here because onResume runs only while the fragment is attached.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        // 10 000 ms initial timeout with Volley's default retry count and backoff multiplier; each
        // retry lengthens the timeout by the multiplier's share.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    /**
     * The history request's success listener; DismissDialogTask case 2 dismisses its fragment's
     * loading dialog.
     */
    public abstract static class AnotherAllQuery implements Response.Listener<JSONObject> {
        /**
         * DismissDialogTask receives the listener and reaches the fragment through this field.
         */
        public final HistoryFragment fragment;

        public AnotherAllQuery(HistoryFragment fragment) {
            this.fragment = fragment;
        }
    }
}
