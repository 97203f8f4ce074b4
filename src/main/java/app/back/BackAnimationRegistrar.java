package app.back;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;

public final class BackAnimationRegistrar extends BackCallbackRegistrar {
    @Override
    public final OnBackInvokedCallback createCallback(MaterialBackHandler listener) {
        return new BackAnimationForwarder(this, listener);
    }
}
