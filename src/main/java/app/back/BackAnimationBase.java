package app.back;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.activity.BackEventCompat;

import pathinterp.PathInterpolators;
import support.ThemeMotion;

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
        // The last argument of each lookup is the default used by ThemeMotion.
        this.interpolator = ThemeMotion.resolveInterpolator(context, 2130969517, PathInterpolators.create(0.0f, 0.0f, 0.0f, 1.0f));
        this.longDuration = ThemeMotion.resolveDuration(context, 2130969500, 300);
        this.mediumDuration = ThemeMotion.resolveDuration(context, 2130969505, 150);
        this.shortDuration = ThemeMotion.resolveDuration(context, 2130969504, 100);
    }
}
