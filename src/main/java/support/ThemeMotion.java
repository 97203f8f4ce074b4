package support;

import android.animation.TimeInterpolator;
import android.content.Context;

import com.google.android.material.motion.MotionUtils;

/** Motion values from the context's theme, each with a fallback when the theme does not set it. */
public final class ThemeMotion {
    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator fallback) {
        return MotionUtils.resolveThemeInterpolator(context, attr, fallback);
    }

    public static int resolveDuration(Context context, int attr, int fallback) {
        return MotionUtils.resolveThemeDuration(context, attr, fallback);
    }
}
