/*
 * RecyclerView adapter for group chat messages in GroupActivity, where each row shows a title, the
 * sender's name and the message text. As in one-to-one chat, getItemViewType splits messages sent
 * by currentUserId (type 1) from everyone else's (type 2). onCreateViewHolder inflates a different
 * layout for each type, and both layouts are read through the same three ids.
 */
package com.zentelio.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelio.topup.model.GroupChat;
import com.zentelio.topup.screens.GroupActivity;

import java.util.ArrayList;

public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.ViewHolder> {
    public final ArrayList chats;
    public final int currentUserId;
    public final GroupActivity activity;

    public GroupChatAdapter(GroupActivity activity, ArrayList chats, int currentUserId) {
        this.activity = activity;
        this.chats = chats;
        this.currentUserId = currentUserId;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1, the current user's own messages, gets the first layout; any other type gets the
        // second.
        if (viewType == 1) {
            View view = LayoutInflater.from(activity).inflate(2131558518, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(2131558517, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // All three texts are reset on every bind, so a recycled row never keeps another message's
        // title, sender or text.
        String title = ((GroupChat) chats.get(position)).title;
        viewHolder.titleView.setText(title);
        String sender = ((GroupChat) chats.get(position)).sender;
        viewHolder.senderView.setText(sender);
        String message = ((GroupChat) chats.get(position)).message;
        viewHolder.messageView.setText(message);
    }

    @Override
    public final int getItemCount() {
        return chats.size();
    }

    @Override
    public final int getItemViewType(int position) {
        int senderId = ((GroupChat) chats.get(position)).senderId;
        // With currentUserId 3, a message from sender 3 gives type 1 and one from sender 7 gives
        // type 2.
        return senderId == currentUserId ? 1 : 2;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView messageView;
        public final TextView senderView;
        public final TextView titleView;
        /**
         * Both layouts must contain all three ids; a missing one leaves its field null and the
         * matching setText throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            TextView titleText = itemView.findViewById(2131362742);
            this.titleView = titleText;
           TextView senderText = itemView.findViewById(2131362753);
            this.senderView = senderText;
            TextView messageText = itemView.findViewById(2131362125);
            this.messageView = messageText;
        }
    }
}
