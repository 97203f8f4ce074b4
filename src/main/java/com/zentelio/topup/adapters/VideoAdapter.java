/*
 * Shows one thumbnail per Videos entry by extracting a YouTube video id from its link and loading
 * that video's high-quality thumbnail with Glide. Links that yield no id get a fixed drawable
 * instead, so every row shows an image. Taps go to OnClickListeners with the whole list and the
 * tapped index.
 */
package com.zentelio.topup.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentelio.topup.R;
import com.zentelio.topup.model.Videos;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

  public final Context context;
  public final ArrayList<Videos> videos;
  public final OnClickListeners listener;

  public VideoAdapter(Context context, ArrayList<Videos> videos,
      OnClickListeners listener) {
    this.context = context;
    this.videos = videos;
    this.listener = listener;
  }

  @Override public ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(2131558605, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
    Videos video = videos.get(position);

    // link must not be null, since Pattern.matcher throws NullPointerException on null input.
    String url = video.link;
    String regex = "(?:https?:\\/\\/)?(?:www\\.|m\\.)?(?:youtube\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})";
    Pattern pattern = Pattern.compile(regex); // Compile the regex pattern
    // Create a matcher to find the match
    Matcher matcher = pattern.matcher(url);
    String videoId = null;
    // find searches anywhere in the string and only the first match is used; with no end anchor,
    // an id longer than 11 characters still yields its first 11, e.g. "watch?v=abcdefghijkXY"
    // gives "abcdefghijk".
    if (matcher.find()) {
      videoId = matcher.group(1);
    }

    // Load the YouTube video thumbnail using Glide
    if (videoId != null) {
      // The id goes into the thumbnail path before hqdefault.jpg, e.g. abcdefghijk gives
      // vi/abcdefghijk/hqdefault.jpg on the thumbnail host.
      String thumbnailUrl = "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
      Glide.with(context)
          .load(thumbnailUrl)
          .placeholder(2131231284)
          .into(viewHolder.thumbnailImage);
    } else {
      Log.e("@@@", String.valueOf(videoId));
      // This is the same drawable Glide uses as its placeholder, so a link without an id looks the
      // same as a thumbnail that is still loading.
      viewHolder.thumbnailImage.setImageResource(2131231284);
    }

    // The lambda captures this bind's position and passes the adapter's own list, not a copy.
    viewHolder.itemView.setOnClickListener(v ->
       listener.onItemClick(videos, position));
  }

  @Override public int getItemCount() {
    return videos.size();
  }

  public interface OnClickListeners {

    void onItemClick(ArrayList<Videos> videos, int position);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnailImage;

    public ViewHolder(View itemView) {
      super(itemView);
      thumbnailImage = (ImageView) itemView.findViewById(R.id.thumbnailImage);
    }
  }
}
