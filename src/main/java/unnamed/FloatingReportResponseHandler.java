/*
 * Turns the report response into a message for the floating icon. The one success text is replaced
 * by a thank-you that may carry the user's nickname. Every message then goes out as a broadcast
 * built from the FloatingIconView constants instead of being shown directly.
 */
package unnamed;

import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;

import pl.welrira.roger.handlers.ReportResponseHandler;
import pl.welrira.roger.model.stores.UserCredentialsStoreInstance;
import pl.welrira.roger.ui.views.FloatingIconView;

public final class FloatingReportResponseHandler extends ReportResponseHandler {

    public final FloatingIconView view;

    public FloatingReportResponseHandler(FloatingIconView view) {
        this.view = view;
    }

    @Override
    public final void showMessage(String message, int code, boolean isError) {
        FloatingIconView iconView = this.view;
        // Every other message, errors included, keeps the 5000 ms duration.
        long duration = 5000L;
        // Only this exact success text is replaced by a thank-you. That message is shown for 2500
        // ms instead of 5000.
        if (!isError && "Przyjęliśmy, wielkie dzięki za zgłoszenie!".equals(message)) {
            String nickname = UserCredentialsStoreInstance.INSTANCE.getInstance().getNickname();
            duration = 2500L;
            // Without a nickname, the thank-you has no name line.
            if (nickname != null) {
                TextPaint textPaint = iconView.reportThanksMessage.getPaint();
                int width = iconView.reportThanksMessage.getWidth();
                // The nickname is cut with an ellipsis at the end to fit the thank-you view's
                // current pixel width.
                message = String.format("Dzięki\n%s\nSzerokości!", TextUtils.ellipsize(nickname, textPaint, width, TextUtils.TruncateAt.END).toString());
            } else {
                message = "Dzięki\nSzerokości!";
            }
        }
        // The text, error flag and duration are delivered by broadcast. The duration extra is a
        // long in milliseconds.
        Intent intent = new Intent(FloatingIconView.BROADCAST_MESSAGE);
        intent.putExtra(FloatingIconView.BROADCAST_MESSAGE_TEXT, message);
        intent.putExtra(FloatingIconView.BROADCAST_MESSAGE_IS_ERROR, isError);
        intent.putExtra(FloatingIconView.BROADCAST_MESSAGE_LENGTH, duration);
        // Sent from the view's own context; whatever receiver listens for BROADCAST_MESSAGE shows
        // it.
        iconView.getContext().sendBroadcast(intent);
    }
}
