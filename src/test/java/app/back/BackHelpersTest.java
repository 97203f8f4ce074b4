/*
 * Exercises the back-gesture registrars and the scale and side helpers under Robolectric. The
 * shared MaterialBackHandler appends each progress as a Float and each other event as a string to
 * calls, so one list records what the forwarders delivered and in what order. The first test
 * routes registration through a stub dispatcher that a FrameLayout host hands to its child; the
 * second lays out a 480 × 800 panel, reads scale and translation after each helper call, and runs
 * the main looper so the restore animators finish.
 */
package app.back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.BackEventCompat;

import com.google.android.material.motion.MaterialBackHandler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The back callbacks register once per dispatcher; the scale and side helpers follow the back progress. */
@RunWith(RobolectricTestRunner.class)
public class BackHelpersTest {
    final Context context = RuntimeEnvironment.getApplication();
    final List<Object> calls = new ArrayList<>();
    final MaterialBackHandler handler = new MaterialBackHandler() {
        public void startBackProgress(BackEventCompat e) { calls.add(e.getProgress()); }
        public void updateBackProgress(BackEventCompat e) { calls.add(e.getProgress()); }
        public void handleBackInvoked() { calls.add("invoked"); }
        public void cancelBackProgress() { calls.add("cancel"); }
    };

    /**
     * Moves the paused main looper on by one second so posted animators run to their end.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void registrarRegistersOncePerDispatcherAndUnregisters() {
        List<Object> registered = new ArrayList<>();
        // Logs priority then callback per registration; unregister removes only the callback, so
        // its priority stays in the list.
        OnBackInvokedDispatcher dispatcher = new OnBackInvokedDispatcher() {
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) {
                registered.add(priority);
                registered.add(callback);
            }
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) { registered.remove(callback); }
        };
        FrameLayout host = new FrameLayout(context) {
            @Override
            public OnBackInvokedDispatcher findOnBackInvokedDispatcherForChild(View child, View requester) { return dispatcher; }
        };
        View view = new View(context);
        host.addView(view);
        BackCallbackRegistrar registrar = new BackCallbackRegistrar();
        registrar.register(handler, view, true);
        registrar.register(handler, view, false);
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY; a single pair shows the repeated
        // register call for the same dispatcher added nothing.
        assertEquals(List.of(1000000, registrar.callback), registered);
        registrar.callback.onBackInvoked();
        registrar.unregister(view);
        assertEquals(List.of(1000000), registered);
        assertNull(registrar.callback);

        BackAnimationRegistrar animation = new BackAnimationRegistrar();
        animation.register(handler, view, false);
        OnBackAnimationCallback forwarder = (OnBackAnimationCallback) animation.callback;
        // The animation registrar adds PRIORITY_DEFAULT, 0, and its forwarder after the priority
        // left over from above.
        assertEquals(List.of(1000000, 0, forwarder), registered);
        forwarder.onBackStarted(new BackEvent(0, 0, 0.25f, BackEvent.EDGE_LEFT));
        forwarder.onBackProgressed(new BackEvent(0, 0, 0.5f, BackEvent.EDGE_LEFT));
        forwarder.onBackCancelled();
        animation.unregister(view);
        // After unregister the forwarder drops this 0.75 progress yet still passes on invoke, as
        // the final "invoked" in calls shows.
        forwarder.onBackProgressed(new BackEvent(0, 0, 0.75f, BackEvent.EDGE_LEFT));
        forwarder.onBackInvoked();
        assertEquals(List.of("invoked", 0.25f, 0.5f, "cancel", "invoked"), calls);
        // A view outside any window has no dispatcher and registers nothing.
        registrar.register(handler, new View(context), false);
        assertNull(registrar.callback);
    }

    @Test
    public void helpersScaleAMeasuredViewAndRestoreIt() {
        FrameLayout panel = new FrameLayout(context);
        View child = new View(context);
        panel.addView(child);
        panel.layout(0, 0, 480, 800);

        ScaleBackHelper scale = new ScaleBackHelper(panel);
        // The child's Y scale equals the panel's X/Y ratio, so panel Y times child Y equals panel
        // X and the child shrinks evenly.
        scale.updateBackProgress(1f);
        assertTrue(panel.getScaleX() < 1f && panel.getScaleY() < 1f);
        assertEquals(panel.getScaleX() / panel.getScaleY(), child.getScaleY(), 1e-4f);
        scale.createRestoreAnimator().start();
        idle();
        assertEquals(List.of(1f, 1f, 1f), List.of(panel.getScaleX(), panel.getScaleY(), child.getScaleY()));

        TranslateBackHelper side = new TranslateBackHelper(panel);
        // With true and Gravity.LEFT the panel is stretched on X and squashed on Y.
        side.applyBackProgress(1f, true, Gravity.LEFT);
        assertTrue(panel.getScaleX() > 1f && panel.getScaleY() < 1f);
        side.backEvent = new BackEventCompat(0, 0, 1f, BackEventCompat.EDGE_LEFT);
        side.cancelBackProgress();
        idle();
        assertEquals(List.of(1f, 1f, 1f), List.of(panel.getScaleX(), panel.getScaleY(), child.getScaleX()));
        side.applyBackProgress(1f, false, Gravity.LEFT);
        // A right-edge event at 0.4 that finishes the gesture ends with translation 0 and every
        // scale back at 1.
        side.finishBackProgress(new BackEventCompat(0, 0, 0.4f, BackEventCompat.EDGE_RIGHT), Gravity.LEFT, new AnimatorListenerAdapter() {}, null);
        idle();
        assertEquals(List.of(0f, 1f, 1f, 1f), List.of(panel.getTranslationX(), panel.getScaleX(), panel.getScaleY(), child.getScaleX()));

        View unmeasured = new View(context);
        new ScaleBackHelper(unmeasured).updateBackProgress(1f);
        new TranslateBackHelper(unmeasured).applyBackProgress(1f, true, Gravity.LEFT);
        // A view with no size is left at scale 1 by both helpers.
        assertEquals(List.of(1f, 1f), List.of(unmeasured.getScaleX(), unmeasured.getScaleY()));
    }
}
