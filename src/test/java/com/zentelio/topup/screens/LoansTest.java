/*
 * Checks LoanRecordsActivity's four loans, their status badges and which of them show an action,
 * then follows the accepted loan's installments into InstallmentsActivity. row scrolls a list
 * until the holder at a position is bound and returns its view. status compares a badge's text and
 * background tint. The last test shows that a stale token opens the session dialog on three
 * screens.
 */
package com.zentelio.topup.screens;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelio.topup.AppTest;
import com.zentelio.topup.adapters.LoanRecordsAdapter;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.ResponseMsg;

import org.junit.Test;

import server.Server;

/** LoanRecordsActivity (statuses, the action of accepted and closed loans) -> InstallmentsActivity. */
public class LoansTest extends AppTest {
    static View row(RecyclerView list, int i) {
        waitFor(() -> list.getAdapter().getItemCount() > i);
        // A row off screen has no view holder, so the list is scrolled first and then polled until
        // layout binds one.
        list.scrollToPosition(i);
        waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void status(View row, int id, String text, int color) {
        TextView badge = row.findViewById(id);
        assertEquals(text, badge.getText().toString());
        // The badge colour is read from its background tint, not from its text colour.
        assertEquals(row.getContext().getColor(color), badge.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void showsLoansAndTheirInstallments() {
        login(ADMIN);
        LoanRecordsActivity a = start(LoanRecordsActivity.class);
        RecyclerView loans = a.findViewById(R.id.loanRecordsList);
        String[] texts = {"Accepted", "Pending", "Rejected", "Loan Closed"};
        int[] colors = {R.color.status_success, R.color.status_pending, R.color.status_cancelled, R.color.status_closed};
        // Only the accepted and closed loans show the action view.
        int[] action = {View.VISIBLE, View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < 4; i++) {
            View row = row(loans, i);
            status(row, R.id.loanStatusText, texts[i], colors[i]);
            assertEquals(action[i], row.findViewById(R.id.actionView).getVisibility());
        }
        assertEquals("Business Loan\n1\n10000\n3/12\nAccepted\nInstallments\n", texts(row(loans, 0)));
        assertEquals(View.GONE, a.addMoneyForLoan.getVisibility());
        row(loans, 0).findViewById(R.id.actionView).performClick();
        // The add-money button appears only after the loan's action is tapped.
        assertEquals(View.VISIBLE, a.addMoneyForLoan.getVisibility());
        RecyclerView.ViewHolder reused = loans.findViewHolderForAdapterPosition(0);
        ((LoanRecordsAdapter) loans.getAdapter()).onBindViewHolder((LoanRecordsAdapter.ViewHolder) reused, 1);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.actionView).getVisibility());
        a.addMoneyForLoan.performClick();
        InstallmentsActivity bills = next(a, InstallmentsActivity.class);
        RecyclerView list = bills.findViewById(R.id.installmentList);
        status(row(list, 0), R.id.statusText, "Paid", R.color.status_success);
        View unpaid = row(list, 1);
        status(unpaid, R.id.statusText, "Pay", R.color.status_cancelled);
        assertEquals("Bill No: #1002\nAmount: 900\nLast Date: 2025-02-10\nPay\n", texts(unpaid));
    }

    /** Session expiry on these screens: a stale token opens the session dialog with the server's text. */
    @Test
    public void expiredSessionShowsSessionDialog() {
        login(ADMIN);
        // With the server token nulled, each of the three screens gets the expired-session answer
        // and shows the server's text.
        Server.account(ADMIN).put("token", null);
        for (ResponseMsg dialog : new ResponseMsg[] {start(LoanRecordsActivity.class).responseMsg,
                start(InstallmentsActivity.class).responseMsg, start(MyUser.class).responseMsg}) {
            waitFor(dialog::isShowing);
            assertEquals("Your session has expired, please log in again.", dialog.textView.getText().toString());
        }
    }
}
