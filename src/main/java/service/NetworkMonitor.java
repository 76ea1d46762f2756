/*
 * Registering in the constructor starts callbacks at once. Both onAvailable and onLost post the
 * same call with a null intent, so the receiver checks connectivity itself instead of relying on
 * the event.
 */
package service;

import android.net.ConnectivityManager;
import android.net.Network;

import com.bx.xc7911.SettingsMenuActivity;

/**
 * Watches the default network from the moment it is made and hands each change to the screen's
 * system connectivity receiver, on the main thread.
 */
public class NetworkMonitor extends ConnectivityManager.NetworkCallback {
    private final SettingsMenuActivity activity;

    public NetworkMonitor(SettingsMenuActivity activity) {
        this.activity = activity;
        activity.getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(this);
    }

    @Override
    public void onAvailable(Network network) {
        handOn();
    }

    @Override
    public void onLost(Network network) {
        handOn();
    }

    private void handOn() {
        // Network callbacks do not arrive on the main thread, so the view work in onReceive is
        // posted to it.
        activity.runOnUiThread(() -> activity.receiver.onReceive(activity, null));
    }
}
