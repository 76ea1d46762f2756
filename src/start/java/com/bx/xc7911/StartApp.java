/*
 * Runs one Robolectric test method from a plain main. The arguments reach it through the
 * start.values system property, joined by newlines, and are stored as preference strings before
 * the screen is built. Once the screen settles, it prints each grid cell's text, whether the
 * network image shows and whether the screen is finishing, then renders the decor view to a PNG.
 * The exit code is 0 only when the method passes.
 */
package com.bx.xc7911;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bx.xc7911.util.Config;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android would: the manifest's application first, then
 * SettingsMenuActivity through create, start and resume. Each argument KEY=VALUE is stored in the
 * app's preferences first, as its earlier screens would leave it. Prints what the screen shows and
 * draws it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] args) {
        // A system property carries the arguments because JUnit creates the test instance itself
        // and has no way to hand them to it.
        System.setProperty("start.values", String.join("\n", args));
        // Request.method runs only open, under the RobolectricTestRunner named by @RunWith.
        Result result = new JUnitCore().run(Request.method(StartApp.class, "open"));
        for (Failure failure : result.getFailures()) {
            System.out.println("The app stopped: " + failure.getException());
            failure.getException().printStackTrace(System.out);
        }
        // Exit status is 0 when open passed and 1 when it failed or threw.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void open() throws Exception {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).edit();
        for (String pair : System.getProperty("start.values").split("\n")) {
            // Only the first '=' splits, so A=b=c stores b=c under A.
            int split = pair.indexOf('=');
            // An argument with no '=' is skipped.
            if (split >= 0) {
                editor.putString(pair.substring(0, split), pair.substring(split + 1));
            }
        }
        // commit writes synchronously, so the values are stored before the activity reads them in
        // onCreate.
        editor.commit();

        // setup drives create, start, postCreate, resume and visible.
        SettingsMenuActivity activity = Robolectric.buildActivity(SettingsMenuActivity.class).setup().get();
        // Drains main-looper tasks posted during startup before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(R.id.menu_grid);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh cell, so this reads the adapter's
            // text rather than the child on screen.
            System.out.println("cell " + (i + 1) + ": " + ((TextView) adapter.getView(i, null, grid)).getText());
        }
        View networkImage = activity.findViewById(R.id.network_image);
        System.out.println("network image: " + (networkImage.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("finished: " + activity.isFinishing());

        View screen = activity.getWindow().getDecorView();
        // The decor view has a size only after visible() has attached and laid it out; a zero
        // width or height would make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; if target does not exist, the
        // stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn: target/screen.png");
    }
}
