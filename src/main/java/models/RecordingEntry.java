/*
 * Holds one recording's date text, as DatabaseHelper.getAll reads it from the date column.
 */
package models;

/**
 * One stored recording.
 */
public class RecordingEntry {
    public String date;

    public RecordingEntry(String date) {
        this.date = date;
    }
}
