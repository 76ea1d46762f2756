/*
 * A thin wrapper over Activity.checkSelfPermission; callers compare its result with
 * PackageManager.PERMISSION_GRANTED.
 */
package compat;

import android.app.Activity;

/**
 * Runtime permission checks (API 23 and above).
 */
public class PermissionHelper {
    /**
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the activity.
     */
    public static int checkPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }
}
