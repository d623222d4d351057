/*
 * Thin static wrappers over the app's default SharedPreferences, used by RateAppHelper for its
 * launch counter and flag. Writes use apply(), which updates the in-memory values at once and
 * saves to disk in the background, so a read right after a put sees the new value.
 */
package com.lorverex.eyesprotector.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getInt(key, defValue);
    }

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = getPrefs(context);
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns true for a key never written, so a feature gated on it starts enabled until it is
     * set false.
     */
    public static boolean getBooleanDefaultTrue(Context context, String key) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getBoolean(key, true);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences preferences = getPrefs(context);
        preferences.edit().putInt(key, value).apply();
    }

    public static boolean getBooleanDefaultFalse(Context context, String key) {
        SharedPreferences preferences = getPrefs(context);
        return preferences.getBoolean(key, false);
    }
}
