package com.ellazo.clip.videosy.base;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; keeps the application context for classes that have none of their own.
 */
public class BaseApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
