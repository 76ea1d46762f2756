/*
 * Registers with RECEIVER_EXPORTED, so broadcasts from the system and other apps can reach the
 * receiver. LocalBroadcaster uses RECEIVER_NOT_EXPORTED instead.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Receiver registration on API 33 and above, which asks for an export flag.
 */
public class ReceiverRegistrar {
    /**
     * The receiver listens for the system's broadcasts, which come from outside the app.
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
