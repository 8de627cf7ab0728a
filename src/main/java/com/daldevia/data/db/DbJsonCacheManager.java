/*
 * Keeps ny_json_cache behind a lazily made singleton: saveJsonByKey writes one row per key, and
 * queryJsonCacheByKey reads that row back as a NyJsonCache. It holds no database handle of its own
 * and fetches the helper through NyApplication on every call.
 */
package com.daldevia.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daldevia.app.NyApplication;
import com.daldevia.data.db.dbbean.NyJsonCache;

/**
 * Keeps the last JSON response per key in ny_json_cache, so presenters can show it when a request
 * fails. Saving a key again replaces its value.
 */
public class DbJsonCacheManager {
    private static DbJsonCacheManager instance;

    private DbJsonCacheManager() {
    }

    /**
     * synchronized so two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized DbJsonCacheManager getInstance() {
        if (instance == null) {
            instance = new DbJsonCacheManager();
        }
        return instance;
    }

    private DatabaseHelper getHelper() {
        return NyApplication.getIntstance().getmOpenHelper();
    }

    public void saveJsonByKey(String key, String json) {
        SQLiteDatabase db = getHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.COLUMN_JSON_KEY, key);
        values.put(DatabaseHelper.COLUMN_JSON_VALUE, json);
        // CONFLICT_REPLACE makes a second save under an existing key replace the row rather than
        // fail, because json_key is UNIQUE.
        db.insertWithOnConflict(DatabaseHelper.TABLE_JSON_CACHE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns null when nothing was saved under the key.
     */
    public NyJsonCache queryJsonCacheByKey(String key) {
        SQLiteDatabase db = getHelper().getReadableDatabase();
        Cursor cursor = db.query(DatabaseHelper.TABLE_JSON_CACHE,
                new String[]{DatabaseHelper.COLUMN_JSON_KEY, DatabaseHelper.COLUMN_JSON_VALUE},
                DatabaseHelper.COLUMN_JSON_KEY + " = ?", new String[]{key}, null, null, null);
        NyJsonCache nyJsonCache = null;
        // Only the first row is read; the UNIQUE key allows at most one.
        if (cursor.moveToFirst()) {
            nyJsonCache = new NyJsonCache(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        return nyJsonCache;
    }
}
