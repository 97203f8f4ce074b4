package com.zentelio.topup.screens;

import android.os.Handler;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports the answer, empties the field once taken, closes the dialog (DialogDismissTask 3). */
public final class Complain$1 implements Response.Listener<JSONObject> {
    public final Complain J;

    public Complain$1(Complain activity) {
        this.J = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                J.complainInput.setText("");
                Toast.makeText(J, response.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(J, response.getString("errors"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new DialogDismissTask(3, this), 100);
    }
}
