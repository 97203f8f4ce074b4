/*
 * RecyclerView adapter for transaction history rows. Each row shows a title, the amount with a BDT
 * suffix, a status coloured by its value, a date and a details block built from a map. The
 * holder's views are filled in onCreateViewHolder rather than in the holder's constructor, and the
 * stored context supplies the status colours.
 */
package com.zentelio.topup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentelio.topup.model.HistoryItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    public final ArrayList items;
    public final Context context;

    public HistoryAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while colours in onBindViewHolder come from the
        // context given to the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558510, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Views are bound here rather than in the ViewHolder constructor, so every holder must
        // come from onCreateViewHolder.
        holder.titleView = view.findViewById(2131362244);
        TextView secondaryView = (TextView) view.findViewById(2131362477);
        holder.amountView = view.findViewById(2131362523);
        holder.statusView = view.findViewById(2131362641);
        holder.dateView = view.findViewById(2131362127);
        holder.detailsView = view.findViewById(2131362139);

        return holder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        HistoryItem item = (HistoryItem) items.get(position);
        viewHolder.titleView.setText(item.title);
        String amount = item.amount;
        // An amount of "150" becomes "150 BDT"; a null amount becomes "null BDT".
        String amountText=amount+" BDT";
        viewHolder.amountView.setText(amountText);
        TextView textView = viewHolder.statusView;
        String status=item.status;
        textView.setText(status);
        viewHolder.dateView.setText(item.date);

        StringBuilder detailsBuilder = new StringBuilder();
        // Each entry becomes "key: value" on its own line, in the map's iteration order. For
        // example, Method→Bank and Ref→X1 give "Method: Bank\nRef: X1" once trim drops the last
        // newline. Keys and values are cast to String, and an empty map gives empty text.
        Iterator it = item.details.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            detailsBuilder.append((String) entry.getKey())
            .append(": ")
            .append((String) entry.getValue())
            .append("\n");
        }
        String details=detailsBuilder.toString().trim();
        viewHolder.detailsView.setText(details);
        // Status is matched ignoring case, so "APPROVED" takes the third branch. Success, accepted
        // and approved share one colour; pending, cancelled and rejected each get their own. Any
        // other value, null included, gets the last colour.
        if ("success".equalsIgnoreCase(status)) {
            textView.setTextColor(context.getResources().getColor(2131099765));
        } else if ("accepted".equalsIgnoreCase(status)) {
            textView.setTextColor(context.getResources().getColor(2131099765));
        } else if ("approved".equalsIgnoreCase(status)) {
            textView.setTextColor(context.getResources().getColor(2131099765));
        } else if ("pending".equalsIgnoreCase(status)) {
            textView.setTextColor(context.getResources().getColor(2131100471));
        } else if ("cancelled".equalsIgnoreCase(status)) {
            textView.setTextColor(context.getResources().getColor(2131100445));
        } else if ("rejected".equalsIgnoreCase(status)) {
            textView.setTextColor(context.getResources().getColor(2131099713));
        } else {
            textView.setTextColor(context.getResources().getColor(2131099773));
        }

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The fields are not final and start null; only onCreateViewHolder sets them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView dateView;
        public TextView detailsView;
        public TextView statusView;
        public TextView titleView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
