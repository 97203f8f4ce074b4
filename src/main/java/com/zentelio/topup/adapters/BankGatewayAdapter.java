/*
 * RecyclerView adapter that shows bank gateway cards. Each row gets a title, labelled account
 * details, the country and a logo loaded with Glide. A row click creates an ActionClickListener
 * with code 0, this adapter and the bound gateway, so the listener receives the object rather than
 * a position. The ManualAddMoneyResponseHandler passed in is kept in the public listener field;
 * this class never calls it.
 */
package com.zentelio.topup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clicks.ActionClickListener;

import com.zentelio.topup.addmoney.ManualAddMoneyResponseHandler;
import com.zentelio.topup.model.BankGateway;

import java.util.ArrayList;

public class BankGatewayAdapter extends RecyclerView.Adapter<BankGatewayAdapter.ViewHolder> {
    public final ArrayList gateways;
    public final Context context;
    public final ManualAddMoneyResponseHandler listener;

    public BankGatewayAdapter(Context context, ArrayList gateways, ManualAddMoneyResponseHandler manualAddMoneyResponseHandler) {
        this.context = context;
        this.gateways = gateways;
        this.listener = manualAddMoneyResponseHandler;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131558474, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The list must hold only BankGateway objects, or this cast throws.
        BankGateway gateway = (BankGateway) gateways.get(position);
        String title=gateway.title;
        viewHolder.titleView.setText(title);
        // Labels are built by concatenation, so a null field shows as the word null, as in "A/C
        // No: null".
        String accountNameText="A/C Name: " + gateway.accountName;
        viewHolder.accountNameView.setText(accountNameText);
        String accountNoText="A/C No: " + gateway.accountNo;
        viewHolder.accountNoView.setText(accountNoText);
        String ibnText="IBN No: " + gateway.ibn;
        viewHolder.ibnView.setText(ibnText);
        String branchText="Branch: " + gateway.branch;
        viewHolder.branchView.setText(branchText);
        String countryText="Country: " + gateway.country;
        viewHolder.countryView.setText(countryText);
        // Glide ties the load to context's lifecycle, and into() cancels any earlier load on the
        // same ImageView, so a recycled row does not end up with another gateway's logo.
        com.bumptech.glide.Glide.with(context).load(gateway.logoUrl).into(viewHolder.logoView);
            // The gateway object is captured rather than its index, so a click reports the item
            // that was bound when the listener was set.
            viewHolder.itemView.setOnClickListener(new ActionClickListener(0, this, gateway));
    }

    @Override
    public final int getItemCount() {
        return gateways.size();
    }

    public interface OnGatewayTwoMethod {

    }

    /**
     * Finds the row's seven views once per inflated layout, so binding doesn't search the view
     * tree each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView accountNameView;
        public final TextView accountNoView;
        public final TextView branchView;
        public final TextView countryView;
        public final TextView ibnView;
        public final ImageView logoView;
        public final TextView titleView;
        public ViewHolder(View itemView) {
            super(itemView);
            // Every id must exist in the row layout. Otherwise findViewById returns null and the
            // matching setText in onBindViewHolder throws.
            this.branchView = (TextView) itemView.findViewById(2131362027);
            this.accountNameView = (TextView) itemView.findViewById(2131362245);
            TextView textView = (TextView) itemView.findViewById(2131361931);
            this.accountNoView = textView;
            this.ibnView = (TextView) itemView.findViewById(2131362250);
            this.countryView = (TextView) itemView.findViewById(2131362113);
            this.logoView = (ImageView) itemView.findViewById(2131362008);
            this.titleView = (TextView) itemView.findViewById(2131362413);
        }
    }
}
