/*
 * Both kinds act on the screen's fields directly. Kind 1 ignores its intent, which NetworkMonitor
 * sends as null, and checks connectivity each time it runs. On its first connected result it
 * unregisters and sets receiverUnregistered, which onDestroy checks.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bx.xc7911.R;
import com.bx.xc7911.SettingsMenuActivity;
import com.bx.xc7911.util.Methods;

/**
 * The menu screen's receivers. Kind 0 is the in-app receiver: it rebuilds the menu. Kind 1 is
 * registered with the system for connectivity: it shows the network image while there is no
 * network, and once connected it hides the image and unregisters itself.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final SettingsMenuActivity activity;
    private final int kind;

    public ConnectivityReceiver(SettingsMenuActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 0) {
            // Kind 0 ignores the intent, so any broadcast matching its filter rebuilds the menu.
            activity.setupMenu();
            return;
        }
        View networkImage = activity.findViewById(R.id.network_image);
        // Connectivity is queried here rather than taken from the intent.
        if (!Methods.isNetworkConnected(activity)) {
            // Returns while still registered, so later changes keep updating the image.
            networkImage.setVisibility(View.VISIBLE);
            return;
        }
        networkImage.setVisibility(View.GONE);
        // NetworkMonitor can hand on a change after the receiver is gone: unregister it once.
        if (!activity.receiverUnregistered) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the flag is set right after this call.
            activity.unregisterReceiver(this);
            activity.receiverUnregistered = true;
        }
    }
}
