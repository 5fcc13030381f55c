/*
 * A click on next checks both fields, then sends a user-creation request in login mode through
 * CommunicationService, with one UserCreationResponseHandler filling both handler slots of the
 * RequestContainer. The handler answers through one of the four ResponseListener methods. Each
 * posts its work to the UI thread, dismisses the progress, then shows an error or opens
 * NavigationActivity as a new, cleared task. onDestroy detaches the listener so a late answer no
 * longer reaches the finished screen.
 */
package pl.welrira.roger.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.objects.UserCreationMode;
import com.welrira.net.protocol.request.cb.CBUserCreationRequest;
import com.welrira.net.protocol.response.ErrorResponse;

import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.handlers.UserCreationResponseHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.EditTextV3;
import pl.welrira.roger.utils.ErrorUtils;
import pl.welrira.roger.utils.ClientConfigFactory;
import pl.welrira.rysiek.R;

/**
 * Logs in to an existing account with nickname and password (user creation mode 4); opens the drive screen once
 * the server has given the account's credentials.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, UserCreationResponseHandler.ResponseListener {

    /**
     * A new handler is made for each request, built on the activity's userCredentialsStore.
     */
    public UserCreationResponseHandler creationHandler;
    public EditTextV3 nicknameEdit;
    public EditTextV3 passwordEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createViews();
    }

    /** Shows the screen's fields and buttons. */
    public void createViews() {
        setContentView(R.layout.activity_login);
        AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_login"));

        nicknameEdit = findViewById(R.id.activity_login_nickname_edit_text);
        passwordEdit = findViewById(R.id.activity_login_password_edit_text);
        findViewById(R.id.activity_login_next_btn).setOnClickListener(this);
        findViewById(R.id.activity_login_remind_registration_data_button).setOnClickListener(this);
        nicknameEdit.requestFocus();
    }

    @Override
    public void onClick(View view) {
        // The remind button leaves the screen without checking any field.
        if (view.getId() == R.id.activity_login_remind_registration_data_button) {
            startActivity(RemindRegistrationDataActivity.createIntent(this));
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            return;
        }
        String nickname = nicknameEdit.getValue();
        String password = passwordEdit.getValue();
        // The nickname is checked first, so with both fields empty only the nickname error shows.
        if (TextUtils.isEmpty(nickname)) {
            showErrorDialog(R.string.error_please_insert_nickname);
        } else if (TextUtils.isEmpty(password)) {
            showErrorDialog(R.string.error_please_insert_password);
        } else {
            creationHandler = new UserCreationResponseHandler(userCredentialsStore);
            creationHandler.setResponseListener(this);
            // Only nickname, password and the login mode are filled in; the other request
            // arguments are null or false.
            CBUserCreationRequest request = new CBUserCreationRequest(ClientConfigFactory.getConfig(this), null, nickname, null, null,
                    password, UserCreationMode.login.mode, false, null);
            CommunicationService.enqueue(new RequestContainer(1, request, creationHandler, creationHandler));
            // The progress shown here is dismissed again in every listener callback below, success
            // or failure.
            showProgress(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (creationHandler != null) {
            creationHandler.setResponseListener(null);
        }
    }

    @Override
    public void onUserCreationConnectionLost() {
        // Each callback moves its view and dialog work to the UI thread with runOnUiThread before
        // touching the screen.
        runOnUiThread(() -> {
            dismissProgress();
            showErrorDialog(R.string.error_connection_is_broken);
        });
    }

    @Override
    public void onUserCreationError(ErrorResponse errorResponse) {
        runOnUiThread(() -> {
            dismissProgress();
            // ErrorUtils turns the server's ErrorResponse into the text the dialog shows.
            showErrorDialog(ErrorUtils.getDisplayableMessage(this, errorResponse));
        });
    }

    @Override
    public void onUserCreationServersUnavailable() {
        runOnUiThread(() -> {
            dismissProgress();
            showErrorDialog(R.string.error_servers_are_unavailable);
        });
    }

    @Override
    public void onUserCreationSuccess(boolean canChangeNick, String nick, String welcomeInfo) {
        runOnUiThread(() -> {
            dismissProgress();
            Intent intent = NavigationActivity.createIntent(this);
            // The clear-task flags drop the sign-in screens, so back from the drive screen does
            // not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        });
    }
}
