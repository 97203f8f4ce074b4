package app.back;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackDispatcherUtils {
    /**
     * Priority 1000000 matches BackCallbackRegistrar's isFirst case and runs ahead of priority 0
     * callbacks.
     */
    public static void registerCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackCallbackWrapper backCallbackWrapper) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallbackWrapper);
    }

    /**
     * Throws ClassCastException for any other type.
     */
    public static OnBackInvokedCallback toBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}
