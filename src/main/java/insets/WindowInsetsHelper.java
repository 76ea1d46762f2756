/*
 * Two API 30 window calls for the full-screen menu. One stops the decor from padding content for
 * the system bars, and the other lets bars the controller has hidden reappear briefly on an edge
 * swipe.
 */
package insets;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Full-screen settings on API 30 and above.
 */
public class WindowInsetsHelper {
    /**
     * Lays the content out behind the system bars.
     */
    public static void configureWindow(Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    /**
     * Hidden bars come back for a moment on a swipe from the edge.
     */
    public static void configureController(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
