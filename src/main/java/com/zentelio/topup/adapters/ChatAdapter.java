package com.zentelio.topup.adapters;

import K0.E_2;
import K0.e0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentelio.topup.model.Chats;
import com.zentelio.topup.screens.MessageActivity;

import java.util.ArrayList;

/**
 * Chat messages whose view type, and so its layout, depends on the sender.
 */
public class ChatAdapter extends E_2 {
    public final ArrayList chats;
    public final int currentUserId;
    public final MessageActivity activity;

    public ChatAdapter(MessageActivity activity, ArrayList chats, int currentUserId) {
        this.activity = activity;
        this.chats = chats;
        this.currentUserId = currentUserId;
    }

    @Override
    public final e0_2 g(ViewGroup parent, int viewType) {
        // Type 1 is the current user's own message. Any other value uses the second layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(2131558516, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(2131558515, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public final void f(e0_2 holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        String message = ((Chats) chats.get(position)).message;
        viewholder.messageView.setText(message);
    }

    @Override
    public final int a() {
        return chats.size();
    }

    /**
     * Returns 1 for the user's own messages and 2 for others. For example, currentUserId 7 and
     * senderId 7 give 1.
     */
    @Override
    public final int c(int position) {
        int senderId = ((Chats) chats.get(position)).senderId;
        return senderId == currentUserId ? 1 : 2;
    }

    public static class ViewHolder extends e0_2 {
        public final TextView messageView;
        public ViewHolder(View itemView) {
            super(itemView);
            // One ViewHolder serves both layouts, so each layout must contain this id.
            TextView textView = itemView.findViewById(2131362742);
            this.messageView = textView;
        }
    }
}
