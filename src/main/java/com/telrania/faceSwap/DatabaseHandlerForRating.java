/*
 * Stores rating records in a local SQLite database named "ratings" with one table, rateme, holding
 * an integer id and a text name. Each method opens its own handle through SQLiteOpenHelper, which
 * runs onCreate to build the table on first access. Rows and RateDatabase objects are converted by
 * column position, with id first and name second.
 */
package com.telrania.faceSwap;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandlerForRating extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "ratings";
    private static final String TABLE_RATE = "rateme";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";

    public DatabaseHandlerForRating(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase database) {
        // Because id is declared INTEGER PRIMARY KEY, SQLite treats it as the row id and fills it
        // in itself when an insert leaves it out.
        database.execSQL("CREATE TABLE rateme(id INTEGER PRIMARY KEY,name TEXT )");
    }

    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {
    }

    public void addContact(RateDatabase rateDatabase) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the name is written, so the stored id comes from SQLite, not from
        // rateDatabase.getID().
        values.put(KEY_NAME, rateDatabase.getName());
        writableDatabase.insert(TABLE_RATE, null, values);
        writableDatabase.close();
    }

    public int updateContact(RateDatabase rateDatabase) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, rateDatabase.getName());
        // Returns how many rows matched the id, so 0 means no row with that id existed.
        return writableDatabase.update(TABLE_RATE, values, "id = ?", new String[]{String.valueOf(
                rateDatabase.getID())});
    }

    public RateDatabase getContact(int id) {
        Cursor cursor = getReadableDatabase().query(TABLE_RATE, new String[]{KEY_ID, KEY_NAME},
                "id=?", new String[]{String.valueOf(id)}, null, null, null, null);
        if (!cursor.moveToFirst()) {
            // No row has that id.
            cursor.close();
            return null;
        }
        // Column 0 is id and column 1 is name, in the order given in the projection above.
        RateDatabase rateDatabase = new RateDatabase(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1));
        cursor.close();
        return rateDatabase;
    }

    public List<RateDatabase> getAllContacts() {
        List<RateDatabase> contactList = new ArrayList<>();
        // SELECT * yields columns in table order, id then name, which the index reads below rely
        // on; an empty table skips the loop and returns an empty list.
        Cursor cursor = getWritableDatabase().rawQuery("SELECT  * FROM rateme", null);
        if (cursor.moveToFirst())
            do {
                RateDatabase rateDatabase = new RateDatabase();
                rateDatabase.setID(Integer.parseInt(cursor.getString(0)));
                rateDatabase.setName(cursor.getString(1));
                contactList.add(rateDatabase);
            }
            while (cursor.moveToNext());
        cursor.close();
        return contactList;
    }

    public int getContactsCount() {
        // Counts by running the full query and asking the cursor for its row count.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT  * FROM rateme", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
