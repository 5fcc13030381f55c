/*
 * Shows the server's reply to a report as a toast. An ErrorResponse is logged as a warning and
 * converted by ErrorUtils into a displayable message shown with the long duration.
 * CBReportResponse and ReportResponse messages are logged and shown with the short duration.
 * showMessage posts the work to a Handler on the main looper, so the runnable runs on the UI
 * thread whatever thread delivered the response.
 */
package pl.welrira.roger.handlers;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DefaultResponseHandler;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.ReportResponse;
import com.welrira.net.protocol.response.cb.CBReportResponse;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.utils.ErrorUtils;

import unnamed.BundleHelper;
import unnamed.MessageRunnable;

public class ReportResponseHandler extends DefaultResponseHandler {


    public final Handler mainHandler;

    public final RogerApplication app;

    public ReportResponseHandler() {
        super();

        // Bound to the main looper at construction, so this handler can be created on any thread
        // and still post to the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());

        app = RogerApplication.getInstance();
    }

    @Override
    public void onResponseReceived(DataPacket response) {

        // The CBReportResponse branch comes before the plain ReportResponse branch, so a packet
        // matching both types takes the first; other packet types show nothing.
        if (response instanceof ErrorResponse) {

            ErrorResponse error = (ErrorResponse) response;

            L.w(ReportResponseHandler.class.getName(), "Error: " + error.getErrorCode() + " " + error.getLocalizedMessage());

            String msg = ErrorUtils.getDisplayableMessage(app, error);

            showMessage(msg, Toast.LENGTH_LONG, true);

        } else if (response instanceof CBReportResponse) {

            String msg = ((CBReportResponse) response).getMessage();

            L.i(ReportResponseHandler.class.getName(), BundleHelper.concat("Response: ", msg));

            showMessage(msg, Toast.LENGTH_SHORT, false);

        } else if (response instanceof ReportResponse) {

            String msg = ((ReportResponse) response).getMessage();

            L.i(ReportResponseHandler.class.getName(), BundleHelper.concat("Response: ", msg));

            showMessage(msg, Toast.LENGTH_SHORT, false);

        }

    }

    public void showMessage(String msg, int length, boolean isError) {

        // Null or empty text shows nothing, since TextUtils.isEmpty covers both cases.
        if (!TextUtils.isEmpty(msg)) {

            // Posting returns at once; the toast is built later on the main thread, not inside
            // onResponseReceived.
            mainHandler.post(new MessageRunnable(this, msg, length, 10));

        }

    }

}
