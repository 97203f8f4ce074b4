package com.zentelio.topup.extras;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zentelio.topup.R;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import org.json.JSONObject;

/** Data package purchase sheet: number and PIN, checked against the stored PIN before the request. */
public class DrivePurchase extends BottomSheetDialog {
    static {
        System.loadLibrary("native-lib");
    }

    private native String buyPackage();

    public final TextView titleView;
    public final EditText numberInput;
    public final EditText pinInput;
    public final SharedPreferenceManager session;
    public final Loading loadingDialog;
    public int packageId;
    public int amount;
    public String apiUrl;

    public DrivePurchase(Context context) {
        super(context);
        setContentView(R.layout.drive_purchase);
        String[] parts = buyPackage().split(":");
        if (parts.length == 3) apiUrl = Base.decode(parts[0], parts[1]) + parts[2];
        session = new SharedPreferenceManager(context);
        loadingDialog = new Loading(context);
        titleView = findViewById(R.id.purchaseTitle);
        numberInput = findViewById(R.id.purchaseNumber);
        pinInput = findViewById(R.id.purchasePin);
        findViewById(R.id.purchaseBuy).setOnClickListener(new PurchaseClickListener(this, 0));
        findViewById(R.id.purchaseCancel).setOnClickListener(new PurchaseClickListener(this, 1));
    }

    /** The purchase request (POST). */
    public static final class PurchaseRequest extends BearerRequest {
        public final DrivePurchase sheet;

        public PurchaseRequest(DrivePurchase sheet, String url, JSONObject body, ResponseHandler listener, ResponseHandler errorListener) {
            super(Request.Method.POST, url, body, sheet.session, listener, errorListener);
            this.sheet = sheet;
        }
    }
}
