package com.zentelio.topup.addmoney;

import U0.m_2;
import U0.p_2;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zentelio.topup.adapters.BankGatewayAdapter;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class ManualAddMoneyResponseHandler implements m_2, BankGatewayAdapter.OnGatewayTwoMethod {
    public final ManualAddMoney money;

    public ManualAddMoneyResponseHandler(ManualAddMoney manualAddMoney) {
        this.money = manualAddMoney;
    }

    @Override
    public void c(p_2 error) {
        ManualAddMoney manualAddMoney = this.money;
        U0.i response = error.J;
        if (response != null) {
            String message = "An error occurred.";
            String sessionError = "";
            try {
                JSONObject json = new JSONObject(new String(response.b, StandardCharsets.UTF_8));
                message = json.optString("message", "An error occurred.");
                if (json.has("errors")) {
                    JSONObject errors = json.getJSONObject("errors");
                    if (errors.has("session")) {
                        sessionError = errors.getString("session");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("@@@", e.getMessage());
            }
            if (response.a == 401) {
                manualAddMoney.responseMsg.show();
                manualAddMoney.responseMsg.setMessage(message, sessionError);
                manualAddMoney.responseMsg.handleSessionExpired(manualAddMoney.g(), manualAddMoney.loadingDialog);
                Toast.makeText(manualAddMoney.i(), sessionError, 0).show();
                Log.e("@@@", sessionError);
            } else {
                Toast.makeText(manualAddMoney.i(), "Error: " + message, 0).show();
                Log.e("@@@", "Error: " + message);
            }
        } else {
            Toast.makeText(manualAddMoney.i(), "Network error: " + error.getMessage(), 0).show();
            Log.e("@@@", "Network error: " + error.getMessage());
        }
        new Handler().postDelayed(new DismissDialogRunnable(5, manualAddMoney), 100L);
    }
}
