/*
 * SQLite helper for a single history table of calls and messages, with every value stored as text
 * except the integer id. getRecords turns each row into a CallRecord, insertRecord adds one
 * without an id, and clearRecords and deleteRecord remove all rows or one row by id.
 */
package com.ralvovo.call.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class HistoryDatabase extends SQLiteOpenHelper {


    public HistoryDatabase(Context context) {
        super(context, "FakeCall", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_HISTORY_TABLE = "CREATE TABLE " + "history" + "("
                + "id" + " INTEGER PRIMARY KEY," + "name" + " TEXT,"
                + "phone_number" + " TEXT," + "phone_time" + " TEXT," + "phone_date" + " TEXT," + "message" + " TEXT," + "type" + " TEXT" + ")";
        db.execSQL(CREATE_HISTORY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades drop the table and recreate it empty, so every stored record is lost.
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }

    public ArrayList<CallRecord> getRecords(){

        ArrayList<CallRecord> records = new ArrayList<CallRecord>();

        SQLiteDatabase db = getWritableDatabase();

        String selectQuery = "SELECT  * FROM history";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // An empty table makes moveToFirst return false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                CallRecord call = new CallRecord();
                // Columns are read by position, in the order the CREATE statement declares them:
                // id, name, phone_number, phone_time, phone_date, message, type.
                call.setId(cursor.getString(0));
                call.setName(cursor.getString(1));
                call.setPhoneNumber(cursor.getString(2));
                call.setPhoneTime(cursor.getString(3));
                call.setDate(cursor.getString(4));
                call.setMessage(cursor.getString(5));
                call.setType(cursor.getString(6));

                records.add(call);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return records;
    }
    public void insertRecord(CallRecord record) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        // No id is put here, so SQLite assigns the INTEGER PRIMARY KEY value for the new row.
        values.put("name", record.getName());
        values.put("phone_number", record.getPhoneNumber());
        values.put("phone_time", record.getPhoneTime());
        values.put("phone_date", record.getDate());
        values.put("type", record.getType());
        values.put("message", record.getMessage());

        db.insert("history", null, values);
        db.close();
    }

    public void clearRecords() {
        SQLiteDatabase db = getWritableDatabase();

        // Removes every row but keeps the table itself.
        db.execSQL("DELETE FROM history");
    }

    public void deleteRecord(CallRecord record) {
        SQLiteDatabase db = getWritableDatabase();

        // The id string is matched against the id column, and only that row is deleted.
        db.delete("history", "id=?", new String[] { String.valueOf(record.getId()) });
    }

}
