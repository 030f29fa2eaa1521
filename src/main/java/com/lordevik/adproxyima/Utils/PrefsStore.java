/*
 * Stores long and string values in the single private SharedPreferences file "__AD_PROXY_PREF__".
 * The enabled flag is a separate static switch, and none of the getters or putters shown read it.
 */
package com.lordevik.adproxyima.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * key-value pair storage.
 */
public abstract class PrefsStore {

    static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static long getLong(Context ctx, String key, long def) {
        SharedPreferences prefs = getPrefs(ctx, key);
        return prefs.getLong(key, def);
    }

    public static String getString(Context ctx, String key, String def) {
        SharedPreferences prefs = getPrefs(ctx, key);
        return prefs.getString(key, def);
    }

    /**
     * The key argument does not choose the file; every key goes into the same preferences file.
     */
    static SharedPreferences getPrefs(Context ctx, String key) {
        return ctx.getSharedPreferences("__AD_PROXY_PREF__", Context.MODE_PRIVATE);
    }

    public static void setEnabled(boolean enabled) {
        PrefsStore.enabled = enabled;
    }

    public static void putLong(Context ctx, String key, long value) {
        SharedPreferences prefs = getPrefs(ctx, key);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putLong(key, value).apply();
    }

    public static void putString(Context ctx, String key, String value) {
        SharedPreferences prefs = getPrefs(ctx, key);
        prefs.edit().putString(key, value).apply();
    }
}
