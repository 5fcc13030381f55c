/*
 * Reuses LoginActivity's fields and response handling, with its own layout and a single nickname
 * field. A click on next either shows an error for an empty nickname, or queues an anonymous
 * user-creation request on CommunicationService and shows progress while the handler waits for the
 * answer.
 */
package pl.welrira.roger.ui.activities;

import android.text.TextUtils;
import android.view.View;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.objects.UserCreationMode;
import com.welrira.net.protocol.request.cb.CBUserCreationRequest;

import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.handlers.UserCreationResponseHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.utils.ClientConfigFactory;
import pl.welrira.rysiek.R;

/**
 * Starts without registration: creates an anonymous account under the typed nickname (user creation mode 3). The
 * server's answers are handled as in {@link LoginActivity}.
 */
public class AnonymousLoginActivity extends LoginActivity {

    @Override
    public void createViews() {
        setContentView(R.layout.activity_anonymous_login);
        AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_anonymous_login"));

        nicknameEdit = findViewById(R.id.activity_anonymous_login_edit_text);
        findViewById(R.id.activity_anonymous_login_next_btn).setOnClickListener(this);
        nicknameEdit.requestFocus();
    }

    @Override
    public void onClick(View view) {
        String nickname = nicknameEdit.getValue();
        // isEmpty catches only null and zero-length text, so a nickname made of spaces is sent as
        // typed.
        if (TextUtils.isEmpty(nickname)) {
            showErrorDialog(R.string.error_please_insert_nickname);
        } else {
            // A fresh handler for each click, which stores credentials through
            // userCredentialsStore and reports back to this activity.
            creationHandler = new UserCreationResponseHandler(userCredentialsStore);
            creationHandler.setResponseListener(this);
            CBUserCreationRequest request = new CBUserCreationRequest(ClientConfigFactory.getConfig(this), null, nickname, null, null,
                    null, UserCreationMode.anonymous.mode, false, null);
            CommunicationService.enqueue(new RequestContainer(1, request, creationHandler, creationHandler));
            showProgress(false);
        }
    }
}
