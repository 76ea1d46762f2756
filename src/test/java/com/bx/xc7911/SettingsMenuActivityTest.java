/*
 * Drives SettingsMenuActivity through Robolectric, with the app and its preferences fresh for each
 * test. open stores one string under the key the screen checks, then runs the full startup. The
 * tests cover finishing on a wrong stored value, the menu cells and their clicks, the stored
 * language, rebuild and recreate on a preference change, and the response handler. They also cover
 * dialog buttons, receiver and callback registration across the lifecycle, the active flag in
 * AnalyticsTracker, and system bar behaviour on focus.
 */
package com.bx.xc7911;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.AnalyticsTracker;
import service.NetworkMonitor;
import ui.DialogClickListener;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuActivityTest {
    /** Base64 of the package name: the stored bundle value that lets the screen stay. */
    private static final String BUNDLE = "Y29tLmJ4LnhjNzkxMQ==";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same file the app reads, named by the package constant.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(com.bx.xc7911.util.Config.BUNDLE_ID, Context.MODE_PRIVATE);

    /** Stores value under the key that every hidden string names: the empty one. */
    private void store(String value) {
        // commit rather than apply, so the value is written before the activity is built.
        prefs.edit().putString("", value).commit();
    }

    private ActivityController<SettingsMenuActivity> open(String value) {
        store(value);
        // setup runs create, start, postCreate, resume and visible, so every assertion sees a
        // fully resumed screen.
        return Robolectric.buildActivity(SettingsMenuActivity.class).setup();
    }

    private boolean registered(Object receiver) {
        // Matches by identity against every receiver the shadow application records.
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == receiver);
    }

    @Test
    public void opensTheScreen() {
        SettingsMenuActivity activity = open(BUNDLE).get();

        assertFalse(activity.isFinishing());
        // Thirteen cells match the menu arrays' length; menuCellsOpenTheirScreen also ties the
        // title count to the icon count.
        assertEquals(13, ((GridView) activity.findViewById(R.id.menu_grid)).getAdapter().getCount());
        ImageView networkImage = activity.findViewById(R.id.network_image);
        // getCreatedFromResId reports which drawable resource built the background, which tells
        // the portrait art from the landscape art.
        assertEquals(R.drawable.network_port, shadowOf(networkImage.getBackground()).getCreatedFromResId());
        assertTrue(registered(activity.receiver));
        assertTrue(SettingsMenuActivity.screenWidth > 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeGetsItsOwnNetworkArt() {
        ImageView networkImage = open(BUNDLE).get().findViewById(R.id.network_image);
        assertEquals(R.drawable.network_land, shadowOf(networkImage.getBackground()).getCreatedFromResId());
    }

    @Test
    public void otherBundleValueFinishesTheScreen() {
        // The screen still builds its menu after finish().
        SettingsMenuActivity other = open("").get();
        assertTrue(other.isFinishing());
        // itemTitles is filled even on a finishing screen, so the code after finish() runs and
        // needs its stored values.
        assertEquals(13, other.itemTitles.length);
    }

    @Test
    public void missingMenuKeysStopTheScreen() {
        // With nothing stored, create alone throws NullPointerException, so any run of the screen
        // needs its preference values written first.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(SettingsMenuActivity.class).create());
    }

    @Test
    public void menuCellsOpenTheirScreen() {
        SettingsMenuActivity activity = open(BUNDLE).get();
        GridView grid = activity.findViewById(R.id.menu_grid);
        // Only cells 2 and 3 map to the string resources menu_l and menu_c; the first two hold the
        // text listed here.
        String[] titles = {"", "", activity.getString(R.string.menu_l), activity.getString(R.string.menu_c)};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) grid.getAdapter().getView(i, null, grid)).getText().toString());
        }
        assertEquals(R.drawable.menu_icon_0794, activity.itemIcons[0]);
        assertEquals(activity.itemTitles.length, activity.itemIcons.length);

        // Position 2 goes through GridItemClickListener, which reads the adapter item at that
        // position.
        grid.performItemClick(null, 2, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoriesActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started intent; building CategoriesActivity from it checks
        // the title extra end to end.
        CategoriesActivity category = Robolectric.buildActivity(CategoriesActivity.class, started).setup().get();
        assertEquals(activity.getString(R.string.menu_l), category.getTitle().toString());
    }

    @Test
    public void resumeAppliesTheStoredLanguage() {
        try {
            // The stored string is read as a language code on resume, changing both the JVM
            // default locale and the resources' configuration.
            SettingsMenuActivity activity = open("fr").get();
            assertEquals("fr", Locale.getDefault().getLanguage());
            assertEquals("fr", activity.getResources().getConfiguration().locale.getLanguage());
        } finally {
            // Locale.setDefault is JVM-wide, so it is reset for later tests even if an assertion
            // fails.
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void preferenceChangeRebuildsAndRecreates() {
        ActivityController<SettingsMenuActivity> controller = open(BUNDLE);
        SettingsMenuActivity first = controller.get();
        GridView grid = first.findViewById(R.id.menu_grid);
        Object adapter = grid.getAdapter();

        // Any key change fires both listener kinds: kind 1 puts a new adapter on the old grid, and
        // kind 0 recreates the activity.
        prefs.edit().putString("x", "y").commit();
        // Idling runs whatever the change posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The old grid is checked because the rebuild runs on the first activity before it is
        // replaced.
        assertNotSame(adapter, grid.getAdapter());
        assertNotSame(first, controller.get());
    }

    @Test
    public void sizeCheckResponse() {
        SettingsMenuActivity activity = open(BUNDLE).get();
        // The dialog must be showing so that the handler can be seen closing it.
        activity.progressDialog.show();

        // A response tagged with another request type is ignored and the dialog stays open.
        activity.onResponse("{}", "other");
        assertTrue(activity.progressDialog.isShowing());

        // Counts the lines under the tag the handler logs with, to show that exactly one error
        // line is added.
        int logged = ShadowLog.getLogsForTag("").size();
        activity.onResponse("{}", "");
        // Handled: the progress dialog closes; the hidden charset makes parsing fail, and the error
        // that follows is logged instead of a dialog.
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(logged + 1, ShadowLog.getLogsForTag("").size());
        // The alert itself stops at its hidden colour.
        assertThrows(StringIndexOutOfBoundsException.class, () -> activity.showAlert("msg", "url"));
    }

    @Test
    public void confirmationButtons() {
        SettingsMenuActivity activity = open(BUNDLE).get();
        // The kind 8 listener reads downloadUrl only when clicked, so the value set here is what
        // opens.
        activity.downloadUrl = "https://example.org/file";
        // dialog_two supplies okDialogButton and cancelDialogButton, which the listeners attach
        // to.
        View view = View.inflate(activity, R.layout.dialog_two, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        Button ok = view.findViewById(R.id.okDialogButton);
        Button cancel = view.findViewById(R.id.cancelDialogButton);
        ok.setOnClickListener(new DialogClickListener(activity, dialog, 8));
        cancel.setOnClickListener(new DialogClickListener(activity, dialog, 9));

        dialog.show();
        // Kind 9 only dismisses, so no activity is recorded.
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.show();
        // Kind 8 dismisses, then opens downloadUrl with ACTION_VIEW.
        ok.performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/file", opened.getDataString());

        // Kind 5 opens its own url argument, here by calling onClick directly.
        new DialogClickListener(activity, "https://example.org/quit", dialog, 5).onClick(ok);
        assertEquals("https://example.org/quit", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void receiversFollowTheScreen() {
        ActivityController<SettingsMenuActivity> controller = open(BUNDLE);
        SettingsMenuActivity activity = controller.get();
        // The in-app receiver and the NetworkMonitor callback are both in place after startup.
        assertTrue(registered(activity.orderedReceiver));
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        assertTrue(shadowOf(cm).getNetworkCallbacks().stream().anyMatch(c -> c instanceof NetworkMonitor));

        // Destroy must leave neither receiver the screen registered.
        controller.pause().stop().destroy();
        assertFalse(registered(activity.receiver));
        assertFalse(registered(activity.orderedReceiver));
    }

    @Test
    public void inAppBroadcastRebuildsTheMenu() {
        ActivityController<SettingsMenuActivity> controller = open(BUNDLE);
        SettingsMenuActivity activity = controller.get();
        // As once connected: the system receiver is gone, and onDestroy must not unregister it again.
        activity.unregisterReceiver(activity.receiver);
        activity.receiverUnregistered = true;
        GridView grid = activity.findViewById(R.id.menu_grid);
        Object adapter = grid.getAdapter();

        // Setting the package keeps the broadcast inside the app, which the in-app receiver's
        // not-exported registration accepts.
        app.sendBroadcast(new Intent("").setPackage(app.getPackageName()));
        // Delivery is queued on the main looper; idling runs kind 0, which rebuilds the menu.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(adapter, grid.getAdapter());
        // receiverUnregistered is true here, so onDestroy skips the system receiver already
        // removed above.
        controller.pause().stop().destroy();
    }

    @Test
    public void activeStateFollowsTheLifecycle() {
        ActivityController<SettingsMenuActivity> controller = open(BUNDLE);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // assertSame works because autoboxing goes through Boolean.valueOf, which returns the
        // shared TRUE and FALSE constants.
        assertSame(Boolean.TRUE, tracker.activeScreens.get(""));
        // Each stop or destroy leaves false and each resume leaves true, overwriting the single
        // entry for this screen.
        controller.pause().stop();
        assertSame(Boolean.FALSE, tracker.activeScreens.get(""));
        controller.restart().resume();
        assertSame(Boolean.TRUE, tracker.activeScreens.get(""));
        controller.pause().stop().destroy();
        assertSame(Boolean.FALSE, tracker.activeScreens.get(""));
    }

    private int barsBehaviourOnFocus(Boolean keepBars) {
        // null leaves keep_system_bars unset, so the screen falls back to its default for that
        // setting.
        if (keepBars != null) {
            prefs.edit().putBoolean("keep_system_bars", keepBars).commit();
        }
        ActivityController<SettingsMenuActivity> controller = open(BUNDLE);
        // Full-screen setup runs when the window gains focus, so the behaviour is read only after
        // this call.
        controller.windowFocusChanged(true);
        return controller.get().getWindow().getInsetsController().getSystemBarsBehavior();
    }

    @Test
    public void fullScreenOnFocus() {
        // Unset: the screen applies the swipe behaviour through WindowInsetsHelper.
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, barsBehaviourOnFocus(null));
    }

    @Test
    public void systemBarOptionKeepsTheBars() {
        // Set to true: the controller reports BEHAVIOR_DEFAULT rather than the swipe behaviour.
        assertEquals(WindowInsetsController.BEHAVIOR_DEFAULT, barsBehaviourOnFocus(true));
    }
}
