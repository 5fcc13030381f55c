/*
 * Handles the Facebook login path for StartActivity: a successful login becomes a user-creation
 * request, and the handler's answer either shows an error dialog or moves the user on. Each
 * onUserCreation method first dismisses the progress shown in onSuccess. On success,
 * profileUpdatable opens NicknameChangeActivity for a result. Otherwise the next screen depends on
 * whether StartActivity was started for a result. Login cancel and error, and keyboard changes, do
 * nothing.
 */
package pl.welrira.roger.ui.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.request.cb.CBUserCreationRequest;
import com.welrira.net.protocol.response.ErrorResponse;

import pl.welrira.roger.handlers.UserCreationResponseHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.compounds.LinearLayoutKeyboardDetecting;
import pl.welrira.roger.utils.ErrorUtils;
import pl.welrira.roger.utils.UserCreationRequestFactory;
import pl.welrira.rysiek.R;

public final class StartAccountCallback implements FacebookCallback<LoginResult>, UserCreationResponseHandler.ResponseListener, LinearLayoutKeyboardDetecting.KeyboardListener {

    public final StartActivity activity;

    public StartAccountCallback(StartActivity activity) {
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
    }

    @Override
    public final void onSuccess(LoginResult loginResult) {
        activity.showProgress(false);
        // A new handler is made for each login, built on the activity's userCredentialsStore. Its
        // listener is the activity's keyboardListener field, which need not be this instance.
        activity.userCreationHandler = new UserCreationResponseHandler(activity.userCredentialsStore);
        activity.userCreationHandler.setResponseListener(activity.keyboardListener);
        CBUserCreationRequest request = UserCreationRequestFactory.createFacebookLogin(null,
                loginResult.getAccessToken().getUserId(),
                loginResult.getAccessToken().getToken(),
                false, null);
        // The request is built from the access token's user id and token string, and the handler
        // fills both handler slots.
        CommunicationService.enqueue(new RequestContainer(1, request, activity.userCreationHandler, activity.userCreationHandler));
    }

    @Override
    public final void onUserCreationConnectionLost() {
        activity.dismissProgress();
        activity.showErrorDialog(R.string.error_connection_is_broken);
    }

    @Override
    public final void onUserCreationError(ErrorResponse errorResponse) {
        activity.dismissProgress();
        // ErrorUtils turns the ErrorResponse into text the dialog can show.
        activity.showErrorDialog(ErrorUtils.getDisplayableMessage(activity, errorResponse));
    }

    @Override
    public final void onUserCreationServersUnavailable() {
        activity.dismissProgress();
        activity.showErrorDialog(R.string.error_servers_are_unavailable);
    }

    @Override
    public final void onUserCreationSuccess(boolean profileUpdatable, String nickname, String facebookId) {
        activity.dismissProgress();
        if (profileUpdatable) {
            // Request code 5 is the code the nickname-change result returns to StartActivity with;
            // StartActivity is not finished on this branch.
            activity.startActivityForResult(NicknameChangeActivity.createIntent(activity, nickname), 5, ActivityOptions.makeCustomAnimation(activity, R.anim.slide_in, R.anim.slide_out).toBundle());
        } else {
            // getCallingActivity is non-null only when StartActivity was started with
            // startActivityForResult. In that case a BadgeDetailsActivity is opened in a new task
            // and this activity finishes.
            if (activity.getCallingActivity() != null) {
                Intent intent = new Intent(activity, BadgeDetailsActivity.class);
                // The extras set fixed values: level icon 0, the level name, the icon store name,
                // and a request to save the user level.
                intent.putExtra("levelIconId", 0);
                intent.putExtra("levelName", "Ryszardzi\u0105tko");
                intent.putExtra("levelIconStore", "icons.dec");
                intent.putExtra("saveUserLevel", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle optionsBundle = ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in, R.anim.slide_out).toBundle();
                ContextCompat.startActivity(activity, intent, optionsBundle);
                activity.finish();
            } else {
                // Otherwise the navigation screen opens. overridePendingTransition must come after
                // the start and finish calls so that enter and leave replace the default
                // animation.
                activity.openNavigation();
                activity.finish();
                activity.overridePendingTransition(R.anim.enter, R.anim.leave);
            }
        }
    }
}
