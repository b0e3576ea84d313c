/*
 * Provides one process-wide Room database, exposing a shayri DAO and a category-shayri DAO.
 * getDatabaseInstance creates it lazily from the application context and returns the same instance
 * on every later call. The database allows queries on the main thread and drops and rebuilds its
 * tables when the schema version changes without a migration.
 */
package com.vallerel.urdushayari.editor.social.room.db;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.vallerel.urdushayari.editor.social.room.dao.CategoryShayriDao;
import com.vallerel.urdushayari.editor.social.room.dao.ShayriDao;

public abstract class UrduShayriDB extends RoomDatabase {
    private static final String DB_NAME = "WARecoverDB";
    private static UrduShayriDB sInstance;

    public abstract ShayriDao getShayriDao();

    public abstract CategoryShayriDao geCategoryShayriDao();

    public static UrduShayriDB getDatabaseInstance(final Context context) {
        if (sInstance == null) {
            synchronized (UrduShayriDB.class) {
                // The second null check inside the class lock stops two threads that both passed
                // the outer check from each building an instance.
                if (sInstance == null) {
                    // The application context keeps the singleton from holding on to an activity.
                    // The onCreate callback fires only when the database file is first created,
                    // not on later opens, so the PopulateDbAsync task starts at most once per
                    // fresh database.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), UrduShayriDB.class, DB_NAME).allowMainThreadQueries().fallbackToDestructiveMigration().addCallback(new RoomDatabase.Callback() {
                        @Override
                        public void onCreate(SupportSQLiteDatabase db) {
                            super.onCreate(db);
                            new PopulateDbAsync().execute();
                        }
                    }).build();
                }
            }
        }
        return sInstance;
    }

    private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {
        PopulateDbAsync() {
        }

        @Override
        protected Void doInBackground(final Void... params) {
            return null;
        }


    }
}
