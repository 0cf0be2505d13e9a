/*
 * Wraps one named SharedPreferences file. getInstance builds a new wrapper on each call, but every
 * wrapper opens the same file through the application context, so all of them read and write the
 * same values.
 */
package com.solvilix.posschooladminapp.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored session over SharedPreferences. An absent integer reads as -1 and an absent string
 * as "".
 */
public class PrefManager {

    private static final String PREF_NAME = "pos_school_admin";
    private final SharedPreferences sharedPreferences;

    private PrefManager(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static PrefManager getInstance(Context context) {
        return new PrefManager(context);
    }

    public void saveInteger(String key, Integer value) {
        // A null value is stored as -1, so it reads back the same as a key that was never saved.
        // apply updates the in-memory values at once, so a get straight after sees the new value.
        sharedPreferences.edit().putInt(key, value == null ? -1 : value).apply();
    }

    public Integer getInteger(String key) {
        return sharedPreferences.getInt(key, -1);
    }

    public void saveString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void deleteAll() {
        // Clears every key in the file, not only the session keys.
        sharedPreferences.edit().clear().apply();
    }
}
