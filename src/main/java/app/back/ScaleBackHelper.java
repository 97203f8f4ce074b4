package app.back;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.animation.AnimationUtils;

/**
 * Shrinks the view toward its bottom edge during a back swipe, counter-scaling direct children
 * vertically.
 */
public final class ScaleBackHelper extends BackAnimationBase {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public ScaleBackHelper(View rootView) {
        super(rootView);
        Resources resources = rootView.getResources();
        // These two dimensions are how much the view shrinks at full progress.
        this.maxScaleXDistance = resources.getDimension(2131166127);
        this.maxScaleYDistance = resources.getDimension(2131166128);
    }

    /**
     * Returns the view and every direct child to scale 1 together.
     */
    public final AnimatorSet createRestoreAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        Property property = View.SCALE_X;
        View view = this.view;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, property, 1.0f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        return animatorSet;
    }

    public final void updateBackProgress(float progress) {
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();
        // View not measured yet: skip, avoiding division by zero below.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Example: maxScaleXDistance 24 px on a 480 px wide view gives 0.05, so scaleX goes from 1 to
        // 0.95 at full interpolation.
        float widthRatio = this.maxScaleXDistance / width;
        float heightRatio = this.maxScaleYDistance / height;
        float scaleXDelta = AnimationUtils.lerp(0.0f, widthRatio, interpolation);
        float scaleYDelta = AnimationUtils.lerp(0.0f, heightRatio, interpolation);
        float scaleX = 1.0f - scaleXDelta;
        float scaleY = 1.0f - scaleYDelta;
        view.setScaleX(scaleX);
        // Pivot on the bottom edge keeps that edge fixed while the height shrinks.
        view.setPivotY(height);
        view.setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // Pivot at the parent's top edge, in child coordinates.
                childAt.setPivotY(-childAt.getTop());
                // Counter the parent's vertical squash so children keep their aspect ratio.
                childAt.setScaleY(scaleY != 0.0f ? scaleX / scaleY : 1.0f);
            }
        }
    }
}
