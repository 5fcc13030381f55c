/*
 * Collects a nickname, password and e-mail to create an account. A RegisterClickListener on the
 * next button sends the request, and the ResponseListener callbacks below report the outcome. A
 * nickname passed in the intent is pre-filled and locked. On success the activity sets RESULT_OK,
 * finishes and resets the VR state. It then either restarts at NavigationActivity in a fresh task
 * or opens BadgeDetailsActivity, depending on whether a caller awaits its result.
 */
package pl.welrira.roger.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.welrira.net.protocol.response.ErrorResponse;

import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.handlers.UserCreationResponseHandler;
import pl.welrira.roger.system.StateAdministrator;
import pl.welrira.roger.ui.views.EditTextV3;
import pl.welrira.roger.utils.ErrorUtils;
import pl.welrira.rysiek.R;

@SuppressWarnings("FieldCanBeLocal")
public class RegistrationActivity extends BaseActivity implements UserCreationResponseHandler.ResponseListener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * If it is set, its listener is detached in onDestroy so a late response does not call back
     * into the finished activity.
     */
    public UserCreationResponseHandler creationHandler;
    public String nickname;

    public static Intent createIntent(Context context) {
        return new Intent(context, RegistrationActivity.class);
    }

    public static Intent createIntent(Context context, String nickname) {
        return new Intent(context, RegistrationActivity.class).putExtra("args.nickname", nickname);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_registration"));

        Bundle extras = getIntent().getExtras();
        // Extras are absent when the one-argument createIntent is used, and nickname then stays
        // null.
        if (extras != null) {
            nickname = extras.getString("args.nickname");
        }

        EditTextV3 nicknameEdit = findViewById(R.id.activity_registration_nickname_edit_text);

        EditTextV3 passwordEdit = findViewById(R.id.activity_registration_password_edit_text);

        Button nextButton = findViewById(R.id.activity_registration_next_btn);

        EditTextV3 editEmail = findViewById(R.id.registration_email_edit_text);

        // A passed nickname is shown locked and focus moves to the password field. Otherwise focus
        // starts on the empty nickname field.
        if (!TextUtils.isEmpty(nickname)) {
            nicknameEdit.setValue(nickname);
            nicknameEdit.setEnabled(false);
            passwordEdit.requestFocus();
        } else {
            nicknameEdit.requestFocus();
        }

        nextButton.setOnClickListener(new RegisterClickListener(this, nicknameEdit, passwordEdit, editEmail));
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
        // Every callback first dismisses the progress shown while the creation request was
        // running.
        dismissProgress();
        showErrorDialog(R.string.error_connection_is_broken);
        }

@Override
public void onUserCreationError(ErrorResponse errorResponse) {
        dismissProgress();

final String message = ErrorUtils.getDisplayableMessage(this, errorResponse);
        showErrorDialog(message);
        }

@Override
public void onUserCreationServersUnavailable() {
        dismissProgress();
        showErrorDialog(R.string.error_servers_are_unavailable);
        }

@Override
public void onUserCreationSuccess(boolean emailConfirmationRequired, String nickname, String email) {
        dismissProgress();

        // The result reaches a caller that used startActivityForResult, such as ProfileActivity.
        // Its reload on request code 1 does not check the result code.
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.enter, R.anim.leave);

        StateAdministrator.resetVRState();

        // getCallingActivity is null unless the activity was started for a result. A plain start
        // therefore restarts at NavigationActivity in a cleared new task, while a caller waiting
        // for the result gets the badge screen opened instead.
        if (getCallingActivity() == null) {
        Intent intent = NavigationActivity.createIntent(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextCompat.startActivity(this, intent,
                ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_out).toBundle());
        } else {
        Intent badges = new Intent(RegistrationActivity.this, BadgeDetailsActivity.class);
        badges.putExtra("levelIconId", 0);
        badges.putExtra("levelName", "Ryszardziątko");
        badges.putExtra("levelIconStore", "icons.dec");
        badges.putExtra("saveUserLevel", true);
        badges.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextCompat.startActivity(this, badges,
                ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_out).toBundle());
        finish();
        }

        dismissProgress();
        }
        }
