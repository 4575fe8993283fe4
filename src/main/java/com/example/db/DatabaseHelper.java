/*
 * Keeps the user's saved jobs in a single SQLite table keyed by job id. JobDetailsActivity checks,
 * inserts and deletes rows through it, and getFavourite reads them all back as ItemJob objects.
 * Each method reaches the database through SQLiteOpenHelper, which creates the table on first use.
 */
package com.example.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.item.ItemJob;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "jobsinuk.db";
    /**
     * Raising this runs onUpgrade, which drops and recreates the table, so saved jobs are lost.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FAVOURITE_NAME = "favourite";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT, date and salary included; id is the primary key, so there is at
        // most one row per job.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITE_NAME + " (id TEXT PRIMARY KEY, title TEXT, company_name TEXT, date TEXT,"
                + " designation TEXT, location TEXT, city TEXT, salary TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE_NAME);
        onCreate(db);
    }

    public boolean getFavouriteById(String id) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITE_NAME, new String[]{"id"}, "id=?",
                new String[]{id}, null, null, null)) {
            // True when a row with this id exists; try-with-resources closes the cursor on return.
            return cursor.getCount() > 0;
        }
    }

    public void removeFavouriteById(String id) {
        getWritableDatabase().delete(TABLE_FAVOURITE_NAME, "id=?", new String[]{id});
    }

    /**
     * Inserting an id that already exists breaks the primary key; SQLiteDatabase.insert then
     * returns -1 and adds nothing.
     */
    public void addFavourite(String table, ContentValues values, String nullColumnHack) {
        getWritableDatabase().insert(table, nullColumnHack, values);
    }

    // the saved jobs, newest saved first
    public ArrayList<ItemJob> getFavourite() {
        ArrayList<ItemJob> list = new ArrayList<>();
        // A null column list reads every column, and rowid grows with each insert, which gives the
        // order.
        try (Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITE_NAME, null, null, null, null, null, "rowid DESC")) {
            while (cursor.moveToNext()) {
                ItemJob objItem = new ItemJob();
                // Columns are looked up by name, so their order in the table does not matter; a
                // missing column throws IllegalArgumentException.
                objItem.setId(cursor.getString(cursor.getColumnIndexOrThrow("id")));
                objItem.setJobName(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                objItem.setJobCompanyName(cursor.getString(cursor.getColumnIndexOrThrow("company_name")));
                objItem.setJobDate(cursor.getString(cursor.getColumnIndexOrThrow("date")));
                objItem.setJobDesignation(cursor.getString(cursor.getColumnIndexOrThrow("designation")));
                objItem.setJobAddress(cursor.getString(cursor.getColumnIndexOrThrow("location")));
                objItem.setJobCity(cursor.getString(cursor.getColumnIndexOrThrow("city")));
                objItem.setJobSalary(cursor.getString(cursor.getColumnIndexOrThrow("salary")));
                list.add(objItem);
            }
        }
        return list;
    }
}
