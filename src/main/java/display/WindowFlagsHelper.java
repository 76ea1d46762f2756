/*
 * Writes the short-edges cutout mode into the layout params it is given; the menu test reads that
 * value back from the window's attributes.
 */
package display;

import android.view.WindowManager;

/**
 * Window attributes for the full-screen menu.
 */
public class WindowFlagsHelper {
    /**
     * Lets the content reach into the display cutout on the short edges (API 28 and above).
     */
    public static void applyDisplayCutout(WindowManager.LayoutParams lp) {
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
