package app.back;

import android.window.OnBackInvokedCallback;

public final class BackAnimationRegistrar extends BackCallbackRegistrar {
    @Override
    public final OnBackInvokedCallback createCallback(BackHandler listener) {
        return new BackAnimationForwarder(this, listener);
    }
}
