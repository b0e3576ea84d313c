/*
 * Opens one app-wide SQLite database through a lazily created singleton. The single words table is
 * created the first time the database is made, and insertData_words appends rows to it.
 */
package com.vallerel.urdushayari.editor.social.utils.KeyboardUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The store of what is typed on the custom text keyboard, one row per entry.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "keyboard_words.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_WORDS = "words";
    private static final String COLUMN_WORD = "word";
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * synchronized stops two threads from each creating a helper. The application context is kept
     * so that no activity is held by the static instance.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id AUTOINCREMENT gives every row its own id, so typing the same word twice stores two
        // rows.
        db.execSQL("CREATE TABLE " + TABLE_WORDS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_WORD + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertData_words(String word) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_WORD, word);
        // The first call to getWritableDatabase creates the file, running onCreate before the
        // insert.
        getWritableDatabase().insert(TABLE_WORDS, null, values);
    }
}
