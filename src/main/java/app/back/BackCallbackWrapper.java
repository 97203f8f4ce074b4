package app.back;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

import delegate.WindowDelegate;

import kotlin.jvm.functions.Function0;

/**
 * One callback type for several targets; the target's type must match kind, otherwise the cast
 * throws ClassCastException.
 */
public final class BackCallbackWrapper implements OnBackInvokedCallback {
    public final Object target;

    // Selects how the target is notified of the back event.
    public final int kind;

    public BackCallbackWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0, 1 and 2 expect MaterialBackHandler, Function0 and WindowDelegate; any other kind
     * expects a Runnable.
     */
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((MaterialBackHandler) this.target).handleBackInvoked();
                break;
            case 1:
                Function0<?> action = (Function0<?>) this.target;
                action.invoke();
                break;
            case 2:
                WindowDelegate windowDelegate = (WindowDelegate) this.target;
                windowDelegate.onBackInvoked();
                break;
            default:
                ((Runnable) this.target).run();
                break;
        }
    }
}
