/*
 * Hosts the send-money form: an account number, an amount and a four-box PIN. onCreate binds the
 * views and builds the request URL from the native sendMoney() string. It chains the PIN boxes so
 * that focus moves forward on input and the full PIN is gathered into pin, and it wires the back
 * button and the root layout's touch listener. The public fields are state shared with
 * SendMoneySubmitter and SendMoneyResponseHandler, which read the inputs, pin, url, prefs and
 * isHolding and drive loading and responseMsg.
 */
package com.zentelio.topup.screens;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.utils.Base;

public class SendMoney extends AppCompatActivity {

    public EditText accountNumberInput, amountInput, pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    public ConstraintLayout rootLayout;
    public Loading loading;
    public SharedPreferenceManager prefs;
    public ResponseMsg responseMsg;
    public String pin, url;
    public boolean isHolding = false;
    public Handler holdHandler;
    public SendMoneySubmitter holdRunnable;

    static {
        // The library is loaded when the class is initialised, before onCreate can call the native
        // sendMoney().
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_money);
        accountNumberInput = findViewById(R.id.accountNumberInput);
        amountInput = findViewById(R.id.amountInput);
        rootLayout = findViewById(R.id.rootLayout);
        pinDigit1 = findViewById(R.id.pinDigit1);
        pinDigit2 = findViewById(R.id.pinDigit2);
        pinDigit3 = findViewById(R.id.pinDigit3);
        pinDigit4 = findViewById(R.id.pinDigit4);
        loading = new Loading(SendMoney.this);
        prefs = new SharedPreferenceManager(SendMoney.this);
        responseMsg = new ResponseMsg(SendMoney.this);
        // The native string holds three ':'-separated parts that make up the request URL
        String[] sendMoney = this.sendMoney().split(":");
        // With any part count other than three, url stays null.
        if (sendMoney.length == 3) url = Base.decode(sendMoney[0], sendMoney[1]) + sendMoney[2];
        this.linkPinFields(pinDigit1, pinDigit2, null);
        this.linkPinFields(pinDigit2, pinDigit3, pinDigit1);
        this.linkPinFields(pinDigit3, pinDigit4, pinDigit2);
        // pinDigit4 lists itself as next so focus stays on the last box, and pinDigit1 gets no
        // previous box.
        this.linkPinFields(pinDigit4, pinDigit4, pinDigit3);
        // Action 15 is outside ActivityFinishClickListener's numbered cases, so its default branch
        // finishes this screen.
        findViewById(R.id.akSB).setOnClickListener(new ActivityFinishClickListener(SendMoney.this, 15));
        holdHandler = new Handler();
        // Action 0 is the submit path, and it sends nothing while isHolding is false.
        holdRunnable = new SendMoneySubmitter(SendMoney.this, 0);
        rootLayout.setOnTouchListener(new ScreenTouchListener(SendMoney.this, 5));
    }

    /**
     * Typing one character moves focus to next. A character in pinDigit4, or in any field while
     * pinDigit4 is filled, rebuilds pin from all four fields.
     */
    public final void linkPinFields(EditText current, EditText next, EditText previous) {
        current.addTextChangedListener(new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing 1, 2, 3 and 4 into the boxes in turn sets pin to 1234 at the
                // fourth box. Replacing the 2 with 7 afterwards sets pin to 1734, because
                // pinDigit4 is still filled.
                if (s.length() == 1) {
                    next.requestFocus();
                    // pin is rebuilt once the last field holds a character, so correcting an
                    // earlier digit afterwards updates it too.
                    if (current == pinDigit4 || pinDigit4.length() == 1) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(pinDigit1.getText().toString());
                        builder.append(pinDigit2.getText().toString());
                        builder.append(pinDigit3.getText().toString());
                        pin = builder.append(pinDigit4.getText().toString()).toString();
                    }
                }
            }
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
        });
        // Each box also gets an EditTextBackspaceListener, given itself and its previous box, with
        // code 6.
        current.setOnKeyListener(new EditTextBackspaceListener(current, previous, 6));
    }

    private native String sendMoney();

}
