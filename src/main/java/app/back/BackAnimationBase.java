package app.back;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.material.motion.MotionUtils;

/**
 * Base for back-swipe animations: holds the target view, the back event in progress and motion
 * values resolved from the view's theme, each with a fallback default.
 */
public abstract class BackAnimationBase {
    public final int longDuration;
    public final int mediumDuration;
    public final TimeInterpolator interpolator;
    public final int shortDuration;
    public final View view;
    public BackEventCompat backEvent;

    public BackAnimationBase(View view) {
        this.view = view;
        Context context = view.getContext();
        // The last argument of each lookup is the default used by MotionUtils.
        this.interpolator = MotionUtils.resolveThemeInterpolator(context, 2130969517, PathInterpolatorCompat.create(0.0f, 0.0f, 0.0f, 1.0f));
        this.longDuration = MotionUtils.resolveThemeDuration(context, 2130969500, 300);
        this.mediumDuration = MotionUtils.resolveThemeDuration(context, 2130969505, 150);
        this.shortDuration = MotionUtils.resolveThemeDuration(context, 2130969504, 100);
    }
}
