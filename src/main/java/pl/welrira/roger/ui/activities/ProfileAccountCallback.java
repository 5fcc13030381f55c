/*
 * Turns a successful Facebook login in ProfileActivity into a user-creation request and passes the
 * server's answer back to the UI thread. On login it shows progress, gives the activity a new
 * UserCreationResponseHandler, and enqueues a Facebook login request built from the access token's
 * user id and token. Each onUserCreation outcome posts a runnable with runOnUiThread. Login cancel
 * and error are ignored, and keyboard visibility is copied into the activity's keyboardShown
 * field.
 */
package pl.welrira.roger.ui.activities;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.request.cb.CBUserCreationRequest;
import com.welrira.net.protocol.response.ErrorResponse;

import pl.welrira.roger.handlers.UserCreationResponseHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.compounds.LinearLayoutKeyboardDetecting;
import pl.welrira.roger.utils.UserCreationRequestFactory;

import unnamed.AdSoundCallback;
import unnamed.ProfileCreationResultRunnable;

public final class ProfileAccountCallback implements FacebookCallback<LoginResult>, UserCreationResponseHandler.ResponseListener, LinearLayoutKeyboardDetecting.KeyboardListener {

    public final ProfileActivity activity;

    public ProfileAccountCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(FacebookException exception) {
    }

    @Override
    public final void onSoftKeyboardShown(boolean keyboardShown) {
        activity.keyboardShown = keyboardShown;
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        activity.showProgress();
        // A new handler is made on every login and replaces any handler the activity held before;
        // it is built on the activity's userCredentialsStore.
        activity.creationHandler = new UserCreationResponseHandler(activity.userCredentialsStore);
        // The listener is whatever the activity keeps in keyboardListener, which need not be this
        // instance.
        activity.creationHandler.setResponseListener(activity.keyboardListener);
        CBUserCreationRequest request = UserCreationRequestFactory.createFacebookLogin(null,
                loginResult.getAccessToken().getUserId(),
                loginResult.getAccessToken().getToken(),
                false, null);
        // The same handler object fills both handler slots of the container.
        CommunicationService.enqueue(new RequestContainer(1, request, activity.creationHandler, activity.creationHandler));
    }

    @Override
    public final void onUserCreationConnectionLost() {
        // Connection loss, server unavailability and success all use
        // ProfileCreationResultRunnable, told apart by the codes 1, 2 and 0. Posting through
        // runOnUiThread means the activity's views are changed on the UI thread.
        activity.runOnUiThread(new ProfileCreationResultRunnable(this, 1));
    }

    @Override
    public final void onUserCreationError(ErrorResponse errorResponse) {
        // Errors use a different runnable that carries the ErrorResponse itself.
        activity.runOnUiThread(new AdSoundCallback(9, this, errorResponse));
    }

    @Override
    public final void onUserCreationServersUnavailable() {
        activity.runOnUiThread(new ProfileCreationResultRunnable(this, 2));
    }

    @Override
    public final void onUserCreationSuccess(boolean profileUpdatable, String nickname, String facebookId) {
        activity.runOnUiThread(new ProfileCreationResultRunnable(this, 0));
    }
}
