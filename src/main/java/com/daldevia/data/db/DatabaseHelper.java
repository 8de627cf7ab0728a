/*
 * Creates and versions the app's SQLite file through SQLiteOpenHelper: onCreate makes the three
 * tables on first open, and onUpgrade drops all three and rebuilds them. Table and column names
 * are public constants, so the managers build their queries from the same strings. The
 * ny_shopping_cart columns, by contrast, are written out as literals, so their names and order
 * live only in onCreate.
 */
package com.daldevia.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one SQLite database. It holds the dish cart read by OrderDishesActivity.query
 * (ny_shopping_cart, read by column position), the cart rows kept by DbUserManager
 * (ny_shopping_car_goods) and the JSON responses kept by DbJsonCacheManager (ny_json_cache).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ny.db";
    /**
     * Raising DB_VERSION runs onUpgrade on existing installs, which drops every table and so loses
     * every saved cart row and cached JSON response.
     */
    private static final int DB_VERSION = 1;

    public static final String TABLE_SHOPPING_CART = "ny_shopping_cart";
    public static final String TABLE_SHOPPING_CAR_GOODS = "ny_shopping_car_goods";
    public static final String TABLE_JSON_CACHE = "ny_json_cache";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_MCHID = "mchid";
    public static final String COLUMN_GOODS_NAME = "goods_name";
    public static final String COLUMN_GOODS_PRICE = "goods_price";
    public static final String COLUMN_GOODS_NUM = "goods_num";
    public static final String COLUMN_GOODS_ID = "goods_id";
    public static final String COLUMN_JSON_KEY = "json_key";
    public static final String COLUMN_JSON_VALUE = "json_value";

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is fixed: OrderDishesActivity.query reads positions 1 to 15.
        db.execSQL("CREATE TABLE " + TABLE_SHOPPING_CART + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "mchid INTEGER, "
                + "count INTEGER, "
                + "price TEXT, "
                + "oprice TEXT, "
                + "olocalprice TEXT, "
                + "localprice TEXT, "
                + "itemid INTEGER, "
                + "catid INTEGER, "
                + "catname TEXT, "
                + "salecount INTEGER, "
                + "score TEXT, "
                + "feedbackrate TEXT, "
                + "indeximgurl TEXT, "
                + "name TEXT, "
                + "localname TEXT)");
        // These columns come from the constants; DbUserManager reads them back by the order of its
        // own projection array, not by their order in this table.
        db.execSQL("CREATE TABLE " + TABLE_SHOPPING_CAR_GOODS + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_MCHID + " INTEGER, "
                + COLUMN_GOODS_NAME + " TEXT, "
                + COLUMN_GOODS_PRICE + " TEXT, "
                + COLUMN_GOODS_NUM + " TEXT, "
                + COLUMN_GOODS_ID + " INTEGER)");
        // json_key is UNIQUE, so a second insert with the same key conflicts; with
        // CONFLICT_REPLACE, SQLite deletes the old row and inserts a new one that gets a fresh
        // _id.
        db.execSQL("CREATE TABLE " + TABLE_JSON_CACHE + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_JSON_KEY + " TEXT UNIQUE, "
                + COLUMN_JSON_VALUE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOPPING_CART);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOPPING_CAR_GOODS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JSON_CACHE);
        // onCreate runs after the drops so the rebuilt schema matches a fresh install; IF EXISTS
        // lets the drops succeed even when a table was never made.
        onCreate(db);
    }
}
