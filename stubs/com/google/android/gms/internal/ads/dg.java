/*
 * Stand-in for the two calls that the app makes into the ad library's internal class: the dialog
 * set-up that it borrows, done for real, and the ad service, which is not rebuilt here.
 */
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import ads.AdLoader;
import service.RequestHelper;

public class dg {
    /**
     * Gives the window its background, puts the view in the dialog and returns the view's child
     * with the given id.
     */
    public static View j(Window window, Drawable background, AlertDialog dialog, View view, int id) {
        window.setBackgroundDrawable(background);
        dialog.setView(view);
        return view.findViewById(id);
    }

    /**
     * The ad service: a loader that loads no ads.
     */
    public static AdLoader i(String adUnitId, String placement, RequestHelper callback) {
        return new AdLoader();
    }
}
