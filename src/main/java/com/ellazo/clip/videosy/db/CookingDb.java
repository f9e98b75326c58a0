/*
 * Keeps the saved recipes in one SQLite table through a single helper shared by the whole process.
 * getInstance creates that helper lazily from the application context. insert writes a Collect and
 * stores the generated row id back on it, searAll rebuilds Collect objects in id order, and delete
 * removes a row by that id. A Collect must therefore have gone through insert or searAll before
 * delete can match its row.
 */
package com.ellazo.clip.videosy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ellazo.clip.videosy.entity.Collect;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved recipes, one row per Collect, in the order they were added.
 */
public class CookingDb extends SQLiteOpenHelper {
    private static final String TABLE = "collect";
    /**
     * The one shared helper; the tests set this field back to null so that each test builds a new
     * one.
     */
    private static CookingDb instance;

    public static synchronized CookingDb getInstance(Context context) {
        if (instance == null) {
            // The application context lets the singleton outlive any activity without holding that
            // activity.
            instance = new CookingDb(context.getApplicationContext());
        }
        return instance;
    }

    private CookingDb(Context context) {
        // Schema version 1; onCreate runs only when the database file does not exist yet.
        super(context, "cooking.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses a deleted id, so ordering by _id gives
        // the order of insertion.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, cook_id TEXT, name TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Collect> searAll() {
        List<Collect> list = new ArrayList<>();
        // try-with-resources closes the cursor even if a column lookup throws; an empty table
        // gives an empty list, never null.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                Collect collect = new Collect();
                collect.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                collect.setCookId(cursor.getString(cursor.getColumnIndexOrThrow("cook_id")));
                collect.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                collect.setImage(cursor.getString(cursor.getColumnIndexOrThrow("image")));
                list.add(collect);
            }
        }
        return list;
    }

    public void insert(Collect collect) {
        ContentValues values = new ContentValues();
        values.put("cook_id", collect.getCookId());
        values.put("name", collect.getName());
        values.put("image", collect.getImage());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; either value
        // becomes the Collect's id.
        collect.setId(getWritableDatabase().insert(TABLE, null, values));
    }

    public void delete(Collect collect) {
        // Matches only on _id; a Collect still holding the default id 0 matches no row, because
        // AUTOINCREMENT ids start at 1.
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(collect.getId())});
    }
}
