/*
 * Shows a popup screen with an optional title and message taken from the launching intent, plus
 * close, open-app and icon buttons. All three buttons finish the popup. The open-app and icon
 * buttons first ask StateAdministrator to start the application in the foreground, but only when
 * the credential store reports stored credentials. onCreate also reports the intent's notification
 * id to NotificationTrackerHelper.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.koin.java.KoinJavaComponent;

import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.receivers.NotificationTrackerHelper;
import pl.welrira.roger.system.ApplicationState;
import pl.welrira.roger.system.ApplicationTrigger;
import pl.welrira.roger.system.StateAdministrator;
import pl.welrira.rysiek.R;

public class PopupActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate. onClick tells the buttons apart by comparing the clicked view's
     * reference against these three fields.
     */
    public View openAppButton;
    public View closeButton;
    public View iconBtn;

    /**
     * Both are resolved from the Koin container when the activity object is constructed, which is
     * before onCreate runs.
     */
    public final UserCredentialsStore userCredentialsStore = KoinJavaComponent.get(UserCredentialsStore.class);
    public final StateAdministrator stateAdministrator = KoinJavaComponent.get(StateAdministrator.class);

    /**
     * The extra keys must match the ones onCreate reads. Passing a null title or data still stores
     * the key, so hasExtra is true and the view stays visible with empty text instead of being
     * hidden.
     */
    public static Intent createIntent(Context context, String title, String data) {

        return new Intent(context, PopupActivity.class)
                .putExtra("args_title", title)
                .putExtra("args_data", data)
                ;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom enter/leave animation is applied after the default back handling has finished
        // the activity.
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            finish();
        } else if (v == openAppButton) {
            // Without stored credentials the popup just closes and nothing is started.
            if (userCredentialsStore.hasCredentials()) {
                stateAdministrator.startApplication(ApplicationTrigger.NOTIFICATION, ApplicationState.FOREGROUND);
            }
            finish();
        } else if (v == iconBtn) {
            if (userCredentialsStore.hasCredentials()) {
                stateAdministrator.startApplication(ApplicationTrigger.NOTIFICATION, ApplicationState.FOREGROUND);
            }
            finish();
        }
        // This runs for every click, including a click on a view that matches none of the branches
        // above.
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_popup);

        TextView titleTextView = findViewById(R.id.activity_popup_title);
        TextView dataTextView = findViewById(R.id.activity_popup_message);

        openAppButton = findViewById(R.id.activity_popup_open_app_button);
        closeButton = findViewById(R.id.activity_popup_close_button);
        iconBtn = findViewById(R.id.activity_popup_icon_button);

        // A missing extra hides the view rather than leaving an empty text line.
        if (getIntent().hasExtra("args_title")) {
            titleTextView.setText(getIntent().getStringExtra("args_title"));
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        if (getIntent().hasExtra("args_data")) {
            dataTextView.setText(getIntent().getStringExtra("args_data"));
        } else {
            dataTextView.setVisibility(View.GONE);
        }

        openAppButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        iconBtn.setOnClickListener(this);

        // The id defaults to 0 when the extra is absent, which is always the case for intents
        // built by createIntent, since it sets only the title and data.
        NotificationTrackerHelper.trackNotification(getIntent().getLongExtra("args_notification_id", 0L));
    }

}
