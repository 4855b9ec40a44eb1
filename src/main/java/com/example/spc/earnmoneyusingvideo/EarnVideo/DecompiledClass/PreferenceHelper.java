/*
 * Thin wrapper over the app's default SharedPreferences that reads and writes int, long and String
 * values by key. The int and long getters take the fallback from the caller, while getString falls
 * back to an empty string. Each put opens its own editor and applies a single change.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {
    private SharedPreferences preferences;
    /**
     * getString returns this value for any key that is missing.
     */
    private String defaultValue = "";

    public PreferenceHelper(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getInt(String key, int _default) {
        return this.preferences.getInt(key, _default);
    }

    public long getLong(String key, long _default) {
        return this.preferences.getLong(key, _default);
    }

    public String getString(String key) {
        return this.preferences.getString(key, this.defaultValue);
    }

    public void putInt(String key, int value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call sees the new value.
        this.preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        this.preferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        this.preferences.edit().putString(key, value).apply();
    }
}
