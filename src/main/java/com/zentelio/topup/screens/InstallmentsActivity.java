/*
 * Shows the account's loan installments as a list filled by one bearer GET. onCreate builds the
 * endpoint from the native installments() string, attaches an empty list, shows the progress
 * dialog and queues the request. InstallmentListListener refills the list in place and posts
 * DialogDismissTask 6. Errors are handled by LoanRecordsActivity.reportError, so a 401 and other
 * failures get the same treatment as on the loans screen.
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
import com.zentelio.topup.adapters.InstallmentAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.Installment;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The account's loan installments (InstallmentAdapter), loaded by InstallmentListListener. */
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
        // Exactly three ':'-separated parts are needed, the first two decoded by Base.decode and
        // the third appended; otherwise url stays null.
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        // Kind 8 is passed to ActivityFinishClickListener.
        findViewById(R.id.installmentsBack).setOnClickListener(new ActivityFinishClickListener(this, 8));

        installments = new ArrayList<>();
        installmentAdapter = new InstallmentAdapter(this, installments);
        // A local is enough here: only the adapter and its list are reached after onCreate.
        RecyclerView recyclerView = findViewById(R.id.installmentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(installmentAdapter);

        progressDialog.show();
        // Both callbacks capture this activity. reportError also dismisses the progress dialog
        // that was just shown.
        BearerRequest request = new BearerRequest(Request.Method.GET, url, null, preferences, new InstallmentListListener(this),
                error -> LoanRecordsActivity.reportError(this, responseMsg, progressDialog, error));
        // Caching is off, so each opening reloads the installments from the server.
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /** Refills the bill list, then closes the progress dialog (DialogDismissTask 6). */
    public static final class InstallmentListListener implements Response.Listener<JSONObject> {
        public final InstallmentsActivity activity;

        public InstallmentListListener(InstallmentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getBoolean("status")) {
                    JSONArray data = response.getJSONArray("data");
                    // Cleared only once status is true; a false status keeps earlier rows.
                    activity.installments.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        // Each field is read as a string, including amount and last_date, so
                        // values are shown without numeric parsing.
                        Installment bill = new Installment();
                        bill.billNo = item.getString("bill_no");
                        bill.amount = item.getString("amount");
                        bill.lastDate = item.getString("last_date");
                        bill.status = item.getString("status");
                        // A missing field in any item throws before this add; earlier items stay,
                        // but the adapter is not notified.
                        activity.installments.add(bill);
                    }
                    activity.installmentAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after the try/catch, so it is posted whatever the status or parse result.
            new Handler().postDelayed(new DialogDismissTask(6, this), 100);
        }
    }
}
