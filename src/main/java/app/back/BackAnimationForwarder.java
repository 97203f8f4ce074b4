package app.back;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

import androidx.activity.BackEventCompat;

import com.google.android.material.motion.MaterialBackHandler;

/**
 * Forwards platform back-animation events to a MaterialBackHandler, wrapping each BackEvent in
 * BackEventCompat.
 */
public final class BackAnimationForwarder implements OnBackAnimationCallback {
    public final BackAnimationRegistrar parentRegistrar;
    public final MaterialBackHandler callback;

    public BackAnimationForwarder(BackAnimationRegistrar backAnimationRegistrar, MaterialBackHandler backHandler) {
        parentRegistrar = backAnimationRegistrar;
        this.callback = backHandler;
    }

    @Override
    public final void onBackCancelled() {
        // Start, progress and cancel are dropped once the registrar's callback has been cleared by
        // unregister.
        if (parentRegistrar.callback != null) {
            callback.cancelBackProgress();
        }
    }

    @Override
    public final void onBackInvoked() {
        // Not gated on the registrar, unlike the other three events.
        callback.handleBackInvoked();
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        if (parentRegistrar.callback != null) {
            callback.updateBackProgress(new BackEventCompat(backEvent));
        }
    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        if (parentRegistrar.callback != null) {
            callback.startBackProgress(new BackEventCompat(backEvent));
        }
    }
}
