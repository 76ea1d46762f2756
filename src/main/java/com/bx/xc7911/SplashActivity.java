package com.bx.xc7911;

import android.app.Activity;

/**
 * The app's first screen. Methods.clearSplashPreferences clears the values it leaves.
 */
public class SplashActivity extends Activity {
}
