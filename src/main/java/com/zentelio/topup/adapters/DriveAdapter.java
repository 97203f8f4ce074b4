/*
 * RecyclerView adapter that lists DriveModel offers, each with a title, a day count, a price and
 * an optional discount label. A click goes to an ItemClickListener built with this adapter, the
 * position and code 1. The OnDriveClick given at construction is kept in the public listener
 * field; its onItemClick takes the whole list and a position.
 */
package com.zentelio.topup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clicks.ItemClickListener;

import com.zentelio.topup.model.DriveModel;

import java.util.ArrayList;

public class DriveAdapter extends RecyclerView.Adapter<DriveAdapter.ViewHolder> {
    public final ArrayList drives;
    public final Context context;
    public final OnDriveClick listener;

    public DriveAdapter(Context context, ArrayList driveList, OnDriveClick onDriveClick) {
        this.context = context;
        this.drives = driveList;
        this.listener = onDriveClick;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131558496, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The list must hold only DriveModel objects, or this cast throws.
        DriveModel drive = (DriveModel) drives.get(position);
        int discount=drive.discount;
        TextView textView = viewHolder.discountView;
        // A zero discount hides the label, but the text is still set.
        // Both branches are needed because rows are recycled. Without them, a row reused from a
        // discounted item would keep showing its label.
        if (discount == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
       textView.setText("Discount ৳"+ drive.discount);
        String title=drive.title;
        viewHolder.titleView.setText(title);
        // Numbers are appended as is, so 30 days shows "30 Days" and an amount of 299 shows
        // "৳299", with no grouping or decimals added.
        String daysText=drive.days+" Days";
        viewHolder.daysView.setText(daysText);
        String amountText="৳"+drive.amount;
        viewHolder.amountView.setText(amountText);
           // The position is captured at bind time and given to the listener with code 1.
           viewHolder.itemView.setOnClickListener(
                new ItemClickListener(
                        this,
                        position,1));
    }

    @Override
    public final int getItemCount() {
        return drives.size();
    }

    /**
     * Receives the whole list and the clicked index, leaving it to the receiver to read the item.
     */
    public interface OnDriveClick {
        void onItemClick(ArrayList list, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView amountView;
        public final TextView daysView;
        public final TextView discountView;
        public final TextView titleView;
        /**
         * Each id that sets a stored field must be in the row layout; otherwise that field is null
         * and its setText in onBindViewHolder throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ImageView imageView=(ImageView)itemView.findViewById(2131362476);
            this.titleView = (TextView) itemView.findViewById(2131362453);
            TextView textView = (TextView) itemView.findViewById(2131362643);
            this.discountView = (TextView) itemView.findViewById(2131362149);
            this.amountView=(TextView)itemView.findViewById(2131362524);
            this.daysView=(TextView)itemView.findViewById(2131362167);
        }
    }
}
