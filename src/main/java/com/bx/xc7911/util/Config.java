/*
 * Holds the package name that names the shared preferences file, which the tracker, the start
 * runner and the tests open through BUNDLE_ID.
 */
package com.bx.xc7911.util;

/**
 * App-wide constants. BUNDLE_ID is the app's package name, which also names its preferences file.
 */
public class Config {
    public static final String BUNDLE_ID = "com.bx.xc7911";

    /**
     * The private API key. None is shipped with the sources, so it is empty.
     */
    public static String pri() {
        return "";
    }
}
