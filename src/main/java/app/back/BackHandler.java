package app.back;

import androidx.activity.BackEventCompat;

/** Receives the stages of a predictive back gesture. */
public interface BackHandler {
    void startBackProgress(BackEventCompat backEvent);

    void updateBackProgress(BackEventCompat backEvent);

    void handleBackInvoked();

    void cancelBackProgress();
}
