// Stand-in for the denzcoskun ImageSlider view (the library is not served here). setImageList(list) replaces
// the slides and shows them: one ImageView per slide, side by side in a horizontal scroller, each
// image loaded by Glide from the slide's address.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.List;

public class ImageSlider extends FrameLayout {
    public final LinearLayout slides;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        slides = new LinearLayout(context);
        slides.setOrientation(LinearLayout.HORIZONTAL);
        scroller.addView(slides, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageList(List<SlideModel> list) {
        slides.removeAllViews();
        int width = getResources().getDisplayMetrics().widthPixels;
        for (SlideModel slide : list) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            slides.addView(imageView, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
            Glide.with(imageView).load(slide.imageUrl).into(imageView);
        }
    }
}
