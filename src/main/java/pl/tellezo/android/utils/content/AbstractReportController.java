/*
 * Queues reports of type T and delivers them from a SQLite table on a background thread. report()
 * serializes a report on the caller's thread, posts it to a handler bound to its own
 * HandlerThread, then posts a send request. sendStoredReports walks the "reports" table ordered by
 * _id, deserializes each row and sends it through the subclass, and deletes only rows whose send
 * returned true. Subclasses supply the three abstract methods, and deserializeReport must accept
 * what serializeReport produced.
 */
package pl.tellezo.android.utils.content;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.HandlerThread;
import android.os.Process;

import pl.tellezo.android.utils.logger.L;

import unnamed.ReportDatabaseHelper;
import unnamed.ReportHandler;

public abstract class AbstractReportController<T> {

	protected static final String TABLE_NAME = "reports";

	protected static final String TAG = AbstractReportController.class.getName();

    public final ReportDatabaseHelper database;

    public final ReportHandler handler;

	public AbstractReportController(Context context) {
		this(context, "reports.db");
	}

    public AbstractReportController(Context context, String databaseName) {

        this.database = new ReportDatabaseHelper(context, databaseName);

        // Runs at background priority, and the thread must be started before getLooper, which
        // returns null for a thread that is not alive.
        HandlerThread processingThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        processingThread.start();

        handler = new ReportHandler(this, processingThread.getLooper());
    }

    public abstract boolean sendReport(T report);
    public abstract String serializeReport(T report);
    public abstract T deserializeReport(String report);

	public void report(T report) {

		L.i(TAG, "Adding report: " + report);

        // Both messages go to the same looper queue, so this one is handled before the send
        // request posted next.
        handler.sendMessage(handler.obtainMessage(1, serializeReport(report)));

		sendReports();
	}

	public void sendReports() {

        L.i(TAG, "Called send reports");

        handler.sendEmptyMessage(2);
	}

	/**
	 * Tries to send every stored report and deletes each from the database when sending succeeds.
	 */
	public static void sendStoredReports(AbstractReportController reportController) {

        final SQLiteDatabase db = reportController.database.getWritableDatabase();

        // Each call walks all stored rows in insertion order, so a failing row does not block the others.
        final Cursor cursor = db.query(TABLE_NAME, new String[] { "_id", "report" }, null, null, null, null, "_id", null);

        while (cursor.moveToNext()) {
            final long id = cursor.getLong(0);

            final String reportSerialized = cursor.getString(1);

            boolean result;

            try {
                final Object report = reportController.deserializeReport(reportSerialized);

                L.i(TAG, "Sending report: " + report);

                //noinspection unchecked
                result = reportController.sendReport(report);

            } catch (Exception ex) {

                L.w(TAG, ex);

                // A throw from deserializing or sending counts as a failure, so the row stays in
                // the table and is retried on a later call.
                result = false;
            }

            if (result) {

                L.i(TAG, "...report send success");

                db.delete(TABLE_NAME, "_id=?", new String[] { String.valueOf(id) });
            } else {

                L.i(TAG, "...report send fail");
            }
        }

        cursor.close();
    }
}
