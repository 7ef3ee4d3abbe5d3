/*
 * Static helpers that read and write string and boolean settings in the private preferences file
 * named by PREFS_NAME. Each call looks the file up again through getPrefs, and no state is kept
 * here.
 */
package com.garradex.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All app settings live in one preferences file. A missing key gives the caller's default.
 * putString, saveString and put are one operation, as are putBoolean and saveBoolean.
 */
public class PrefsHelper {
    /**
     * Changing this name points every read and write at a different file, so values saved under
     * the old name are no longer seen.
     */
    private static final String PREFS_NAME = "config";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // commit blocks until the write reaches disk, and its boolean result is dropped here.
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void saveString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
