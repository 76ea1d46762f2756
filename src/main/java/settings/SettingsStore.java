/*
 * A read-only view over a SharedPreferences file. getBoolean returns defaultValue when the key is
 * absent and throws ClassCastException when a non-boolean is stored under it.
 */
package settings;

import android.content.SharedPreferences;

/**
 * The app's settings, read from its preferences file.
 */
public class SettingsStore {
    private final SharedPreferences prefs;

    public SettingsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}
