package app.back;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

import java.util.Objects;

/**
 * Holds at most one registered back callback per instance.
 */
public class BackCallbackRegistrar {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(MaterialBackHandler listener) {
        Objects.requireNonNull(listener);
        return new BackCallbackWrapper(0, listener);
    }

    public void register(MaterialBackHandler listener, View view, boolean isFirst) {
        // Already registered: repeat calls never add a second callback.
        if (callback != null) return;
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        // No dispatcher: callback stays null, so a later call can register.
        if (dispatcher == null) return;
        this.callback = createCallback(listener);
        // Higher priority runs first.
        int priority = isFirst ? 1000000 : 0;
        dispatcher.registerOnBackInvokedCallback(priority, this.callback);
    }

    public void unregister(View view) {
        OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
        if (dispatcher == null) return;
        // callback is cleared only when a dispatcher was found.
        dispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}
