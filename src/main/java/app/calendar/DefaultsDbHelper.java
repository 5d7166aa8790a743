/*
 * Stores calendar defaults as rows of four integer columns in a SQLite table named Defaults and
 * reads them back as CalendarSettings objects. loadDefaults opens the database, which lets
 * SQLiteOpenHelper run onCreate or onUpgrade first, then queries the table. If the query fails, it
 * creates the table and returns an empty list.
 */
package app.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class DefaultsDbHelper extends SQLiteOpenHelper {

    public DefaultsDbHelper(Context context, String name,
                            SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public ArrayList<CalendarSettings> loadDefaults() {
        ArrayList<CalendarSettings> rows = new ArrayList<>();
        // The writable handle is needed because the recovery path below may create the table.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;
        try {
            cursor = db.rawQuery("select * from Defaults", null);
        } catch (SQLiteException e) {
            // A failed query is taken to mean the table is missing. Creating it here lets the next
            // call find an empty table, while this call returns an empty list without reading.
            db.execSQL("CREATE TABLE Defaults (Lan INTEGER, HTp INTEGER, HAd INTEGER, FDW INTEGER)");
            return new ArrayList<>();
        }
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // Each column is read as text and parsed, so a null or non-numeric value
                    // throws NumberFormatException and the list is never returned.
                    int languageIndex = Integer.parseInt(cursor.getString(cursor.getColumnIndex("Lan")));
                    int hijriType = Integer.parseInt(cursor.getString(cursor.getColumnIndex("HTp")));
                    int hijriAdjust = Integer.parseInt(cursor.getString(cursor.getColumnIndex("HAd")));
                    int firstDayOfWeek = Integer.parseInt(cursor.getString(cursor.getColumnIndex("FDW")));
                    rows.add(new CalendarSettings(languageIndex, hijriType, hijriAdjust, firstDayOfWeek));
                    cursor.moveToNext();
                }
            }
        } finally {
            // The cursor is closed whether or not every row parses.
            cursor.close();
        }
        return rows;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Defaults (Lan INTEGER, HTp INTEGER, HAd INTEGER, FDW INTEGER)");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades take the upgrade path, so any version change in either direction drops the
        // table and discards every stored default.
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Defaults");
        onCreate(db);
    }
}
