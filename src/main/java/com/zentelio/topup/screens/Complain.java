package com.zentelio.topup.screens;

import android.os.Bundle;
import android.widget.EditText;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A complaint sent to the server (Complain$1 on success, ErrorResponseHandler 3 on errors); the
 * chat button opens ChatActivity (ActivityFinishClickListener 4).
 */
public class Complain extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private native String complain();

    public String url;
    public EditText complainInput;
    public ResponseMsg responseMsg;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complain);
        String[] parts = complain().split(":");
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        complainInput = findViewById(R.id.complainInput);
        findViewById(R.id.complainChat).setOnClickListener(new ActivityFinishClickListener(this, 4));
        findViewById(R.id.complainSubmit).setOnClickListener(v -> submit());
    }

    public void submit() {
        JSONObject body = new JSONObject();
        try {
            body.put("message", complainInput.getText().toString().trim());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        progressDialog.show();
        ComplainRequest request = new ComplainRequest(this, url, body, new Complain$1(this), new ErrorResponseHandler(this, 3));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * POST of the complaint with the stored token as a Bearer header.
     */
    public static final class ComplainRequest extends JsonObjectRequest {
        public final Complain activity;

        public ComplainRequest(Complain activity, String url, JSONObject body, Complain$1 listener, ErrorResponseHandler errorListener) {
            super(1, url, body, listener, errorListener);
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
