package com.karumi.dexter.listener;

import P3.u_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import clicks.ActionClickListener;

import com.google.android.material.snackbar.SnackbarContentLayout;

import h3.e;
import h3.f_2;
import h3.j_2;
import h3.l_2;

/**
 * Builds a snackbar by hand. It walks up from the given view to find a host, then hands the result
 * to the shared manager returned by u_2.q().
 */
public class SnackbarUtils {

    public static void show(View view, String message, int duration, String actionText, View.OnClickListener listener, f_2 callback) {
        int[] AClasses=j_2.C;
        ViewGroup parentView = null;
        View targetView = view;

        // A CoordinatorLayout ends the climb at once, and so does the window content frame. Any
        // other FrameLayout is only kept as a fallback, which a later match replaces.
        while (targetView != null) {
            if (targetView instanceof CoordinatorLayout) {
                parentView = (ViewGroup) targetView;
                break;
            }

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

        // Reached only when the path to the root has no CoordinatorLayout and no FrameLayout, for
        // example on a view that is not attached.
        if (parentView == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = parentView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Decide which layout to inflate
        int customSnackbarId = -1;
        int customActionTextId = -1;

        // Try to grab from a theme if defined
        TypedArray styled = context.obtainStyledAttributes(j_2.C);
        customSnackbarId = styled.getResourceId(
                0,
                -1);

        customActionTextId = styled.getResourceId(
                1,
                -1
        );
        // Both ids are read before the TypedArray is recycled, because it must not be used after
        // recycle().
        styled.recycle();

        // Inflate appropriate layout
        int layoutId = (customSnackbarId != -1 && customActionTextId != -1)
                ? 2131558564
                : 2131558482;

        final SnackbarContentLayout content =
                (SnackbarContentLayout) inflater.inflate(layoutId, parentView, false);

        j_2 snackbar = new j_2(context, parentView, content, content);

        TextView messageView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView();
        messageView.setText(message);

        snackbar.k = duration;

        // A null text or a null listener skips action setup entirely. An empty text hides the
        // button and clears its listener.
        if (actionText != null && listener != null) {
 Button actionView = ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getActionView();

            if (!TextUtils.isEmpty(actionText)) {
                snackbar.B = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(
                        new ActionClickListener(2, snackbar, listener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.B = false;
            }
        }

        u_2 manager = u_2.q();
        int duration1 = snackbar.k;
        int finalDuration = duration1;
        // A duration of -2 is never changed. On API 29+ the accessibility service may lengthen the
        // timeout, and flag 4 is added when an action is shown. Below 29, an action combined with
        // touch exploration turns the duration into -2.
        if (duration1 != -2) {
            if (Build.VERSION.SDK_INT >= 29) {
                finalDuration = snackbar.A.getRecommendedTimeoutMillis(duration1, (snackbar.B ? 4 : 0) | 3);
            } else {
                finalDuration =
                        (snackbar.B && snackbar.A.isTouchExplorationEnabled()) ? -2 : duration1;
            }
        }
 e contentViewCallback=snackbar.t;
        // All reads and writes of the manager slots happen under lock J.
        synchronized (manager.J) {
            // If this callback already owns the current slot, its duration is updated and its
            // timeout restarted. Nothing is queued.
            if (manager.v(contentViewCallback)) {
                ((l_2) manager.L).b = finalDuration;
                ((Handler) manager.K).removeCallbacksAndMessages(manager.L);
                manager.G((l_2) manager.L);
                return;
            }
            // A pending entry for the same callback is reused, so a repeated call updates its
            // duration instead of queueing it twice.
            l_2 next = (l_2) manager.M;
            if (next != null && next.a.get() == contentViewCallback) {
                next.b = finalDuration;
            } else {
                manager.M = new l_2(finalDuration, contentViewCallback);
            }
            l_2 current = (l_2) manager.L;
            // The pending entry is promoted at once when there is no current entry or when
            // f(current, 4) returns false.
            if (current == null || !manager.f(current, 4)) {
                manager.L = null;
                manager.I();
            }
        }
    }
}
