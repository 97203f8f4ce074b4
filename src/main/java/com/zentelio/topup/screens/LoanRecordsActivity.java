/*
 * Lists the account's loans from one bearer GET, using the endpoint built from the native loans()
 * string. The addMoneyForLoan view opens InstallmentsActivity. LoanListListener refills
 * loanRecords in place and posts DialogDismissTask 7. reportError is shared with
 * InstallmentsActivity: it always dismisses the dialog, then either hands a 401 to ResponseMsg's
 * session-expiry flow or shows a toast.
 */
package com.zentelio.topup.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.LoanRecordsAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.LoanRecords;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The account's loans; an accepted or closed loan's action opens InstallmentsActivity. */
public class LoanRecordsActivity extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private native String loans();

    public String url;
    public ArrayList<LoanRecords> loanRecords;
    public LoanRecordsAdapter loanRecordsAdapter;
    public View addMoneyForLoan;
    public ResponseMsg responseMsg;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loan_records);
        String[] parts = loans().split(":");
        // Three ':'-separated parts are required; the first two go to Base.decode and the third is
        // appended, otherwise url stays null.
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        findViewById(R.id.loanRecordsBack).setOnClickListener(new ActivityFinishClickListener(this, 9));
        addMoneyForLoan = findViewById(R.id.addMoneyForLoan);
        // Opens InstallmentsActivity with no extras, whatever loans are listed.
        addMoneyForLoan.setOnClickListener(v -> startActivity(new Intent(this, InstallmentsActivity.class)));

        loanRecords = new ArrayList<>();
        loanRecordsAdapter = new LoanRecordsAdapter(this, loanRecords);
        RecyclerView recyclerView = findViewById(R.id.loanRecordsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(loanRecordsAdapter);

        // Shown before queuing; both LoanListListener (through DialogDismissTask 7) and
        // reportError follow it.
        progressDialog.show();
        BearerRequest request = new BearerRequest(Request.Method.GET, url, null, preferences, new LoanListListener(this),
                error -> reportError(this, responseMsg, progressDialog, error));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /** Also InstallmentsActivity's error listener: a 401 opens the session dialog, anything else is toasted. */
    static void reportError(AppCompatActivity activity, ResponseMsg responseMsg, Loading progressDialog, VolleyError error) {
        // Dismissed first, so every error path, toast or session dialog, leaves no spinner behind.
        progressDialog.dismiss();
        String msg = "Network error: " + error.getMessage();
        // A null networkResponse means no HTTP reply arrived, so the toast is "Network error: "
        // plus the VolleyError message. Any HTTP reply starts from the generic text instead.
        if (error.networkResponse != null) {
            msg = "An error occurred.";
            try {
                // The body is decoded as UTF-8 JSON. For example, a 500 with {"message":"Bad"}
                // gives msg "Bad" and the toast "Error: Bad". A body that is not JSON throws here,
                // and the toast reads "Error: An error occurred.".
                JSONObject json = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                // optString keeps the generic text when message is absent.
                msg = json.optString("message", msg);
                // Example: a 401 with {"message":"M","errors":{"session":"S"}} shows ResponseMsg
                // with M and S, runs handleSessionExpired, and returns with no toast. If
                // errors.session is missing, the dialog is already shown when getJSONObject
                // throws, and the code falls through to the "Error: M" toast.
                if (error.networkResponse.statusCode == 401) {
                    responseMsg.show();
                    responseMsg.setMessage(msg, json.getJSONObject("errors").getString("session"));
                    responseMsg.handleSessionExpired(activity, progressDialog);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg = "Error: " + msg;
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /** Refills the loan list, then closes the progress dialog (DialogDismissTask 7). */
    public static final class LoanListListener implements Response.Listener<JSONObject> {
        /**
         * The loans screen whose list and adapter are refilled.
         */
        public final LoanRecordsActivity activity;

        public LoanListListener(LoanRecordsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                // With a false status nothing is changed, and the dialog still goes through
                // DialogDismissTask 7.
                if (response.getBoolean("status")) {
                    JSONArray data = response.getJSONArray("data");
                    activity.loanRecords.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        LoanRecords loan = new LoanRecords();
                        loan.id = item.getInt("id");
                        loan.title = item.getString("title");
                        // amount and both installment counts are read as ints, so a non-numeric
                        // value throws and stops the loop.
                        loan.amount = item.getInt("amount");
                        loan.status = item.getString("status");
                        loan.paidInstallments = item.getInt("paid_installments");
                        loan.totalInstallments = item.getInt("total_installments");
                        activity.loanRecords.add(loan);
                    }
                    // Only reached if every item parsed; otherwise the list may be partly refilled
                    // but the adapter is not told.
                    activity.loanRecordsAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted whatever the status or parse result, 100 ms later on the main looper.
            new Handler().postDelayed(new DialogDismissTask(7, this), 100);
        }
    }
}
