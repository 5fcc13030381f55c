/*
 * onCreate fills the field from args.nickname and registers the activity on the one
 * NicknameChangeResponseHandler it owns. A click sends a CBNicknameChangeRequest through
 * CommunicationService. The handler answers through one of four listener methods, each run on the
 * UI thread. Only success stores the nickname in userCredentialsStore, sets RESULT_OK and closes.
 * onDestroy removes the listener so a late answer is dropped.
 */
package pl.welrira.roger.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.request.cb.CBNicknameChangeRequest;
import com.welrira.net.protocol.response.ErrorResponse;

import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.handlers.NicknameChangeResponseHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.views.EditTextV3;
import pl.welrira.roger.utils.ErrorUtils;
import pl.welrira.rysiek.R;

/**
 * Lets a new account whose profile the server marks as updatable pick another nickname; the nickname the server
 * gave is filled in. Closes with RESULT_OK once the server has taken the new nickname.
 */
public class NicknameChangeActivity extends BaseActivity implements View.OnClickListener, NicknameChangeResponseHandler.ResponseListener {

    /**
     * Made with the activity and reused for every request, so each submit reports to the same
     * listener.
     */
    public final NicknameChangeResponseHandler handler = new NicknameChangeResponseHandler();
    public EditTextV3 nicknameEdit;
    /**
     * Kept from the click so the success callback stores exactly the nickname that was sent, even
     * if the field has changed meanwhile.
     */
    public String newNickname;

    public static Intent createIntent(Context context, String nickname) {
        return new Intent(context, NicknameChangeActivity.class).putExtra("args.nickname", nickname);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname_change);
        AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_nickname_change"));

        nicknameEdit = findViewById(R.id.activity_nickname_change_edit_text);
        // On recreation the field keeps its restored text instead of being reset to the server's
        // nickname.
        if (savedInstanceState == null) {
            nicknameEdit.setValue(getIntent().getStringExtra("args.nickname"));
        }
        findViewById(R.id.activity_nickname_change_next_btn).setOnClickListener(this);
        handler.setResponseListener(this);
    }

    @Override
    public void onClick(View view) {
        newNickname = nicknameEdit.getValue();
        // With an empty field nothing is sent and the screen stays as it is.
        if (TextUtils.isEmpty(newNickname)) {
            showErrorDialog(R.string.error_please_insert_nickname);
        } else {
            CommunicationService.enqueue(new RequestContainer(1, new CBNicknameChangeRequest(newNickname), handler, handler));
            showProgress(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.setResponseListener(null);
    }

    @Override
    public void onNicknameChangeConnectionLost() {
        runOnUiThread(() -> {
            dismissProgress();
            // On any failure the screen stays open and the stored nickname is untouched, so the
            // user can try again.
            showErrorDialog(R.string.error_connection_is_broken);
        });
    }

    @Override
    public void onNicknameChangeError(ErrorResponse errorResponse) {
        runOnUiThread(() -> {
            dismissProgress();
            showErrorDialog(ErrorUtils.getDisplayableMessage(this, errorResponse));
        });
    }

    @Override
    public void onNicknameChangeServersUnavailable() {
        runOnUiThread(() -> {
            dismissProgress();
            showErrorDialog(R.string.error_servers_are_unavailable);
        });
    }

    @Override
    public void onNicknameChangeSuccess() {
        runOnUiThread(() -> {
            dismissProgress();
            // The stored nickname changes only after the server has accepted it.
            userCredentialsStore.setNickname(newNickname);
            setResult(Activity.RESULT_OK);
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        });
    }
}
