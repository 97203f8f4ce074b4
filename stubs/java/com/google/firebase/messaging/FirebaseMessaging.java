// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (Google's messaging servers can't be had
// here). getToken() answers with a Play-services Task (the real play-services-tasks) holding a token
// made on this machine: a random UUID, one per process, as a registration token is one per app install.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
