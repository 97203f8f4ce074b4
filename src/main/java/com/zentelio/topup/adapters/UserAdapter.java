package com.zentelio.topup.adapters;

import K0.E_2;
import K0.e0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zentelio.topup.R;
import com.zentelio.topup.fragments.DashboardFragment;
import com.zentelio.topup.model.Users;
import com.zentelio.topup.screens.MyUser;

import java.util.ArrayList;

/**
 * Lists users with name, phone, role and avatar. Rows have no click handling.
 */
public class UserAdapter extends E_2 {

  public final ArrayList<Users> data;
  public final MyUser activity;

  public UserAdapter(MyUser activity, ArrayList<Users> data){
    this.data = data;
    this.activity = activity;
  }

  @Override public e0_2 g(
      ViewGroup parent, int viewType) {
    // Inflates with the parent's context, while Glide below uses the activity.
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(2131558604, parent, false);
    return new UserAdapter.ViewHolder(view);
  }

  @Override public void f(e0_2 holder, int position) {
    UserAdapter.ViewHolder viewHolder = (UserAdapter.ViewHolder)holder;

    Users users = data.get(position);
    viewHolder.nameText.setText(users.name);
    // A plus sign is prefixed to d, e.g. 12345 shows "+12345". A null d shows "+null".
    viewHolder.phoneText.setText("+" + users.d);
    viewHolder.roleText.setText(users.c);

    // The path is base + "/" + e, e.g. "files" and "a.png" give "files/a.png". A base ending in
    // "/" yields a double slash, and a null e appends "null".
    Glide.with(activity)
        .load(DashboardFragment.imageBaseUrl + "/" + users.e)
        .placeholder(2131230860)
        .into(viewHolder.avatarImage);
  }

  @Override public int a() {
    return data.size();
  }

  public static class ViewHolder extends e0_2 {

    public final ImageView avatarImage;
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
