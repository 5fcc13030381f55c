/*
 * Version 1 with a null cursor factory, so the default cursors are used, and the table is created
 * on first open.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The report queue's database: one table "reports" of serialized reports, each under its row id.
 */
public final class ReportDatabaseHelper extends SQLiteOpenHelper {

    public ReportDatabaseHelper(Context context, String databaseName) {
        super(context, databaseName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops row ids from being reused after deletes, so ids grow with insertion
        // order.
        db.execSQL("CREATE TABLE reports (_id INTEGER PRIMARY KEY AUTOINCREMENT, report TEXT NOT NULL)");
    }

    /**
     * Empty because, with the version fixed at 1, there is no older schema to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
