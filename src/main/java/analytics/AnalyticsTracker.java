/*
 * A single shared tracker keeps one map from screen key to an active flag, and each setActive call
 * overwrites that screen's entry. getSettings wraps the app's private preferences file in a
 * SettingsStore.
 */
package analytics;

import android.content.Context;

import com.bx.xc7911.util.Config;
import com.bx.xc7911.util.OTRApp;

import java.util.HashMap;
import java.util.Map;

import settings.SettingsStore;

/**
 * Records which screens are active, and gives the app's stored settings.
 */
public class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /** Each screen's key, and whether it is active. */
    public final Map<String, Boolean> activeScreens = new HashMap<>();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void setActive(String screen, boolean active) {
        activeScreens.put(screen, active);
    }

    public static SettingsStore getSettings() {
        // Needs OTRApp.instance, which the application's onCreate sets. Each call builds a new
        // wrapper over the same named file.
        return new SettingsStore(OTRApp.instance.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE));
    }
}
