/*
 * Opens history.db at version 1 and, on first creation, makes the visited_pages table with text
 * columns title, link and time.
 */
package app.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDatabaseHelper extends SQLiteOpenHelper {
    public SQLiteDatabase db;

    public HistoryDatabaseHelper(Context context) {
        super(context, "history.db", null, 1);
        // Opening here runs onCreate on first use, so db is ready once construction ends.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE visited_pages (title TEXT, link TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
