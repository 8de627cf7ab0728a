/*
 * Lazily creates one shared instance that reads and writes typed values in a single private
 * preferences file, fetched from the application object on every call. Getters return the given
 * default when the key is absent. Savers use apply, which updates the in-memory values at once and
 * writes to disk in the background.
 */
package com.daldevia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldevia.app.NyApplication;

/**
 * All app settings in one preferences file, read and written through the application context.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "ny_share_data";

    private static SharedPreferencesUtils instance;

    private SharedPreferencesUtils() {
    }

    /**
     * Synchronized so that two threads cannot each create an instance on the first call.
     */
    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return NyApplication.getIntstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }
}
