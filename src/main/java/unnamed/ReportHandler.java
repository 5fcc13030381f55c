/*
 * Moves report storage onto the looper given at construction, so callers only post messages and
 * the database work happens there, in order. Unknown message codes are ignored.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import pl.tellezo.android.utils.content.AbstractReportController;

/**
 * The report queue's background thread: message 1 stores a serialized report (its obj), message 2
 * runs a send pass over the stored ones.
 */
public final class ReportHandler extends Handler {
    public final AbstractReportController controller;

    public ReportHandler(AbstractReportController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                ContentValues values = new ContentValues();
                // obj must be a String holding whatever the caller serialized. The row id returned
                // by the insert is not used.
                values.put("report", (String) msg.obj);
                controller.database.getWritableDatabase().insert("reports", null, values);
                break;
            }
            case 2:
                AbstractReportController.sendStoredReports(controller);
                break;
        }
    }
}
