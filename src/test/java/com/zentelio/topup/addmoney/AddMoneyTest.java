/*
 * Exercises the add-money screens against the running Server: the bank and mobile gateway deposit
 * forms, and the automatic payment fragment driven through BillingService. addMoney logs in as
 * ADMIN and waits for two gateways with the loading dialog closed. tap opens a gateway screen from
 * a list row, answered waits for a given ResponseMsg text, and auto switches to the automatic tab.
 * Manual deposits are checked in the account history and leave the balance at 5000, while a
 * payment marked paid raises it to 5200.
 */
package com.zentelio.topup.addmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.codecollection.bdautopay.BillingService;
import com.zentelio.topup.AppTest;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.screens.AddMoney;

import org.json.JSONObject;
import org.junit.Test;

/** AddMoney -> bank gateway (ManualAddMoney) or mobile gateway deposit requests; AutoAddMoney through the payment view. */
public class AddMoneyTest extends AppTest {
    private static AddMoney addMoney() {
        login(ADMIN);
        AddMoney a = start(AddMoney.class);
        // Waiting for the dialog as well as the count makes sure the screen's load has ended
        // before any click.
        waitFor(() -> a.gatewayAdapter.getItemCount() == 2 && !a.loadingDialog.isShowing());
        return a;
    }

    /** Taps row i of the list and starts the activity that the tap asked for. */
    private static <T extends Activity> T tap(Activity from, int list, int i, Class<T> type) {
        RecyclerView rows = from.findViewById(list);
        // Rows are laid out asynchronously, so the wait makes sure child i exists before it is
        // clicked; i is a child index, not an adapter position.
        waitFor(() -> rows.getChildCount() > i);
        rows.getChildAt(i).performClick();
        return next(from, type);
    }

    private static void answered(ResponseMsg msg, String title, String text) {
        // Matching on the exact text means a message with other text does not end the wait; the
        // title is checked once the right text shows.
        waitFor(() -> msg.isShowing() && text.equals(msg.textView.getText().toString()));
        assertEquals(title, msg.titleView.getText().toString());
    }

    private static AutoAddMoney auto(AddMoney a) {
        a.findViewById(R.id.autoTab).performClick();
        // The fragment swap after the tab click is not immediate, so the container is polled until
        // it holds AutoAddMoney.
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.addMoneyContainer) instanceof AutoAddMoney);
        return (AutoAddMoney) a.getSupportFragmentManager().findFragmentById(R.id.addMoneyContainer);
    }

    @Test
    public void bankAndMobileDepositsReachTheServer() throws Exception {
        AddMoney a = addMoney();
        ManualAddMoney manual = (ManualAddMoney) a.getSupportFragmentManager().findFragmentById(R.id.addMoneyContainer);
        waitFor(() -> manual.gatewayAdapter.getItemCount() == 2 && !manual.loadingDialog.isShowing());
        BankGatewayActivity bank = tap(a, R.id.bankGatewayList, 0, BankGatewayActivity.class);
        assertEquals("City Bank", ((TextView) bank.findViewById(R.id.depositTitle)).getText().toString());
        // An amount of 0 must end with the "Invalid amount" field error and the loading dialog
        // closed, before a valid 500 is sent.
        bank.inputField.setText("0");
        bank.findViewById(R.id.depositSubmit).performClick();
        waitFor(() -> bank.inputField.getError() != null && !bank.loadingDialog.isShowing());
        assertEquals("Invalid amount", bank.inputField.getError().toString());
        bank.inputField.setText("500");
        bank.findViewById(R.id.depositSubmit).performClick();
        answered(bank.responseMsg, "Congrats", "Deposit request submitted");

        AddmoneyActivity mobile = tap(a, R.id.mobileGatewayList, 1, AddmoneyActivity.class);
        mobile.inputField.setText("300");
        mobile.findViewById(R.id.depositSubmit).performClick();
        answered(mobile.responseMsg, "Congrats", "Deposit request submitted");
        mobile.findViewById(R.id.depositBack).performClick();
        assertTrue(mobile.isFinishing());

        // Each deposit must appear as a pending Add Money entry whose details name its gateway;
        // (?s) lets .* cross line breaks and [^}]* keeps the match inside one entry.
        String h = history(ADMIN);
        for (String[] d : new String[][] {{"500", "City Bank"}, {"300", "Nagad"}}) {
            assertTrue(h, h.matches("(?s).*\"Add Money\",\"amount\":\"" + d[0] + "\",\"status\":\"pending\",[^}]*\\{\"Gateway\":\"" + d[1] + "\"}.*"));
        }
        // Pending deposits leave ADMIN's balance at 5000.
        assertEquals(5000.0, balance(ADMIN), 0);
    }

    @Test
    public void automaticPaymentRefusesEmptyAmountAndEndsUnpaid() {
        AutoAddMoney auto = auto(addMoney());
        // Paying with an empty amount sets the field error and keeps the payment view hidden.
        auto.requireView().findViewById(R.id.autoPay).performClick();
        assertEquals("Deposit amount is required", auto.amountInput.getError().toString());
        assertEquals(View.GONE, auto.paymentView.getVisibility());
        auto.amountInput.setText("200");
        auto.requireView().findViewById(R.id.autoPay).performClick();
        // Without markNextPaymentPaid the payment ends unpaid: a Sorry message, the form visible
        // again and the balance still 5000.
        answered(auto.responseMsg, "Sorry", "Payment not completed");
        assertEquals(View.VISIBLE, auto.formLayout.getVisibility());
        assertEquals(5000.0, balance(ADMIN), 0);
        // The loading dialog is shown by hand so the test can see the response handler close it
        // when given an empty JSON object.
        auto.loadingDialog.show();
        new AutoAddMoneyResponseHandler(auto, 0).onResponse(new JSONObject());
        answered(auto.responseMsg, "Sorry", "An error occurred.");
        assertFalse(auto.loadingDialog.isShowing());
    }

    @Test
    public void paidPaymentCreditsTheAccount() {
        AutoAddMoney auto = auto(addMoney());
        // With the next payment marked paid, the 200 deposit raises the balance from 5000 to 5200
        // and the amount field is cleared.
        BillingService.markNextPaymentPaid();
        auto.amountInput.setText("200");
        auto.requireView().findViewById(R.id.autoPay).performClick();
        answered(auto.responseMsg, "Congrats", "Deposit successful");
        assertEquals(5200.0, balance(ADMIN), 0);
        assertEquals("", auto.amountInput.getText().toString());
    }
}
