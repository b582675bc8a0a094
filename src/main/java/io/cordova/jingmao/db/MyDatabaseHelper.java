/*
 * SQLiteOpenHelper subclass that creates a userInfo table and a historyInfo table when a database
 * file is first created; every column is TEXT, so ids and clickTime are stored as strings.
 */
package io.cordova.jingmao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One helper for every database file; each file gets both tables.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

    public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file is first created, so edits here do not reach
        // existing files.
        db.execSQL("create table userInfo (userId TEXT, content TEXT)");
        db.execSQL("create table historyInfo (userId TEXT, appId TEXT, content TEXT, clickTime TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
