/*
 * Construction both pins the listener in a static set and registers it on the preferences. Both
 * are undone only when a change arrives after the screen is destroyed, so until that next change
 * the listener stays registered.
 */
package service;

import android.content.SharedPreferences;

import com.bx.xc7911.SettingsMenuActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * Registers itself on the menu screen's preferences when made. On a change, kind 1 rebuilds the
 * menu and kind 0 recreates the screen, so that the stored language applies.
 */
public class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /** The preferences hold their listeners weakly: this keeps them until their screen is gone. */
    private static final Set<PreferenceListener> LISTENERS = new HashSet<>();

    private final SettingsMenuActivity activity;
    private final int kind;

    public PreferenceListener(SettingsMenuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        // The listener is added to the set before it is registered, so a strong reference exists
        // before the preferences hold their weak one.
        LISTENERS.add(this);
        activity.prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A change after destroy is the cleanup point: the listener unregisters from the
        // preferences that fired and drops its strong reference.
        if (activity.isDestroyed()) {
            prefs.unregisterOnSharedPreferenceChangeListener(this);
            LISTENERS.remove(this);
        } else if (kind == 1) {
            activity.setupMenu();
        } else {
            // recreate destroys this screen, so the next change finds isDestroyed true and
            // unregisters this listener.
            activity.recreate();
        }
    }
}
