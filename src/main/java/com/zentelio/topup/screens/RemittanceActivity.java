/*
 * Builds the remittance form: onCreate binds the inputs and bank spinner, derives the submit
 * address from the native remittance() string, chains the four PIN fields, and queues the
 * bank-list GET with the loading dialog already showing. Listeners fill the shared fields as the
 * user works: the PIN watcher writes pin and the spinner's selection writes bankName. holdHandler
 * and holdRunnable, a RemittanceSubmitter of kind 0, are created once here and kept on the
 * activity.
 */
package com.zentelio.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Remittance form: recipient number and name, amount, sender number and name, a bank from the
 * server's list and a four-digit PIN. Holding the screen for 3 s submits (RemittanceSubmitter 0).
 */
public class RemittanceActivity extends AppCompatActivity {

    /**
     * RemittanceResponseHandler reaches these through the activity and empties all nine after a
     * successful transfer.
     */
    public EditText recipientNumberInput, recipientNameInput, transferAmountInput, senderNumberInput, senderNameInput, pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    public Spinner bankSpinner;
    public Loading loading;
    public ResponseMsg responseMsg;
    public SharedPreferenceManager prefs;
    /**
     * pin stays null until pinDigit4 holds a character, bankName until the spinner reports a
     * selection, and url whenever the native string does not split into exactly three parts.
     */
    public String pin, bankName, url;
    public boolean isHolding = false;
    public Handler holdHandler;
    public Runnable holdRunnable;

    static {
        // Runs when the class initialises, so the native methods are bound before onCreate calls
        // them.
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remittance_activity);
        bankSpinner = findViewById(R.id.bankSpinner);
        recipientNumberInput = findViewById(R.id.recipientNumberInput);
        recipientNameInput = findViewById(R.id.recipientNameInput);
        transferAmountInput = findViewById(R.id.transferAmountInput);
        senderNumberInput = findViewById(R.id.senderNumberInput);
        senderNameInput = findViewById(R.id.senderNameInput);
        pinDigit1 = findViewById(R.id.pinDigit1);
        pinDigit2 = findViewById(R.id.pinDigit2);
        pinDigit3 = findViewById(R.id.pinDigit3);
        pinDigit4 = findViewById(R.id.pinDigit4);
        loading = new Loading(RemittanceActivity.this);
        responseMsg = new ResponseMsg(RemittanceActivity.this);
        prefs = new SharedPreferenceManager(RemittanceActivity.this);
        // Three colon-separated parts are expected: Base.decode rejoins the first two with a colon
        // and the third is appended, so a string a:b:c gives url "a:bc". Any other part count
        // leaves url null.
        String[] remittance = this.remittance().split(":");
        if (remittance.length == 3) url = Base.decode(remittance[0], remittance[1]) + remittance[2];
        // Each field points right to next and left to previous; pinDigit1 has no previous, and
        // pinDigit4 names itself as next so focus stays there after the last digit.
        this.linkPinFields(pinDigit1, pinDigit2, null);
        this.linkPinFields(pinDigit2, pinDigit3, pinDigit1);
        this.linkPinFields(pinDigit3, pinDigit4, pinDigit2);
        this.linkPinFields(pinDigit4, pinDigit4, pinDigit3);
        findViewById(R.id.akSB).setOnClickListener(new ActivityFinishClickListener(RemittanceActivity.this, 14));
        holdHandler = new Handler();
        holdRunnable = new RemittanceSubmitter(RemittanceActivity.this, 0);
        findViewById(R.id.rootLayout).setOnTouchListener(new ScreenTouchListener(RemittanceActivity.this, 4));
        // The bank list fills bankSpinner (RemittanceBankListListener); its errors are reported as kind 2.
        String[] bankList = this.bankList().split(":");
        loading.show();
        BearerRequest request = new BearerRequest(Request.Method.GET, Base.decode(bankList[0], bankList[1]) + bankList[2], null, prefs, new RemittanceBankListListener(RemittanceActivity.this), new RemittanceResponseHandler(RemittanceActivity.this, 2));
        // A 10 s initial timeout in place of Volley's 2.5 s default, with the default retry count
        // and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(RemittanceActivity.this).add(request);
    }

    /**
     * As SendMoney.linkPinFields: one character moves focus to next; one in pinDigit4, or
     * in any field while pinDigit4 is filled, rebuilds pin.
     */
    public final void linkPinFields(EditText current, EditText next, EditText previous) {
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only text of exactly one character acts here; clearing a field to empty neither
                // moves focus nor changes pin.
                if (s.length() == 1) {
                    next.requestFocus();
                    if (current == pinDigit4 || pinDigit4.length() == 1) {
                        // An empty field adds nothing, so pin can be shorter than four characters:
                        // digits 1, empty, 3, 4 give "134".
                        pin = pinDigit1.getText().toString() + pinDigit2.getText() + pinDigit3.getText() + pinDigit4.getText();
                    }
                }
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
        });
        current.setOnKeyListener(new EditTextBackspaceListener(current, previous, 4));
    }

    private native String remittance();

    private native String bankList();

    /** The remittance request (RemittanceSubmitter kind 0): the form as a POST. */
    public static final class RemittanceRequest extends BearerRequest {
        public final RemittanceActivity activity;

        /**
         * Always a POST; the Bearer token comes from activity.prefs, which onCreate sets, so build
         * this only after onCreate has run.
         */
        public RemittanceRequest(RemittanceActivity activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, url, body, activity.prefs, listener, errorListener);
            this.activity = activity;
        }
    }

    /**
     * Success listener of the bank list: fills the bank chooser, whose selection sets bankName, and
     * closes the loading dialog (DialogDismissTask kind 10).
     */
    public static final class RemittanceBankListListener implements Response.Listener<JSONObject>, AdapterView.OnItemSelectedListener {
        public final RemittanceActivity activity;
        /**
         * Names are kept in server order; the spinner's positions index this same list.
         */
        public final ArrayList<String> banks = new ArrayList<>();

        public RemittanceBankListListener(RemittanceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            // Each element of "data" must be an object; one without "name" adds an empty string
            // through optString.
            JSONArray data = response.optJSONArray("data");
            for (int i = 0; i < data.length(); i++) banks.add(data.optJSONObject(i).optString("name"));
            activity.bankSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, banks));
            activity.bankSpinner.setOnItemSelectedListener(this);
            // Closes the loading dialog 100 ms later instead of inside the callback.
            new Handler().postDelayed(new DialogDismissTask(10, this), 100);
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Lookup by position holds because the adapter was built from banks itself.
            activity.bankName = banks.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
