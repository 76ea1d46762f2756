/*
 * Keeps recordings in one SQLite table with two text columns, name and date. getAll returns the
 * dates filed under one name, in the order the cursor yields them.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import models.RecordingEntry;

/**
 * The recordings database: each row is a recording's date filed under a name.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, int version) {
        super(context, "recordings.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or uniqueness constraint, so the same name and date can be stored twice,
        // and getAll then returns both.
        db.execSQL("CREATE TABLE recordings (name TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version upgrade drops every stored recording instead of migrating it.
        db.execSQL("DROP TABLE IF EXISTS recordings");
        onCreate(db);
    }

    public ArrayList<RecordingEntry> getAll(String name) {
        ArrayList<RecordingEntry> entries = new ArrayList<>();
        // The name is bound as a parameter, so quotes in it need no escaping. Try-with-resources
        // closes the cursor even if reading a row throws.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT date FROM recordings WHERE name = ?",
                new String[]{name})) {
            while (cursor.moveToNext()) {
                entries.add(new RecordingEntry(cursor.getString(0)));
            }
        }
        return entries;
    }
}
