/*
 * Called once per server answer. The answer is turned into a message, which is kept in the message
 * field and read by the RunnableTask posted with this callback. Nothing is posted when no message
 * results.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DefaultResponseHandler;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.ReportResponse;
import com.welrira.net.protocol.response.cb.CBReportResponse;

import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.ui.views.floating.ReportConfirmationLayerCompound;
import pl.welrira.roger.utils.ErrorUtils;

/**
 * Server answer to a report sent from a floating layer (owner: ReportConfirmationLayerCompound or
 * WarningLayerCompound): the layer's report is no longer pending and the answer's message is shown
 * on the main thread (RunnableTask 17 or 18).
 */
public final class ReportRequestCallback extends DefaultResponseHandler {
    public final Object owner;
    public final int kind;
    /**
     * Bound to the main looper, so the posted task runs on the UI thread whichever thread delivers
     * the answer.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String message;

    public ReportRequestCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponseReceived(DataPacket response) {
        // Only the confirmation layer has a pending flag, and it is cleared for every answer, with
        // or without a message.
        if (owner instanceof ReportConfirmationLayerCompound) {
            ((ReportConfirmationLayerCompound) owner).reportPending = false;
        }
        // Errors are checked first, then the report types in this order; an answer of none of
        // these types sets no new message.
        if (response instanceof ErrorResponse) {
            message = ErrorUtils.getDisplayableMessage(RogerApplication.getInstance(), (ErrorResponse) response);
        } else if (response instanceof CBReportResponse) {
            message = ((CBReportResponse) response).getMessage();
        } else if (response instanceof ReportResponse) {
            message = ((ReportResponse) response).getMessage();
        }
        if (!TextUtils.isEmpty(message)) {
            // Task 17 serves the confirmation layer and task 18 the other owner.
            mainHandler.post(new RunnableTask(this, owner instanceof ReportConfirmationLayerCompound ? 17 : 18));
        }
    }
}
