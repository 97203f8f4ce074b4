package com.zentelio.topup.extras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zentelio.topup.R;

/** Message dialog: a title, a text and an OK button whose action the caller picks. */
public final class ResponseMsg extends Dialog {
    public final TextView titleView;
    public final TextView textView;
    public final Button okButton;

    public ResponseMsg(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.response_msg);
        titleView = findViewById(R.id.response_title);
        textView = findViewById(R.id.response_text);
        okButton = findViewById(R.id.response_ok);
    }

    public void setMessage(String title, String text) {
        titleView.setText(title);
        textView.setText(text);
    }

    /** OK shows the loading dialog, then logs out (ShowLoadingClickListener). */
    public void handleSessionExpired(Activity activity, Dialog loading) {
        okButton.setOnClickListener(new ShowLoadingClickListener(this, (Loading) loading, activity));
    }

    /** OK only dismisses this dialog. */
    public void setDefaultAction() {
        okButton.setOnClickListener(new DismissClickListener(this, 1));
    }
}
