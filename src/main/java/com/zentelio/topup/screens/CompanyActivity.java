package com.zentelio.topup.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.utils.Base;

import helpers.AuthHeaders;

import java.util.HashMap;
import java.util.Map;

/**
 * The company's two contacts (opened by the main screen's FAB): CompanyActivity$1 puts their links
 * in the contact views' tags; CompanyActivityClickListener 1/2 open them, 0 closes.
 */
public class CompanyActivity extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private native String company();

    public String url;
    public TextView firstContactView;
    public TextView secondContactView;
    public ResponseMsg responseMsg;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_activity);
        String[] parts = company().split(":");
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        firstContactView = findViewById(R.id.firstContact);
        secondContactView = findViewById(R.id.secondContact);
        findViewById(R.id.companyBack).setOnClickListener(new CompanyActivityClickListener(this, 0));
        firstContactView.setOnClickListener(new CompanyActivityClickListener(this, 1));
        secondContactView.setOnClickListener(new CompanyActivityClickListener(this, 2));

        progressDialog.show();
        CompanyRequest request = new CompanyRequest(this, url, new CompanyActivity$1(this), new ErrorResponseHandler(this, 2));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    public void openContact(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * GET of the company contacts with the stored token as a Bearer header.
     */
    public static final class CompanyRequest extends JsonObjectRequest {
        public final CompanyActivity activity;

        public CompanyRequest(CompanyActivity activity, String url, CompanyActivity$1 listener, ErrorResponseHandler errorListener) {
            super(0, url, null, listener, errorListener);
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
