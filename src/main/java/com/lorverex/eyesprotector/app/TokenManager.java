/*
 * Keeps one eagerly built TokenManager; each refreshToken call overwrites the "token" preference
 * with a new UUID string.
 */
package com.lorverex.eyesprotector.app;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.UUID;

/**
 * Holds the app's token in the default shared preferences under "token".
 */
public class TokenManager {

    private static final TokenManager instance = new TokenManager();

    public static TokenManager getInstance() {
        return instance;
    }

    /**
     * Replaces the stored token with a new random one.
     */
    public void refreshToken(Context context) {
        // apply updates the in-memory value at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("token", UUID.randomUUID().toString()).apply();
    }
}
