/*
 * Checks SnackbarUtils.show on a RegularPackage activity, which gives the bar a view hierarchy to
 * attach to. A shared callback logs each dismissal event code, so the tests can tell an action
 * click from a timeout, and idle advances the main looper's clock so animations and the duration
 * timer run.
 */
package com.karumi.dexter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.zentelio.topup.R;
import com.zentelio.topup.screens.RegularPackage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SnackbarUtils.show finds its host above the view and shows message, action and duration. */
@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {
    final List<Integer> dismissals = new ArrayList<>();
    final BaseTransientBottomBar.BaseCallback<Snackbar> callback = new BaseTransientBottomBar.BaseCallback<Snackbar>() {
        @Override
        public void onDismissed(Snackbar snackbar, int event) {
            dismissals.add(event);
        }
    };

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMessageAndRunsItsAction() {
        Activity a = Robolectric.buildActivity(RegularPackage.class).setup().get();
        // A one-element array lets the lambda count clicks, since it may only capture effectively
        // final locals.
        int[] clicks = {0};
        SnackbarUtils.show(a.findViewById(R.id.screenTitle), "Saved", Snackbar.LENGTH_INDEFINITE, "Undo", v -> clicks[0]++, callback);
        // One second lets the show animation finish before the views are read.
        idle(1000);
        assertEquals("Saved", text(a, com.google.android.material.R.id.snackbar_text));
        View action = a.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("Undo", text(a, action.getId()));
        assertTrue(action.isShown());
        action.performClick();
        idle(1000);
        assertEquals(1, clicks[0]);
        // Clicking the action runs the listener and dismisses the bar with DISMISS_EVENT_ACTION.
        assertEquals(List.of(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION), dismissals);
    }

    @Test
    public void emptyActionTextShowsNoActionAndTheDurationEndsIt() {
        Activity a = Robolectric.buildActivity(RegularPackage.class).setup().get();
        // The listener fails the test if run, so the empty action text must never yield a
        // clickable action.
        SnackbarUtils.show(a.findViewById(R.id.screenTitle), "Sent", Snackbar.LENGTH_SHORT, "", v -> fail(), callback);
        idle(1000);
        assertEquals("Sent", text(a, com.google.android.material.R.id.snackbar_text));
        assertEquals(View.GONE, a.findViewById(com.google.android.material.R.id.snackbar_action).getVisibility());
        assertTrue(dismissals.isEmpty());
        // Still up after 1 s; by 4 s in all the short duration has ended with a timeout.
        idle(3000);
        assertEquals(List.of(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT), dismissals);
    }

    @Test(expected = IllegalArgumentException.class)
    public void viewWithoutSuitableParentThrows() {
        // A TextView with no parent offers show no container to attach to, so Snackbar throws.
        SnackbarUtils.show(new TextView(RuntimeEnvironment.getApplication()), "Lost", Snackbar.LENGTH_SHORT, null, null, null);
    }
}
