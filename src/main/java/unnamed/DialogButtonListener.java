/*
 * Every kind dismisses the dialog after its own work, so kinds 0 and 1 only close it. Kind 2 first
 * queues a request for another confirmation e-mail. The stored activity is not used in onClick.
 */
package unnamed;

import android.content.DialogInterface;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.request.cb.CBSendEmailConfirmRequest;

import pl.welrira.roger.handlers.SendEmailConfirmHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.activities.ProfileActivity;

/**
 * Buttons of the profile screen's dialogs: kind 0 closes the message dialog, kind 1 closes the e-mail
 * verification prompt, kind 2 asks the server to send the confirmation e-mail again (the result comes back as an
 * EmailConfirmResponseEvent).
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;
    /**
     * Any value other than 2 only dismisses.
     */
    public final int kind;

    public DialogButtonListener(ProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            SendEmailConfirmHandler handler = new SendEmailConfirmHandler();
            // The same handler instance fills both callback positions of the container. The
            // request is only queued, so the dialog closes without waiting for the server.
            CommunicationService.enqueue(new RequestContainer(1, new CBSendEmailConfirmRequest(), handler, handler));
        }
        dialog.dismiss();
    }
}
