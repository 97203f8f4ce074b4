package app.back;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.Log;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.BackEventCompat;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.animation.AnimationUtils;

/**
 * Back animation for a view attached to one side: stretches or shrinks horizontally while swiping,
 * then slides off that side.
 */
public final class TranslateBackHelper extends BackAnimationBase {
    public final float maxScaleXDistanceShrink;
    public final float maxScaleXDistanceGrow;
    public final float maxScaleYDistance;

    public TranslateBackHelper(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXDistanceShrink = resources.getDimension(2131166132);
        this.maxScaleXDistanceGrow = resources.getDimension(2131166131);
        this.maxScaleYDistance = resources.getDimension(2131166133);
    }

    /**
     * Scales the view and its direct children back to 1 over shortDuration. backEvent is cleared
     * first, so a second call logs and returns.
     */
    public final void cancelBackProgress() {
        if (this.backEvent == null) {
            Log.w("MaterialBackHelper", "Must call startBackProgress() and updateBackProgress() before cancelBackProgress()");
        }
        BackEventCompat event = this.backEvent;
        this.backEvent = null;
        if (event == null) return;

        AnimatorSet animatorSet = new AnimatorSet();
        Property property = View.SCALE_X;
        View view = this.view;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, property, 1.0f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_X, 1.0f), ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }
        animatorSet.setDuration(this.shortDuration);
        animatorSet.start();
    }

    /**
     * Duration goes from longDuration to mediumDuration as progress rises, e.g. 300 and 150 ms at
     * progress 0.4 give 240 ms.
     */
    public final void finishBackProgress(BackEventCompat backEvent, int edgeGravity, AnimatorListenerAdapter animatorListenerAdapter, ValueAnimator.AnimatorUpdateListener updateListener) {
        boolean isLeftEdge = backEvent.getSwipeEdge() == 0;
        View view = this.view;
        // Resolves start or end against the layout direction, then tests for Gravity.LEFT.
        boolean isLeft = (Gravity.getAbsoluteGravity(edgeGravity, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
        // Uses the current scaled width so the view clears the edge even while stretched.
        float width = view.getWidth() * view.getScaleX();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        float margin = 0;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
            margin = isLeft ? mlp.leftMargin : mlp.rightMargin;
        }
        float slideDistance = width + margin;
        // Slide the view fully off the edge it is attached to.
        float targetX = isLeft ? -slideDistance : slideDistance;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, targetX);
        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(AnimationUtils.lerp(this.longDuration, this.mediumDuration, backEvent.getProgress()));
        // Added before the caller's listener, so the view is reset before the caller's
        // onAnimationEnd runs.
        animator.addListener(new TranslateBackEndListener(this, isLeftEdge, edgeGravity));
        animator.addListener(animatorListenerAdapter);
        animator.start();
    }

    public final void applyBackProgress(float progress, boolean isLeftEdge, int edgeGravity) {
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        boolean isLeft = (Gravity.getAbsoluteGravity(edgeGravity, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
        int width = view.getWidth();
        int height = view.getHeight();
        float max = (float) width;
        // View not measured yet: skip, avoiding division by zero below.
        if (max <= 0.0f || ((float) height) <= 0.0f) {
            return;
        }
        // These are fractions of the view's size, not pixels, e.g. 24 px on a 480 px wide view
        // gives 0.05.
        float maxScaleXDeltaShrink = this.maxScaleXDistanceShrink / max;
        float maxScaleXDeltaGrow = this.maxScaleXDistanceGrow / max;
        float maxScaleYDelta = this.maxScaleYDistance / ((float) height);
        // Pivot on the attached edge keeps that edge in place.
        view.setPivotX(isLeft ? 0.0f : max);
        // Grow when swiping from the attached edge, shrink when swiping from the opposite one.
        float scaleXDelta = AnimationUtils.lerp(0.0f, isLeftEdge == isLeft ? maxScaleXDeltaGrow : -maxScaleXDeltaShrink, interpolation);
        view.setScaleX(scaleXDelta + 1.0f);
        float scaleYDelta = AnimationUtils.lerp(0.0f, maxScaleYDelta, interpolation);
        float scaleY = 1.0f - scaleYDelta;
        view.setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (isLeft) {
                    // Child pivot on the parent's far edge, in child coordinates; this value
                    // equals width - childAt.getLeft().
                    childAt.setPivotX((((float) (width - childAt.getRight())) + ((float) childAt.getWidth())));
                } else {
                    childAt.setPivotX(-childAt.getLeft());
                }
                childAt.setPivotY(-childAt.getTop());
                // Only in the growing case is the child narrowed to cancel the parent's stretch.
                float childScaleX = isLeftEdge == isLeft ? 1.0f - scaleXDelta : 1.0f;
                // Keeps the child's aspect ratio. Example: scaleXDelta 0.05 and scaleY 0.9 give
                // child 0.95 × 1.108, so both axes end near 0.9975 overall.
                float childScaleY = scaleY != 0.0f ? ((1.0f + scaleXDelta) / scaleY) * childScaleX : 1.0f;
                childAt.setScaleX(childScaleX);
                childAt.setScaleY(childScaleY);
            }
        }
    }
}
