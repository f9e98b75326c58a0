/*
 * Reads and writes boolean flags in one private preferences file through a shared instance. Every
 * call looks the file up through BaseApplication's context, so it works only after the
 * application's onCreate has stored that context.
 */
package com.ellazo.clip.videosy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellazo.clip.videosy.base.BaseApplication;

/**
 * The app's flags (first start, guide seen, unlocks) in its SharedPreferences.
 */
public class SharedPreUtils {
    private static final SharedPreUtils instance = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return BaseApplication.getContext().getSharedPreferences("videosy", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, and the new value can be read in this process at
        // once.
        preferences().edit().putBoolean(key, value).apply();
    }
}
