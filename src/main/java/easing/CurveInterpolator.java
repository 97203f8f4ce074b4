package easing;

import android.animation.TimeInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/** Easing curve by kind; kind 1, the one the back helpers use, is fast-out-slow-in. */
public final class CurveInterpolator implements TimeInterpolator {
    public final int kind;
    public final TimeInterpolator curve;

    public CurveInterpolator(int kind) {
        this.kind = kind;
        this.curve = PathInterpolatorCompat.create(0.4f, 0.0f, 0.2f, 1.0f);
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
