/*
 * A screen for depositing through a named mobile gateway. The endpoint is built from the native
 * mobileDeposit string, and the title shows the gateway intent extra. Submit posts the gateway and
 * the entered amount with the stored bearer credentials, and one AddmoneyResponseHandler takes
 * both the reply and a failure.
 */
package com.zentelio.topup.addmoney;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import org.json.JSONException;
import org.json.JSONObject;

import textutils.TextFields;

/** A deposit through a mobile gateway; AddmoneyResponseHandler answers. */
public class AddmoneyActivity extends AppCompatActivity {
    static {
        // Loads libnative-lib.so when the class loads; without it mobileDeposit throws
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    private native String mobileDeposit();

    public String url;
    public String gateway;
    public EditText inputField;
    public ResponseMsg responseMsg;
    public Loading loadingDialog;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gateway_deposit);
        // The string needs at least three colon-separated parts: the first two go to Base.decode
        // and the third is appended, so "a:b:c" gives decode(a, b) + "c". Fewer parts throw.
        String[] parts = mobileDeposit().split(":");
        url = Base.decode(parts[0], parts[1]) + parts[2];
        gateway = getIntent().getStringExtra("gateway");
        responseMsg = new ResponseMsg(this);
        loadingDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        inputField = findViewById(R.id.depositAmount);
        ((TextView) findViewById(R.id.depositTitle)).setText(gateway);
        // Back uses AddMoneyClickListener kind 0.
        findViewById(R.id.depositBack).setOnClickListener(new AddMoneyClickListener(0, this));
        // Each tap shows the loading dialog and sends a new POST on a new request queue; the
        // amount goes as the raw field text.
        findViewById(R.id.depositSubmit).setOnClickListener(v -> {
            loadingDialog.show();
            JSONObject body = new JSONObject();
            try {
                body.put("gateway", gateway);
                body.put("amount", TextFields.textOf(inputField));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            AddmoneyResponseHandler handler = new AddmoneyResponseHandler(this);
            Volley.newRequestQueue(this).add(new BearerRequest(Request.Method.POST, url, body, preferences, handler, handler));
        });
    }
}
