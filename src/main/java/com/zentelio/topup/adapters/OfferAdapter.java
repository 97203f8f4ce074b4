/*
 * Displays offers as rows with a title and an image that Glide fetches from each Offer's image
 * value. Taps go to a DashboardCallbacks listener with the full list and the tapped position, so
 * the adapter's only link to its screen is whatever implements that callback.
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
import com.zentelio.topup.fragments.DashboardCallbacks;
import com.zentelio.topup.model.Offer;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.ViewHolder> {

  public final Context context;
  public final ArrayList<Offer> offers;
  /**
   * Its onItemClick must accept an ArrayList of Offer and an int, since that is how
   * onBindViewHolder calls it.
   */
  public final DashboardCallbacks listener;

  public OfferAdapter(Context context,
      ArrayList<Offer> offers, DashboardCallbacks listener) {
    this.context = context;
    this.offers = offers;
    this.listener = listener;
  }

  @Override public ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {

    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(2131558594, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
    Offer offer = offers.get(position);
    viewHolder.titleText.setText(offer.title);
    // The request is tied to context and replaces any earlier load on this ImageView, so a
    // recycled tile ends with its newest image.
    Glide.with(context).load(offer.image).into(viewHolder.imageView);
    // The lambda captures the position from this bind; rebinding after the list changes is what
    // refreshes it.
    viewHolder.itemView.setOnClickListener(v ->
       listener.onItemClick(offers, position));
  }

  @Override public int getItemCount() {
    return offers.size();
  }

  public interface OnClickListeners {

  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final TextView titleText;

    public ViewHolder(View itemView) {
      super(itemView);
      imageView = (ImageView) itemView.findViewById(R.id.imageView);
      titleText = (TextView) itemView.findViewById(R.id.titleText);
    }
  }
}
