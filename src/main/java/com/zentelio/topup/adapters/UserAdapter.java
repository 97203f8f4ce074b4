/*
 * Shows users as rows with name, phone, level and an avatar. The avatar path joins
 * DashboardFragment's static imageBaseUrl with each user's image, so the base value must be set
 * before rows bind; if it is still null the path starts with "null". Rows are inflated with the
 * parent's context, while Glide uses the MyUser activity, which ties the image loads to that
 * activity.
 */
package com.zentelio.topup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentelio.topup.R;
import com.zentelio.topup.fragments.DashboardFragment;
import com.zentelio.topup.model.Users;
import com.zentelio.topup.screens.MyUser;

import java.util.ArrayList;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

  public final ArrayList<Users> data;
  /**
   * Used only as the owner of the Glide requests; inflation takes its context from the parent
   * instead.
   */
  public final MyUser activity;

  public UserAdapter(MyUser activity, ArrayList<Users> data){
    this.data = data;
    this.activity = activity;
  }

  @Override public ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(2131558604, parent, false);
    return new UserAdapter.ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
    Users users = data.get(position);
    viewHolder.nameText.setText(users.name);
    // A plus sign is prefixed to phone, e.g. 12345 shows "+12345". A null phone shows "+null".
    viewHolder.phoneText.setText("+" + users.phone);
    // The role label is filled from the level field, with no mapping or prefix.
    viewHolder.roleText.setText(users.level);

    // The path is base + "/" + image, e.g. "files" and "a.png" give "files/a.png". A base ending in
    // "/" yields a double slash, and a null image appends "null".
    Glide.with(activity)
        .load(DashboardFragment.imageBaseUrl + "/" + users.image)
        .placeholder(2131230860)
        .into(viewHolder.avatarImage);
  }

  @Override public int getItemCount() {
    return data.size();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    public final ImageView avatarImage;
    /**
     * Looked up once per holder, so binding only sets text and starts the image load.
     */
    public final TextView nameText, phoneText, roleText;

    public ViewHolder(View itemView) {
      super(itemView);
      avatarImage = (ImageView) itemView.findViewById(R.id.avatarImage);
      nameText = (TextView) itemView.findViewById(R.id.nameText);
      phoneText = (TextView) itemView.findViewById(R.id.phoneText);
      roleText = (TextView) itemView.findViewById(R.id.roleText);
    }
  }
}
