/*
 * Shows Installment records in a RecyclerView, one inflated row per list entry. The activity
 * supplies both the inflation context and the ArrayList, which the adapter stores without copying,
 * so getItemCount and onBindViewHolder read whatever the list holds when they run; the adapter
 * must still be notified for changes to appear. Each bind writes the bill number, amount and last
 * date as labelled text and turns the status string into a tinted badge.
 */
package com.zentelio.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zentelio.topup.R;
import com.zentelio.topup.model.Installment;
import com.zentelio.topup.screens.InstallmentsActivity;

import java.util.ArrayList;

public class InstallmentAdapter extends RecyclerView.Adapter<InstallmentAdapter.ViewHolder> {

  public final ArrayList<Installment> data;
  public final InstallmentsActivity activity;

  public InstallmentAdapter(InstallmentsActivity activity,
      ArrayList<Installment> data){
    this.data = data;
    this.activity = activity;
  }

  @Override public ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(activity);
    View view = inflater.inflate(2131558514, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder,
      int position) {
    // The row at a given position reads the list entry at the same index, so the list and the
    // counts RecyclerView was told about must agree.
    Installment history = data.get(position);
    // Fields are concatenated, so a null value shows as text, e.g. a null billNo gives "Bill No:
    // #null".
    viewHolder.billNoText.setText("Bill No: #" + history.billNo);
    viewHolder.amountText.setText("Amount: " + history.amount);
    viewHolder.lastDateText.setText("Last Date: " + history.lastDate);

    // Status badge: unpaid items offer payment, paid ones are marked as such
    switch (history.status) {
      // Matching is exact and case-sensitive, so "Unpaid" or "PAID" hits neither case. Both cases
      // set the same background resource and differ only in label and tint colour.
      case "unpaid":
        viewHolder.statusText.setText("Pay");
        viewHolder.statusText.setBackgroundResource(2131230870);
        viewHolder.statusText.setBackgroundTintList(
            ContextCompat.getColorStateList(activity, 2131100445));
        break;
      case "paid":
        viewHolder.statusText.setText("Paid");
        viewHolder.statusText.setBackgroundResource(2131230870);
        viewHolder.statusText.setBackgroundTintList(
            ContextCompat.getColorStateList(activity, 2131099765));
        break;
    }
  }

  @Override public int getItemCount() {
    return data.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * The four views are looked up once per holder in the constructor, so each bind only sets text
     * and never searches the view tree.
     */
    public final TextView billNoText, amountText, lastDateText, statusText;

    public ViewHolder(View itemView) {
      super(itemView);
      billNoText = (TextView) itemView.findViewById(R.id.billNoText);
      amountText = (TextView) itemView.findViewById(R.id.amountText);
      lastDateText = (TextView) itemView.findViewById(R.id.lastDateText);
      statusText = (TextView) itemView.findViewById(R.id.statusText);
    }
  }
}
