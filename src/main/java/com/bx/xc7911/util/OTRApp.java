/*
 * Publishes the running Application through a static field, so code without a Context, such as
 * AnalyticsTracker.getSettings, can reach preferences.
 */
package com.bx.xc7911.util;

import android.app.Application;

/**
 * The application. It keeps itself in instance when the app starts, before any screen runs.
 */
public class OTRApp extends Application {
    public static OTRApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
