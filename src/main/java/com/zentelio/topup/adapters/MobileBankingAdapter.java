/*
 * Shows mobile banking options as rows with a name and a logo that Glide loads from each model's
 * logo value. A tap is forwarded to the caller's OnMBankingClick with the whole list and the
 * tapped index, so the caller decides what the choice does. Context serves both to inflate rows
 * and as the owner of the Glide requests.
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
import com.zentelio.topup.model.MBankingModel;

import java.util.ArrayList;

public class MobileBankingAdapter extends RecyclerView.Adapter<MobileBankingAdapter.ViewHolder> {

  public final Context context;
  public final ArrayList<MBankingModel> models;
  public final OnMBankingClick listener;

  public MobileBankingAdapter(Context context,
      ArrayList<MBankingModel> models, OnMBankingClick listener) {
    this.context = context;
    this.models = models;
    this.listener = listener;
  }

  @Override public ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(2131558530, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
    MBankingModel model = models.get(position);
    viewHolder.nameText.setText(model.name);

    // Glide loads asynchronously, and loading into the same ImageView again replaces the earlier
    // request, so a recycled row ends with its newest logo.
    Glide.with(context)
        .load(model.logo)
        .into(viewHolder.logoImage);

    // position is captured when the row is bound, so the callback gets the index the row had at
    // its last bind.
    viewHolder.itemView.setOnClickListener(v -> {
      listener.onItemClick(models, position);
    });
  }

  @Override public int getItemCount() {
    return models.size();
  }

  /**
   * Receives the adapter's own list rather than a copy, so an implementation can call
   * models.get(position) to find the tapped entry.
   */
  public interface OnMBankingClick{
    void onItemClick(ArrayList<MBankingModel> models, int position);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    public final ImageView logoImage;
    public final TextView nameText;

    public ViewHolder(View itemView) {
      super(itemView);
      logoImage = (ImageView) itemView.findViewById(R.id.bankLogoImage);
      nameText = (TextView) itemView.findViewById(R.id.bankNameText);
    }
  }
}
