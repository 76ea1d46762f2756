/*
 * Stand-in for the measurement library's internal flag that Methods.isNetworkConnected asks first.
 * It is never set, so the system is always asked.
 */
package com.google.android.gms.internal.measurement;

public class p1_2 {
    public static boolean f() {
        return false;
    }
}
