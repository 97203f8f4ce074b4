package app.back;

import android.window.OnBackInvokedCallback;

import delegate.WindowDelegate;
import functions.Action;

/**
 * One callback type for several targets; the target's type must match kind, otherwise the cast
 * throws ClassCastException.
 */
public final class BackCallbackWrapper implements OnBackInvokedCallback {
    public final Object target;

    // Selects how the target is notified of the back event.
    public final int kind;

    public BackCallbackWrapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kinds 0, 1 and 2 expect BackHandler, Action and WindowDelegate; any other kind expects a
     * Runnable.
     */
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((BackHandler) this.target).handleBackInvoked();
                break;
            case 1:
                Action action = (Action) this.target;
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
