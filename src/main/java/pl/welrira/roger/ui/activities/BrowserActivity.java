/*
 * The launching intent carries the page address and, for a push message, a notification id.
 * onCreate loads the page, hides the progress view when loading ends (or at once when there is no
 * address) and reports the id to NotificationTrackerHelper. Both buttons close the screen; the
 * open-app button first asks StateAdministrator to start the application in the foreground with a
 * notification trigger. The credentials store and state administrator are taken from Koin when the
 * activity object is built.
 */
package pl.welrira.roger.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import org.koin.java.KoinJavaComponent;

import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.receivers.NotificationTrackerHelper;
import pl.welrira.roger.system.ApplicationState;
import pl.welrira.roger.system.ApplicationTrigger;
import pl.welrira.roger.system.StateAdministrator;
import pl.welrira.rysiek.R;

/**
 * Shows the page of its launching intent (args_data) with a progress view until it has loaded; the
 * user closes it or opens the application. Opened from a push message, it tracks that message.
 */
public class BrowserActivity extends AppCompatActivity implements View.OnClickListener {

    public View openAppButton;
    public View closeButton;
    public View progressView;

    public final UserCredentialsStore userCredentialsStore = KoinJavaComponent.get(UserCredentialsStore.class);
    public final StateAdministrator stateAdministrator = KoinJavaComponent.get(StateAdministrator.class);

    /**
     * The address goes under args_data, the key onCreate reads. This factory adds no notification
     * id.
     */
    public static Intent createIntent(Context context, String url) {
        return new Intent(context, BrowserActivity.class).putExtra("args_data", url);
    }

    @Override
    public void onClick(View v) {
        // Like the popup, the application is started only for a user with stored credentials.
        if (v == openAppButton && userCredentialsStore.hasCredentials()) {
            stateAdministrator.startApplication(ApplicationTrigger.NOTIFICATION, ApplicationState.FOREGROUND);
        }
        // Every click closes this screen, whether or not the application was started.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        openAppButton = findViewById(R.id.activity_browser_open_app_button);
        closeButton = findViewById(R.id.activity_browser_close_button);
        progressView = findViewById(R.id.activity_browser_progress);
        openAppButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        WebView webView = findViewById(R.id.activity_browser_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Nothing makes the progress view visible again, so loads after the first one
                // finishes show no progress.
                progressView.setVisibility(View.GONE);
            }
        });
        String url = getIntent().getStringExtra("args_data");
        if (url != null) {
            webView.loadUrl(url);
        } else {
            // Without an address nothing loads and onPageFinished never runs, so the progress view
            // is hidden here instead.
            progressView.setVisibility(View.GONE);
        }

        // hasExtra is checked first because the 0L default of getLongExtra cannot tell a missing
        // id from an id of 0.
        if (getIntent().hasExtra("args_notification_id")) {
            NotificationTrackerHelper.trackNotification(getIntent().getLongExtra("args_notification_id", 0L));
        }
    }
}
