package com.zentelio.topup.screens;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0, used as an error listener, parses the body of the reply; kinds 1 and 2 are the success
 * and error listeners created by BankTransferDismissTask, and as error listeners they only show
 * the error's message.
 */
public final class BankTransferResponseHandler implements U0.m_2, U0.n_2 {
    public final int kind;
    public final BankTransfer transfer;

    public BankTransferResponseHandler(BankTransfer transfer, int kind) {
        this.kind = kind;
        this.transfer = transfer;
    }

    @Override
    public void c(U0.p_2 error) {
        BankTransfer bankTransfer = transfer;

        switch (kind) {
            case 0:
                U0.i response = error.J;
                if (response != null) {
                    String message = "An error occurred.";
                    String session = "";

                    try {
                        String responseBody = new String(response.b, StandardCharsets.UTF_8);
                        JSONObject jsonObject = new JSONObject(responseBody);

                        message = jsonObject.optString("message", message);

                        if (jsonObject.has("errors")) {
                            JSONObject errorsObject = jsonObject.getJSONObject("errors");
                            if (errorsObject.has("session")) {
                                session = errorsObject.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Follows the same 401 rule as the add-user screen: the session dialog gets
                    // the parsed message and session text.
                    if (response.a == 401) {
                        bankTransfer.sessionDialog.show();
                        bankTransfer.sessionDialog.setMessages(message, session);
                        bankTransfer.sessionDialog.attach(bankTransfer, bankTransfer.progressDialog);
                        Toast.makeText(bankTransfer, session, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(bankTransfer, "Error: " + message, Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(bankTransfer, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Dismiss kinds 1, 2 and 3 all only close the progress dialog, so the kind passed
                // here changes nothing.
                new Handler().postDelayed(new BankTransferDismissTask(bankTransfer, 3), 100);

                break;

            default:
                Toast.makeText(bankTransfer, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new BankTransferDismissTask(bankTransfer, 2), 100);
                break;
        }
    }

    @Override
    public void f(JSONObject response) {
        BankTransfer bankTransfer = transfer;

        try {
            // getBoolean throws if "status" is missing; control then goes to the catch, which
            // leaves the progress dialog showing.
            boolean status = response.getBoolean("status");
            String message;

            if (status) {
                message = response.getString("message");

                bankTransfer.accountNameInput.setText("");
                bankTransfer.accountNumberInput.setText("");
                bankTransfer.districtInput.setText("");
                bankTransfer.referenceInput.setText("");
                bankTransfer.amountInput.setText("");
                bankTransfer.pinDigit1.setText("");
                bankTransfer.pinDigit2.setText("");
                bankTransfer.pinDigit3.setText("");
                bankTransfer.pinDigit4.setText("");

                // A delay of 0 still runs the toast on a later pass of this thread's looper, after
                // the fields are cleared.
                new Handler().postDelayed(new BankTransferToastTask(bankTransfer, message, 0), 0);
            } else {
                // The whole failure text goes onto the amount field, whichever field it concerns.
                message = response.getString("errors");
                bankTransfer.amountInput.setError(message);

                new Handler().postDelayed(new BankTransferToastTask(bankTransfer, message, 1), 0);
            }

            // Runs on both outcomes, so the dialog closes after either toast has been posted.
            new Handler().postDelayed(new BankTransferDismissTask(bankTransfer, 1), 0);
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
        }
    }
}
