package pathinterp;

import android.animation.TimeInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public final class PathInterpolators {
    /** Cubic Bezier curve from (0,0) to (1,1) with the two control points given. */
    public static TimeInterpolator create(float x1, float y1, float x2, float y2) {
        return PathInterpolatorCompat.create(x1, y1, x2, y2);
    }
}
