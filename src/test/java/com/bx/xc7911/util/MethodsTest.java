/*
 * Exercises the static helpers in Methods under Robolectric, one area per test: date text and
 * comparisons, durations, file deletion, encoding, device facts, storage, stored preferences,
 * record times, the recording check and the message dialog. Many assertions pin the value a helper
 * returns when its built-in pattern or name reads nothing, and others pin the exception that stops
 * it. Preferences are fresh in every test, and the deletion trees live in a temporary folder.
 */
package com.bx.xc7911.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.bx.xc7911.CategoriesActivity;
import com.bx.xc7911.R;
import com.bx.xc7911.SplashActivity;

import database.DatabaseHelper;
import models.RecordingEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Hidden strings come back empty: date patterns, units, algorithm and service names are all "".
 * These tests check what the helpers compute from their input around that.
 */
@RunWith(RobolectricTestRunner.class)
public class MethodsTest {
    /**
     * Long, so that 30 * DAY in dateComparison, 2,592,000,000 ms, does not overflow int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE);

    private SplashActivity splash() {
        // A fully set-up SplashActivity supplies the Activity that some helpers take.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void dateText() {
        // Calendar.MONTH is zero-based, so January gives 1 after adding one.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), Methods.getCurrentMonth());
        // An unreadable date gives back its first ten characters.
        assertEquals("2024-01-02", Methods.addHoursToDateString(2, "2024-01-02 10:00"));
        // Each end is a date part, the separator, then the value's second part.
        assertArrayEquals(new String[]{"b", "b"}, Methods.getTimeRange(3, "ab"));
        // With a valid pattern but text that does not parse, the helper returns its no-result
        // value; the invalid pattern qq in dateTextErrors throws instead.
        assertEquals("", Methods.reformatDateWithPattern(app, "not a date", "yyyy-MM-dd"));
        // Non-numeric millis are caught here, unlike formatEpochSeconds and formatTimestamp, which
        // throw NumberFormatException.
        assertEquals("", Methods.formatMillisDate("not a number"));
        // An unreadable date gives "", as reformatDateWithPattern does.
        assertEquals("", Methods.reformatDate("not a date"));
        assertEquals("", Methods.reformatDateAlternate("not a date"));
        assertEquals("", Methods.normalizeDate("not a date"));
        assertEquals("", Methods.reformatNormalizedDate("not a date"));
        assertEquals("", Methods.reformatNormalizedDateAlternate("not a date"));
        // So does convertToLocalTime, with no source zone stored.
        assertEquals("", Methods.convertToLocalTime("not a date"));
    }

    @Test
    public void dateTextErrors() {
        // Non-numeric input reaches number parsing unguarded and throws NumberFormatException.
        assertThrows(NumberFormatException.class, () -> Methods.formatEpochSeconds("soon"));
        assertThrows(NumberFormatException.class, () -> Methods.formatTimestamp("soon"));
        // A four-character date cannot give up ten characters, so the fallback in dateText throws
        // StringIndexOutOfBoundsException here.
        assertThrows(StringIndexOutOfBoundsException.class, () -> Methods.addHoursToDateString(1, "2024"));
        // With "a" there is no second part to read, so the lookup throws
        // ArrayIndexOutOfBoundsException.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Methods.getTimeRange(1, "a"));
        // q is not a SimpleDateFormat pattern letter, so building the formatter throws
        // IllegalArgumentException before any parsing.
        assertThrows(IllegalArgumentException.class, () -> Methods.reformatDateWithPattern(app, "x", "qq"));
    }

    @Test
    public void dateComparison() {
        // A recording date that cannot be compared counts as within four days.
        assertTrue(Methods.isWithinFourDays(String.valueOf(System.currentTimeMillis() / 1000 + 30 * DAY / 1000)));
        // Nothing parses with the hidden pattern: the comparisons give their no-result value.
        assertEquals("", Methods.compareDateStrings("a", "b"));
        assertEquals("", Methods.compareDateTimes("a", "b"));
        assertEquals("", Methods.compareDateTimeWithSplit("a", "b"));
    }

    @Test
    public void durations() throws Exception {
        // Hours and minutes, joined with the (hidden, empty) units.
        assertEquals("12", Methods.formatDuration(3725));
        Date start = new Date(1_700_000_000_000L);
        // later is 1 day, 2 hours and 5 minutes after start.
        Date later = new Date(start.getTime() + DAY + (2 * 60 + 5) * 60 * 1000L);
        // Whole days are left out, so only the remainder counts: 2 × 60 + 5 = 125.
        assertEquals(125, Methods.minutesBetween(start, later));
        // With days counted: 1440 + 125 = 1565.
        assertEquals(1565, Methods.getMinutesDiffWithDays(start, later, new SimpleDateFormat("HH:mm")));
        // DAY / 48 is 30 minutes, so the span is 1 day and 150 minutes, or 26.5 hours, which
        // truncates to 26.
        assertEquals(26, Methods.hoursBetween(start, new Date(start.getTime() + DAY + DAY / 48 * 5)));
    }

    @Test
    public void negativeSpansFallBackToFixedInstants() {
        Date start = new Date(1_700_000_000_000L);
        // One hour before start gives a negative span.
        Date earlier = new Date(start.getTime() - 60 * 60 * 1000L);
        // The fixed instants are hidden and do not parse: both give 0.
        assertEquals(0, Methods.minutesBetween(start, earlier));
        assertEquals(0, Methods.getMinutesDiffWithDays(start, earlier, new SimpleDateFormat("HH:mm")));
    }

    private File tree() throws Exception {
        File root = folder.newFolder("tree");
        // Builds a nested tree, a/b/c.txt plus d.txt, so deletion has to recurse two levels.
        assertTrue(new File(root, "a/b").mkdirs());
        assertTrue(new File(root, "a/b/c.txt").createNewFile());
        assertTrue(new File(root, "d.txt").createNewFile());
        return root;
    }

    @Test
    public void files() throws Exception {
        File root = tree();
        // True when the whole tree, root included, is removed.
        assertTrue(Methods.deleteRecursive(root));
        assertFalse(root.exists());
        // A path that no longer exists gives false, as does null, instead of throwing.
        assertFalse(Methods.deleteRecursive(root));
        assertFalse(Methods.deleteRecursive(null));

        File other = tree();
        Methods.deleteOrThrow(other);
        assertFalse(other.exists());
        // deleteOrThrow throws FileNotFoundException on a missing path, where deleteRecursive
        // returns false.
        assertThrows(FileNotFoundException.class, () -> Methods.deleteOrThrow(other));
    }

    @Test
    public void localFile() throws Exception {
        // The hidden file name is empty, so the local file is the files directory itself, which
        // is not deleted while it holds a file.
        File inside = new File(app.getFilesDir(), "keep");
        assertTrue(inside.createNewFile());
        Methods.deleteLocalFile();
        assertTrue(inside.exists());
        // hasLocalFile still reports the directory as present.
        assertTrue(Methods.hasLocalFile());
    }

    @Test
    public void encodingAndHashing() {
        // Standard Base64 decoding, checked against the same constant the screen test stores.
        assertEquals("com.bx.xc7911", Methods.base64Decode("Y29tLmJ4LnhjNzkxMQ=="));
        // '*' is outside the Base64 alphabet, so decoding throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Methods.base64Decode("Y*"));
        // The hidden algorithm name is unknown.
        assertNull(Methods.hashHex("/some/path"));
        // Length 0 gives no characters, while length 4 throws IllegalArgumentException.
        assertEquals("", Methods.generateRandomString(0));
        assertThrows(IllegalArgumentException.class, () -> Methods.generateRandomString(4));

        SplashActivity activity = splash();
        prefs.edit().putString("", "abz").commit();
        // a is 97 and z is 122, so the stored abz maps to 97122: the codes of its first and last
        // characters joined.
        assertEquals("97122", Methods.getPrefKeyCode(activity));
        prefs.edit().putString("", "a").commit();
        // One character is both first and last, so 97 appears twice.
        assertEquals("9797", Methods.getPrefKeyCode(activity));
        prefs.edit().remove("").commit();
        // With the key removed, the helper reads null and throws NullPointerException.
        assertThrows(NullPointerException.class, () -> Methods.getPrefKeyCode(activity));
    }

    @Test
    public void deviceAndAppFacts() {
        SplashActivity activity = splash();
        // The label is compared with the app_name string resource: a match gives true and any
        // other label false.
        assertTrue(Methods.checkAppLabel(activity, app.getString(R.string.app_name)));
        assertFalse(Methods.checkAppLabel(activity, "Other"));
        // The size comes back as whole kilobytes in text, never negative here.
        assertTrue(Integer.parseInt(Methods.getImageSizeKb()) >= 0);
        // Robolectric's default configuration is portrait.
        assertFalse(Methods.isLandscape(activity));
        // A null activity is accepted and reported as having the permission.
        assertTrue(Methods.hasRequiredPermission((CategoriesActivity) null));
        // Every model holds the (empty) hidden name.
        assertTrue(Methods.isSpecialModel());
        // These stop at their hidden system service name.
        assertThrows(NullPointerException.class, () -> Methods.isNetworkConnected(activity));
        assertThrows(NullPointerException.class, () -> Methods.isNightMode(activity));
    }

    @Test
    public void storageInfo() {
        // 4096-byte blocks: 2048 MiB in all shows in GiB, 512 MiB free stays in MiB.
        ShadowStatFs.registerStats("/data", 512 * 1024, 128 * 1024, 128 * 1024);
        // The total figure 2 and the free figure 512 run together as 2512.
        assertEquals("2512", Methods.getStorageInfo("/data"));
    }

    @Test
    public void storedPreferences() {
        SplashActivity activity = splash();
        // No stored list gives an empty list, not null.
        assertTrue(Methods.loadSavedList(activity).isEmpty());
        prefs.edit().putString("", "[\"a\",\"b\"]").commit();
        // A JSON array string is parsed into its elements, in order.
        assertEquals(Arrays.asList("a", "b"), Methods.loadSavedList(activity));
        // The flag is false while the list value is stored, true for the value stored next, and
        // false again once the splash values are cleared.
        assertFalse(Methods.isPrefFlagSet(activity));
        prefs.edit().putString("", "").commit();
        assertTrue(Methods.loadSavedList(activity).isEmpty());
        assertTrue(Methods.isPrefFlagSet(activity));

        // The key is removed outright rather than blanked, so contains turns false.
        Methods.clearSplashPreferences(activity);
        assertFalse(prefs.contains(""));
        assertFalse(Methods.isPrefFlagSet(activity));
        prefs.edit().putString("", "x").commit();
        // clearPreferenceKeys removes the same key.
        Methods.clearPreferenceKeys(activity);
        assertFalse(prefs.contains(""));
    }

    @Test
    public void recordTimes() {
        // No stored zone id (under the same empty key) is measured against GMT, and the offset
        // (0, as the hidden pattern reads nothing) is stored.
        Methods.saveRecordTimes(app, "other");
        assertEquals("0", prefs.getString("", null));
        // Stored: only the fixed token overwrites it.
        prefs.edit().putString("", "5").commit();
        Methods.saveRecordTimes(app, "other");
        assertEquals("5", prefs.getString("", null));
        Methods.saveRecordTimes(app, "");
        assertEquals("0", prefs.getString("", null));
    }

    @Test
    public void recordingCheck() {
        // Version 3 creates the recordings table through onCreate when the database is first
        // opened.
        DatabaseHelper database = new DatabaseHelper(app, 3);
        for (String name : new String[]{"", "other"}) {
            ContentValues row = new ContentValues();
            row.put("name", name);
            row.put("date", "2024-01-02 10:00");
            // Two rows are filed under different names, so the name filter in getAll can be seen
            // picking one.
            database.getWritableDatabase().insert("recordings", null, row);
        }
        ArrayList<RecordingEntry> entries = database.getAll("");
        // Only the row under the queried name comes back, with its date text unchanged.
        assertEquals(1, entries.size());
        assertEquals("2024-01-02 10:00", entries.get(0).date);

        // The tracking setting set: nothing is checked or started.
        prefs.edit().putBoolean("", true).commit();
        // With the setting true, the helper returns before the database check, so no service is
        // started.
        Methods.checkAndStartRecording(app);
        assertNull(shadowOf(app).getNextStartedService());
        // Not set: the database is read, then the service check stops at its hidden service name.
        prefs.edit().putBoolean("", false).commit();
        assertThrows(NullPointerException.class, () -> Methods.checkAndStartRecording(app));
        // startServiceIfNotRunning fails the same way on its own, whatever class it is given.
        assertThrows(NullPointerException.class, () -> Methods.startServiceIfNotRunning(app, Object.class));
    }

    @Test
    public void messageDialog() {
        // It stops at its hidden background colour, before the dialog shows.
        assertThrows(StringIndexOutOfBoundsException.class, () -> Methods.showMessageDialog(splash(), "Saved"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
