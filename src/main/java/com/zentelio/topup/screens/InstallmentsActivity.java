package com.zentelio.topup.screens;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.InstallmentAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.Installment;
import com.zentelio.topup.utils.Base;

import helpers.AuthHeaders;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account's loan installments (InstallmentAdapter), loaded by InstallmentsActivity$1.
 */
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
        InstallmentsRequest request = new InstallmentsRequest(this, url, new InstallmentsActivity$1(this));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Error listener of the request: a 401 opens the session dialog, anything else is toasted.
     */
    public void onError(VolleyError error) {
        progressDialog.dismiss();
        String msg = "Network error: " + error.getMessage();
        if (error.networkResponse != null) {
            msg = "An error occurred.";
            try {
                JSONObject j = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                msg = j.optString("message", msg);
                if (error.networkResponse.statusCode == 401) {
                    responseMsg.show();
                    responseMsg.setMessage(msg, j.getJSONObject("errors").getString("session"));
                    responseMsg.handleSessionExpired(this, progressDialog);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg = "Error: " + msg;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * GET of the installments with the stored token as a Bearer header.
     */
    public static final class InstallmentsRequest extends JsonObjectRequest {
        public final InstallmentsActivity activity;

        public InstallmentsRequest(InstallmentsActivity activity, String url, InstallmentsActivity$1 listener) {
            super(0, url, null, listener, activity::onError);
            this.activity = activity;
        }

        @Override
        public Map<String, String> getHeaders() {
            HashMap<String, String> headers = new HashMap<>();
            AuthHeaders.putBearerToken(activity.preferences, new StringBuilder("Bearer "), headers, "Authorization");
            return headers;
        }
    }
}
