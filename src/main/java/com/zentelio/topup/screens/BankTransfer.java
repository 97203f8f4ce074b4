/*
 * Form screen for sending money to a bank account. onCreate binds the fields, derives apiUrl from
 * the native bankTransfer string, chains the four PIN fields and queues a GET for the bank list
 * built from the native bankList string. TransferBankListListener fills bankSpinner and records
 * the chosen bank in bankName, while each PIN field's watcher rebuilds pin from all four digits.
 * ScreenTouchListener, holdHandler and holdRunnable (BankTransferDismissTask kind 0) share the
 * activity's fields, and BankTransferRequest wraps a POST using the activity's prefs.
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
 * Screen for a transfer to a bank account: a bank from the server's list, account name, district,
 * account number, reference, amount and a four-digit PIN. Holding the screen for 3 s submits.
 */
public class BankTransfer extends AppCompatActivity {

    public EditText accountNameInput, districtInput, accountNumberInput, referenceInput, amountInput, pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    public Spinner bankSpinner;
    public Loading progressDialog;
    public ResponseMsg sessionDialog;
    public SharedPreferenceManager prefs;
    /**
     * pin stays null until pinDigit4 holds a character, and bankName stays null until the spinner
     * reports a selection.
     */
    public String pin, bankName, apiUrl;
    public boolean isHolding = false;
    public Handler holdHandler;
    public Runnable holdRunnable;

    static {
        // Loads the library that provides the bankTransfer and bankList natives; it runs once,
        // when the class is first initialised.
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_transfer);
        bankSpinner = findViewById(R.id.bankSpinner);
        accountNameInput = findViewById(R.id.accountNameInput);
        districtInput = findViewById(R.id.districtInput);
        accountNumberInput = findViewById(R.id.accountNumberInput);
        referenceInput = findViewById(R.id.referenceInput);
        amountInput = findViewById(R.id.amountInput);
        pinDigit1 = findViewById(R.id.pinDigit1);
        pinDigit2 = findViewById(R.id.pinDigit2);
        pinDigit3 = findViewById(R.id.pinDigit3);
        pinDigit4 = findViewById(R.id.pinDigit4);
        progressDialog = new Loading(BankTransfer.this);
        sessionDialog = new ResponseMsg(BankTransfer.this);
        prefs = new SharedPreferenceManager(BankTransfer.this);
        String[] bankTransfer = this.bankTransfer().split(":");
        // apiUrl stays null unless the split yields exactly three parts.
        if (bankTransfer.length == 3) apiUrl = Base.decode(bankTransfer[0], bankTransfer[1]) + bankTransfer[2];
        // Each field moves focus forward to next and back to previous; pinDigit1 has no previous
        // (null) and pinDigit4 is its own next, so typing there keeps focus in place.
        this.linkPinFields(pinDigit1, pinDigit2, null);
        this.linkPinFields(pinDigit2, pinDigit3, pinDigit1);
        this.linkPinFields(pinDigit3, pinDigit4, pinDigit2);
        this.linkPinFields(pinDigit4, pinDigit4, pinDigit3);
        findViewById(R.id.akSB).setOnClickListener(new ActivityFinishClickListener(BankTransfer.this, 1));
        holdHandler = new Handler();
        // Created before the touch listener below is attached, so any touch already finds
        // holdHandler and holdRunnable set.
        holdRunnable = new BankTransferDismissTask(BankTransfer.this, 0);
        findViewById(R.id.rootLayout).setOnTouchListener(new ScreenTouchListener(BankTransfer.this, 0));
        // The bank list fills bankSpinner (TransferBankListListener); its errors go to kind 0.
        String[] bankList = this.bankList().split(":");
        // Shown before queuing; TransferBankListListener posts its dismissal on success, and
        // errors go to BankTransferResponseHandler kind 0.
        progressDialog.show();
        BearerRequest request = new BearerRequest(Request.Method.GET, Base.decode(bankList[0], bankList[1]) + bankList[2], null, prefs, new TransferBankListListener(BankTransfer.this), new BankTransferResponseHandler(BankTransfer.this, 0));
        // Raises the per-attempt timeout to 10000 ms while keeping Volley's default retry count
        // and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(BankTransfer.this).add(request);
    }

    /**
     * As SendMoney.linkPinFields: one character moves focus to next; one in pinDigit4, or
     * in any field while pinDigit4 is filled, rebuilds pin.
     */
    public final void linkPinFields(EditText current, EditText next, EditText previous) {
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts only when the field ends up with exactly one character; clearing a field
                // (length 0) neither moves focus nor changes pin, so pin keeps its last value.
                if (s.length() == 1) {
                    next.requestFocus();
                    // Example: typing 1, 2, 3, 4 in order leaves pin null until the fourth digit,
                    // then sets "1234"; retyping pinDigit2 as 5 while pinDigit4 is still filled
                    // gives "1534".
                    if (current == pinDigit4 || pinDigit4.length() == 1) {
                        pin = pinDigit1.getText().toString() + pinDigit2.getText() + pinDigit3.getText() + pinDigit4.getText();
                    }
                }
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
        });
        // Backspace handling is delegated; previous is null for pinDigit1.
        current.setOnKeyListener(new EditTextBackspaceListener(current, previous, 0));
    }

    private native String bankTransfer();

    private native String bankList();

    /** The bank transfer request (BankTransferDismissTask kind 0): the form as a POST. */
    public static final class BankTransferRequest extends BearerRequest {
        public final BankTransfer activity;

        public BankTransferRequest(BankTransfer activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // activity.prefs is read inside the super call, so the request must be built after
            // onCreate has set prefs.
            super(Request.Method.POST, url, body, activity.prefs, listener, errorListener);
            this.activity = activity;
        }
    }

    /**
     * Success listener of the bank list: fills the bank chooser, whose selection sets bankName, and
     * closes the progress dialog (DialogDismissTask kind 0).
     */
    public static final class TransferBankListListener implements Response.Listener<JSONObject>, AdapterView.OnItemSelectedListener {
        public final BankTransfer activity;
        /**
         * Spinner positions index this list directly, so its order is the order of the adapter
         * built from it.
         */
        public final ArrayList<String> banks = new ArrayList<>();

        public TransferBankListListener(BankTransfer activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            // Uses opt getters with no try/catch: a missing item name is added as an empty string
            // instead of throwing.
            JSONArray data = response.optJSONArray("data");
            for (int i = 0; i < data.length(); i++) banks.add(data.optJSONObject(i).optString("name"));
            // A fresh ArrayAdapter over banks is set on each response, using Android's built-in
            // dropdown item layout.
            activity.bankSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, banks));
            // The spinner reports its first selection, position 0, once laid out, so bankName is
            // set without a tap whenever the list is non-empty.
            activity.bankSpinner.setOnItemSelectedListener(this);
            // Posted 100 ms later on the main thread's Handler.
            new Handler().postDelayed(new DialogDismissTask(0, this), 100);
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // position comes from the adapter built over banks, so it is a valid index into that
            // list.
            activity.bankName = banks.get(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
