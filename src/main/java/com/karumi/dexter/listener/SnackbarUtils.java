/*
 * Shows a snackbar on a host found by climbing the view tree from the caller's view. show walks up
 * the parents until it reaches a CoordinatorLayout or the content FrameLayout, and remembers other
 * FrameLayouts as fallbacks. It then builds the snackbar on that host, adds an action and a
 * callback if given, and displays it. No state is kept between calls.
 */
package com.karumi.dexter.listener;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Builds a snackbar through Snackbar's API. It walks up from the given view to find a host, then
 * shows the snackbar there.
 */
public class SnackbarUtils {

    public static void show(View view, String message, int duration, String actionText, View.OnClickListener listener, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        ViewGroup parentView = null;
        View targetView = view;

        // The loop ends when the parent is no longer a View, as at the view root, so a detached
        // view offers only itself as a candidate.
        while (targetView != null) {
            if (targetView instanceof CoordinatorLayout) {
                parentView = (ViewGroup) targetView;
                break;
            }

            // A FrameLayout that is not the content frame is overwritten by each higher
            // FrameLayout, so the outermost one seen wins when no CoordinatorLayout or content
            // frame turns up.
            if (targetView instanceof FrameLayout) {
                if (targetView.getId() == android.R.id.content) {
                    parentView = (ViewGroup) targetView;
                    break;
                } else {
                    // Remember as fallback, keep climbing to prefer CoordinatorLayout
                    parentView = (ViewGroup) targetView;
                }
            }

            ViewParent parent = targetView.getParent();
            targetView = parent instanceof View ? (View) parent : null;
        }

        // Thrown when neither the start view nor any ancestor is a CoordinatorLayout or
        // FrameLayout, including when view is null.
        if (parentView == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Snackbar snackbar = Snackbar.make(parentView, message, duration);

        // An action is added only when both the text and the listener are given and the text is
        // non-empty; otherwise the snackbar shows only the message.
        if (actionText != null && listener != null) {
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.setAction(actionText, listener);
            }
        }

        if (callback != null) {
            snackbar.addCallback(callback);
        }
        snackbar.show();
    }
}
