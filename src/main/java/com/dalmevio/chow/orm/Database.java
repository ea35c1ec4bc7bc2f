/*
 * Builds a SugarDb helper for the given record classes and opens one writable SQLiteDatabase
 * lazily, which later getDB calls reuse.
 */
package com.dalmevio.chow.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class Database {
     private SugarDb sugarDb;
    private SQLiteDatabase sqLiteDatabase;

    public <T extends SugarRecord<?>> Database(Context context, Class<T>... clazz){
        sugarDb = new SugarDb<>(context, clazz);
    }

    /**
     * Being synchronized means two threads making the first call together open only one handle.
     */
    public synchronized SQLiteDatabase getDB(){
        if (sqLiteDatabase == null){
            sqLiteDatabase = sugarDb.getWritableDatabase();
        }
        return sqLiteDatabase;
    }
}
