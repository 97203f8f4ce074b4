/*
 * RecyclerView adapter for one-to-one chat messages in MessageActivity. getItemViewType compares
 * each message's senderId with currentUserId, and onCreateViewHolder picks one of two row layouts
 * from that type. Both layouts are read through the same message view id, so a single ViewHolder
 * class serves both.
 */
package com.zentelio.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelio.topup.model.Chats;
import com.zentelio.topup.screens.MessageActivity;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    public final ArrayList chats;
    public final int currentUserId;
    public final MessageActivity activity;

    public ChatAdapter(MessageActivity activity, ArrayList chats, int currentUserId) {
        this.activity = activity;
        this.chats = chats;
        this.currentUserId = currentUserId;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 marks a message sent by the current user; every other type, which is 2 in
        // practice, uses the second layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(2131558516, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(2131558515, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewholder, int position) {
        // Only the text changes per bind; the layout was fixed when the holder was created for its
        // view type.
        String message = ((Chats) chats.get(position)).message;
        viewholder.messageView.setText(message);
    }

    @Override
    public final int getItemCount() {
        return chats.size();
    }

    @Override
    public final int getItemViewType(int position) {
        int senderId = ((Chats) chats.get(position)).senderId;
        // With currentUserId 5, a message from sender 5 gets type 1 and one from sender 8 gets
        // type 2, so RecyclerView recycles the two kinds in separate pools.
        return senderId == currentUserId ? 1 : 2;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageView;
        public ViewHolder(View itemView) {
            super(itemView);
            // Both row layouts must contain this id, or messageView is null and binding throws.
            TextView textView = itemView.findViewById(2131362742);
            this.messageView = textView;
        }
    }
}
