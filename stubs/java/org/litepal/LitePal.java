/*
 * Stand-in for the LitePal library (org.litepal), which no registry serves.
 * Only the members the app calls; rows are kept in SQLite through android.database.sqlite.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    private static final String DATABASE_NAME = "litepal.db";

    private static Context context;

    private static SQLiteOpenHelper helper;

    /**
     * Keeps the application context; the database is opened on first use.
     */
    public static void initialize(Context appContext) {
        synchronized (LitePal.class) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
            // A new context (a new process or application) opens its own database afresh.
            if (helper != null) {
                helper.close();
                helper = null;
            }
        }
        ModelTable.forgetTables();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not been called");
            }
            helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are made per model class when a class is first used.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * conditions[0] is the where clause with ? placeholders, the rest are its values.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * Deletes the row of the model class with this id and returns the number of rows deleted.
     */
    public static int delete(Class<?> modelClass, long id) {
        ModelTable table = ModelTable.of(modelClass);
        return getDatabase().delete(table.quotedName(), ModelTable.ID_COLUMN + " = ?",
                new String[]{String.valueOf(id)});
    }
}
