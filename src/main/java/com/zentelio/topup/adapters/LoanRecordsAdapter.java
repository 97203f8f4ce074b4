/*
 * Lists loan records in a RecyclerView, binding each LoanRecords entry to an id, title, amount,
 * paid/total period and status badge. The status string drives two things: whether the action view
 * is visible, and which label and tint the badge gets. Tapping a visible action view reaches back
 * into the owning activity and makes its addMoneyForLoan view visible, so that field must be set
 * before any row can be clicked. The list is kept by reference and sized directly from it.
 */
package com.zentelio.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentelio.topup.R;
import com.zentelio.topup.model.LoanRecords;
import com.zentelio.topup.screens.LoanRecordsActivity;

import java.util.ArrayList;

public class LoanRecordsAdapter extends RecyclerView.Adapter<LoanRecordsAdapter.ViewHolder> {

  public final ArrayList<LoanRecords> data;
  public final LoanRecordsActivity activity;

  public LoanRecordsAdapter(LoanRecordsActivity activity,
      ArrayList<LoanRecords> data){
    this.data = data;
    this.activity = activity;
  }

  @Override public ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(activity);
    View view = inflater.inflate(2131558524, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder,
      int position) {
    LoanRecords records = data.get(position);
    // Prefixing an empty string converts id to its string form whatever its type, e.g. 42 shows as
    // "42"; amount below is converted the same way.
    viewHolder.loanIdText.setText("" + records.id);
    // The raw status is shown first, and the switch below replaces it with a display label only
    // for the four values it knows.
    viewHolder.statusText.setText(records.status);
    // Paid and total installments are joined with a slash, e.g. 3 and 12 give "3/12".
    viewHolder.periodText.setText(
        records.paidInstallments + "/" + records.totalInstallments);
    viewHolder.titleText.setText(records.title);
    viewHolder.amountText.setText("" + records.amount);

    // This check ignores case, but the switch below does not, so "Accepted" shows the action yet
    // keeps the raw text untinted. Other statuses hide it, also on a recycled row. A null status throws
    // here.
    if(records.status.equalsIgnoreCase("accepted")
        || records.status.equalsIgnoreCase("closed")){

      viewHolder.actionView.setVisibility(View.VISIBLE);
      // A fresh listener is attached on every bind; it does not look at which row was tapped, so
      // every visible action does the same thing.
      viewHolder.actionView.setOnClickListener(
          new ClickListener());
    } else {
      viewHolder.actionView.setVisibility(View.GONE);
    }

    // Exact matches map "accepted" to "Accepted", "rejected" to "Rejected", "pending" to "Pending"
    // and "closed" to "Loan Closed"; any other value keeps the raw text set above.
    switch (records.status) {
      case "accepted":
        viewHolder.statusText.setText("Accepted");
        // All four cases share one background resource and differ only in label and tint colour.
        viewHolder.statusText.setBackgroundResource(2131230870);
        viewHolder.statusText.setBackgroundTintList(
            ContextCompat.getColorStateList(activity, 2131099765));
        break;
      case "rejected":
        viewHolder.statusText.setText("Rejected");
        viewHolder.statusText.setBackgroundResource(2131230870);
        viewHolder.statusText.setBackgroundTintList(
            ContextCompat.getColorStateList(activity, 2131100445));
        break;
      case "pending":
        viewHolder.statusText.setText("Pending");
        viewHolder.statusText.setBackgroundResource(2131230870);
        viewHolder.statusText.setBackgroundTintList(
            ContextCompat.getColorStateList(activity, 2131100471));
        break;
      case "closed":
        viewHolder.statusText.setText("Loan Closed");
        viewHolder.statusText.setBackgroundResource(2131230870);
        viewHolder.statusText.setBackgroundTintList(
            ContextCompat.getColorStateList(activity, 2131099682));
        break;
    }
  }

  @Override public int getItemCount() {
    return data.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * actionView is declared as a TextView, so the matching layout view must be a TextView or the
     * cast in the constructor throws ClassCastException.
     */
    public final TextView amountText, periodText, statusText,
        titleText, loanIdText, actionView;

    public ViewHolder(View itemView) {
      super(itemView);
      amountText = (TextView) itemView.findViewById(R.id.loanAmountText);
      periodText = (TextView) itemView.findViewById(R.id.periodText);
      statusText = (TextView) itemView.findViewById(R.id.loanStatusText);
      titleText = (TextView) itemView.findViewById(R.id.loanTitleText);
      loanIdText = (TextView) itemView.findViewById(R.id.loanIdText);
      actionView = (TextView) itemView.findViewById(R.id.actionView);
    }
  }

  /**
   * Declared as an inner class rather than static so it can read the enclosing adapter's activity
   * field.
   */
  private class ClickListener implements View.OnClickListener {

    @Override public void onClick(View v) {
      activity.addMoneyForLoan.setVisibility(View.VISIBLE);
    }
  }
}
