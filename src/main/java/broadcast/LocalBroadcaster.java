/*
 * Wraps the application context and passes registration and unregistration straight through to it,
 * so receivers are tied to the app rather than to one screen.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * In-app broadcasts. Its receivers are registered not exported, so only the app's own broadcasts
 * reach them.
 */
public class LocalBroadcaster {
    private final Context context;

    private LocalBroadcaster(Context context) {
        this.context = context;
    }

    /**
     * The broadcaster of the app that context belongs to. It holds no state of its own.
     */
    public static LocalBroadcaster getInstance(Context context) {
        // Every instance wraps the same application context, so a receiver registered through one
        // instance can be unregistered through another one made from a different screen.
        return new LocalBroadcaster(context.getApplicationContext());
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
