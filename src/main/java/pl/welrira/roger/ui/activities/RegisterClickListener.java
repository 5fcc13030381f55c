/*
 * Checks the registration form and starts account creation. The checks run in this order:
 * nickname, password, email present, email format. The first one that fails shows its error dialog
 * and stops. When all pass, it gives the activity a new response handler with the activity as
 * listener, enqueues a register request and shows progress.
 */
package pl.welrira.roger.ui.activities;

import android.text.TextUtils;
import android.view.View;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.request.cb.CBUserCreationRequest;

import pl.welrira.roger.handlers.UserCreationResponseHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.EditTextV3;
import pl.welrira.roger.utils.UserCreationRequestFactory;
import pl.welrira.roger.utils.UtilsKt;
import pl.welrira.rysiek.R;

public final class RegisterClickListener implements View.OnClickListener {

    public final RegistrationActivity activity;
    public final EditTextV3 emailField;
    public final EditTextV3 nicknameField;
    public final EditTextV3 passwordField;

    public RegisterClickListener(RegistrationActivity activity, EditTextV3 nicknameField, EditTextV3 passwordField, EditTextV3 emailField) {
        this.activity = activity;
        this.nicknameField = nicknameField;
        this.passwordField = passwordField;
        this.emailField = emailField;
    }

    @Override
    public final void onClick(View view) {

        // TextUtils.isEmpty treats null and "" the same, so both give the nickname error; a value
        // of only spaces passes.
        String nickname = nicknameField.getValue();
        if (TextUtils.isEmpty(nickname)) {
            activity.showErrorDialog(R.string.error_please_insert_nickname);
        } else {
            String password = passwordField.getValue();
            if (TextUtils.isEmpty(password)) {
                activity.showErrorDialog(R.string.error_please_insert_password);
            } else {
                String email = emailField.getValue();
                if (TextUtils.isEmpty(email)) {
                    activity.showErrorDialog(R.string.error_no_email_address);
                } else {

                    // The format check runs only after the email is known to be present, so an
                    // empty field gets the no-email message instead of the incorrect-email one.
                    if (!UtilsKt.isEmailCorrect(email)) {
                        activity.showErrorDialog(R.string.error_incorrect_email);
                    } else {

                        // Replaces any earlier handler; responses reach the activity itself
                        // through ResponseListener.
                        activity.creationHandler = new UserCreationResponseHandler(activity.userCredentialsStore);
                        activity.creationHandler.setResponseListener(activity);
                        CBUserCreationRequest request = UserCreationRequestFactory.createRegister(email, nickname, password, false, null);
                        // The same handler fills both handler slots of the container.
                        CommunicationService.enqueue(new RequestContainer(1, request, activity.creationHandler, activity.creationHandler));
                        // Progress is shown only after the request has been queued; a failed check
                        // above never shows it.
                        activity.showProgress(false);
                    }
                }
            }
        }
    }
}
