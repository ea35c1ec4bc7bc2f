package com.dalmevio.chow.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's record database "chow.db" and makes sure a table exists for each record class it
 * was given. Tables of other record classes are made on their first use (see SugarRecord).
 */
public class SugarDb<T extends SugarRecord<?>> extends SQLiteOpenHelper {

    static final String DB_NAME = "chow.db";
    static final int DB_VERSION = 8;

    private final Class<T>[] mClasses;

    public SugarDb(Context context, Class<T>... classes) {
        super(context, DB_NAME, null, DB_VERSION);
        mClasses = classes;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are kept; missing tables and columns are added when the database opens.
        createTables(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        if (mClasses == null) {
            return;
        }
        for (Class<T> clazz : mClasses) {
            SugarRecord.ensureTable(db, clazz);
        }
    }
}
