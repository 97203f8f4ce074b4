/*
 * RecyclerView adapter that lists user names for ChatActivity, inflating one row layout per item
 * and showing each Users entry's name. A row click goes to an ItemClickListener built with this
 * adapter, the row position and code 0. The list is held by reference, so a caller that changes it
 * must notify the adapter.
 */
package com.zentelio.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clicks.ItemClickListener;

import com.zentelio.topup.model.Users;
import com.zentelio.topup.screens.ChatActivity;

import java.util.ArrayList;

public class AdminAdapter extends RecyclerView.Adapter<AdminAdapter.ViewHolder> {
    public final ArrayList users;
    public final ChatActivity activity;

    public AdminAdapter(ChatActivity activity, ArrayList users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so RecyclerView attaches the row itself
        // while the row keeps the parent's layout params.
        View view = LayoutInflater.from(activity).inflate(2131558473, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The raw list is cast on every bind, so it must hold only Users objects.
        String name = ((Users) users.get(position)).name;
        viewHolder.nameView.setText(name);
        // The position is captured at bind time, so if items move without a rebind the listener
        // still holds the old index.
        viewHolder.itemView
                .setOnClickListener(
                        new ItemClickListener(
                                this,
                                position, 0));
    }

    @Override
    public final int getItemCount() {
        return users.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public ViewHolder(View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(2131362413);
            nameView = textView;
        }
    }
}
