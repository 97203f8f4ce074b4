package com.zentelio.topup.extras;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preferences file: the session token, the user's PIN and screen flags. */
public final class SharedPreferenceManager {
    public static final String TOKEN = "token";
    public static final String USER_PIN = "user_pin";
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public SharedPreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences("topup_session", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public String getToken() {
        return sharedPreferences.getString(TOKEN, "");
    }

    public void setToken(String token) {
        editor.putString(TOKEN, token);
        editor.apply();
    }

    public void setUserPin(String pin) {
        editor.putString(USER_PIN, pin);
        editor.apply();
    }

    /** Forgets the session: token, PIN and flags. */
    public void clearSession() {
        editor.clear();
        editor.apply();
    }
}
