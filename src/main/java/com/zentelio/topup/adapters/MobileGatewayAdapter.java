/*
 * Lists payment gateways, each row showing a Glide-loaded logo plus a name, subtitle and
 * description from a MobileGateway. Selection goes to an OnGatewaySelectListener through
 * oneGatewaySelected, passing the gateway object itself rather than an index, so the listener
 * needs no access to the list. Context serves both to inflate rows and as the owner of the Glide
 * requests.
 */
package com.zentelio.topup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentelio.topup.R;
import com.zentelio.topup.addmoney.OnGatewaySelectListener;
import com.zentelio.topup.model.MobileGateway;

import java.util.ArrayList;

public class MobileGatewayAdapter extends RecyclerView.Adapter<MobileGatewayAdapter.ViewHolder> {

  public final Context context;
  public final ArrayList<MobileGateway> gateways;
  public final OnGatewaySelectListener listener;

  public MobileGatewayAdapter(Context context,
      ArrayList<MobileGateway> gateways,
      OnGatewaySelectListener listener) {
    this.context = context;
    this.gateways = gateways;
    this.listener = listener;
  }

  @Override public ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(2131558545,
        parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
    // The entry is read once and captured by the click lambda below, so a tap reports the gateway
    // this row was last bound to.
    MobileGateway gateway = gateways.get(position);

    Glide.with(context)
        .load(gateway.logo)
        .into(viewHolder.logoImage);

    viewHolder.nameText.setText(gateway.name);
    viewHolder.subtitleText.setText(gateway.subtitle);
    viewHolder.descriptionText.setText(gateway.description);

    viewHolder.itemView.setOnClickListener(v -> {
      // Setting a listener replaces the row's previous one, so a recycled view reports only the
      // gateway from its latest bind.
      listener.oneGatewaySelected(gateway);
    });
  }

  @Override public int getItemCount() {
    return gateways.size();
  }

  public interface OnGatewayOneMethod{

  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Resolved once per holder from the layout inflated in onCreateViewHolder; the same id names
     * appear in other adapters, so only that layout decides which views these are.
     */
    public final TextView nameText, subtitleText, descriptionText;
    public final ImageView logoImage;

    public ViewHolder(View itemView) {
      super(itemView);

      nameText = (TextView) itemView.findViewById(R.id.nameText);
      subtitleText = (TextView) itemView.findViewById(R.id.subtitleText);
      descriptionText = (TextView) itemView.findViewById(R.id.descriptionText);
      logoImage = (ImageView) itemView.findViewById(R.id.logoImage);
    }
  }
}
