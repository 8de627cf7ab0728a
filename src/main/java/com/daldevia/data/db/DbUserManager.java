/*
 * Each manager takes the application's DatabaseHelper from the given context and runs one SQL
 * statement per method against ny_shopping_car_goods. Rows are matched by goods_id for update and
 * single delete, and by mchid for bulk delete and query. initDatabase builds a new manager on
 * every call and keeps no instance of its own.
 */
package com.daldevia.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daldevia.app.NyApplication;
import com.daldevia.data.db.dbbean.ShoppingCarGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * The dish cart kept per merchant in ny_shopping_car_goods, one row per dish with its quantity.
 */
public class DbUserManager {
    private DatabaseHelper mOpenHelper;

    private DbUserManager(Context context) {
        // The application context is cast to NyApplication, so a context whose application is
        // another class throws ClassCastException here.
        mOpenHelper = ((NyApplication) context.getApplicationContext()).getmOpenHelper();
    }

    public static DbUserManager initDatabase(Context context) {
        return new DbUserManager(context);
    }

    /**
     * Always inserts a new row, even when this goodsId is already in the cart; adding more of a
     * saved dish through this method makes the query return that dish twice, so use
     * updateShoppingCarGoodsByGoodsID for it instead.
     */
    public void addShoppingCarGoods(long mchid, String goodsName, String goodsPrice, String goodsNum, long goodsId) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.COLUMN_MCHID, mchid);
        values.put(DatabaseHelper.COLUMN_GOODS_NAME, goodsName);
        values.put(DatabaseHelper.COLUMN_GOODS_PRICE, goodsPrice);
        values.put(DatabaseHelper.COLUMN_GOODS_NUM, goodsNum);
        values.put(DatabaseHelper.COLUMN_GOODS_ID, goodsId);
        db.insert(DatabaseHelper.TABLE_SHOPPING_CAR_GOODS, null, values);
    }

    public void updateShoppingCarGoodsByGoodsID(long goodsId, int goodsNum) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The count is stored as text, matching the TEXT column and the String that
        // addShoppingCarGoods takes, so 3 is saved as "3".
        values.put(DatabaseHelper.COLUMN_GOODS_NUM, String.valueOf(goodsNum));
        // The filter is goods_id alone, so when two merchants' carts hold the same goodsId, both
        // rows change; a count of 0 is written as it is, and the row is not removed.
        db.update(DatabaseHelper.TABLE_SHOPPING_CAR_GOODS, values,
                DatabaseHelper.COLUMN_GOODS_ID + " = ?", new String[]{String.valueOf(goodsId)});
    }

    public void deleteShoppingCarGoodsByGoodsID(long goodsId) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.delete(DatabaseHelper.TABLE_SHOPPING_CAR_GOODS,
                DatabaseHelper.COLUMN_GOODS_ID + " = ?", new String[]{String.valueOf(goodsId)});
    }

    /**
     * Removes every dish row of one merchant and leaves other merchants' rows as they are.
     */
    public void deleteShoppingCarGoodsByMchid(long mchid) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.delete(DatabaseHelper.TABLE_SHOPPING_CAR_GOODS,
                DatabaseHelper.COLUMN_MCHID + " = ?", new String[]{String.valueOf(mchid)});
    }

    /**
     * Returns the merchant's saved dishes in the order they were first added; empty when none.
     */
    public List<ShoppingCarGoods> queryShoppingCarGoodsByMchid(long mchid) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // Sorting by _id ascending keeps first-added order, since AUTOINCREMENT ids only grow and
        // updating a row keeps its _id.
        Cursor cursor = db.query(DatabaseHelper.TABLE_SHOPPING_CAR_GOODS,
                new String[]{DatabaseHelper.COLUMN_ID, DatabaseHelper.COLUMN_MCHID, DatabaseHelper.COLUMN_GOODS_NAME,
                        DatabaseHelper.COLUMN_GOODS_PRICE, DatabaseHelper.COLUMN_GOODS_NUM, DatabaseHelper.COLUMN_GOODS_ID},
                DatabaseHelper.COLUMN_MCHID + " = ?", new String[]{String.valueOf(mchid)},
                null, null, DatabaseHelper.COLUMN_ID + " ASC");
        List<ShoppingCarGoods> goodsList = new ArrayList<ShoppingCarGoods>();
        while (cursor.moveToNext()) {
            // Indexes 0 to 5 follow the projection array above, not the table's column order, so
            // the two must be changed together.
            goodsList.add(new ShoppingCarGoods(cursor.getLong(0), cursor.getLong(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getLong(5)));
        }
        cursor.close();
        return goodsList;
    }
}
