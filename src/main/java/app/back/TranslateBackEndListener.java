package app.back;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the slide-off ends, puts the view back at rest: translation 0 and back progress 0 for the
 * same edge and gravity.
 */
public final class TranslateBackEndListener extends AnimatorListenerAdapter {
    public final TranslateBackHelper helper;
    public final boolean leftEdge;
    public final int gravity;

    public TranslateBackEndListener(TranslateBackHelper translateBackHelper, boolean leftEdge, int gravity) {
        this.helper = translateBackHelper;
        this.leftEdge = leftEdge;
        this.gravity = gravity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = this.helper.view;
        view.setTranslationX(0.0f);
        this.helper.applyBackProgress(0.0f, this.leftEdge, this.gravity);
    }
}
