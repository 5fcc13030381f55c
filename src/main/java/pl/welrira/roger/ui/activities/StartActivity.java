/*
 * onCreate initialises the Facebook SDK, wires four buttons and registers one StartAccountCallback
 * both as the root layout's keyboard listener and as the Facebook login callback. Register, log in
 * and anonymous start open their own screens with a slide animation. The Facebook button starts a
 * read-permission login whose result reaches callbackManager through onActivityResult. When the
 * nickname change screen returns, the drive screen opens and this screen closes. onDestroy
 * unregisters the Facebook callback and detaches any user-creation listener.
 */
package pl.welrira.roger.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import java.util.Arrays;

import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.handlers.UserCreationResponseHandler;
import pl.welrira.roger.ui.compounds.LinearLayoutKeyboardDetecting;
import pl.welrira.rysiek.R;

/**
 * The sign-in choice shown while there is no account: register, log in, start anonymously or sign in with
 * Facebook. The Facebook result and the account created from it go to {@link StartAccountCallback}.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    /** Request code of the nickname change that an updatable profile goes through first. */
    public static final int REQUEST_NICKNAME_CHANGE = 5;

    /**
     * One object serves both roles, keyboard listener and Facebook callback, and holds a reference
     * to this activity.
     */
    public final StartAccountCallback keyboardListener = new StartAccountCallback(this);
    public UserCreationResponseHandler userCreationHandler;
    public CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is set up before LoginManager and CallbackManager are used below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_start);
        AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_start"));

        LinearLayoutKeyboardDetecting root = findViewById(R.id.rootLayout);
        root.setKeyboardListener(keyboardListener);
        findViewById(R.id.activity_start_register_btn).setOnClickListener(this);
        findViewById(R.id.activity_start_login_btn).setOnClickListener(this);
        findViewById(R.id.activity_start_skip_btn).setOnClickListener(this);
        findViewById(R.id.activity_start_facebook_btn).setOnClickListener(this);

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, keyboardListener);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_start_register_btn) {
            startActivity(RegistrationActivity.createIntent(this));
        } else if (id == R.id.activity_start_login_btn) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == R.id.activity_start_skip_btn) {
            startActivity(new Intent(this, AnonymousLoginActivity.class));
        } else if (id == R.id.activity_start_facebook_btn) {
            // Returns before the slide animation because no screen of this app is opened here.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FacebookHelper.Companion.getPermissions()));
            return;
        }
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook callback manager first, which acts only on the
        // Facebook login's own results.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // The account exists once the nickname screen closes, whether the nickname was changed or not.
        if (requestCode == REQUEST_NICKNAME_CHANGE) {
            openNavigation();
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
    }

    /** Opens the drive screen in a task of its own. */
    public void openNavigation() {
        Intent intent = NavigationActivity.createIntent(this);
        // NEW_TASK with CLEAR_TASK removes this screen and everything beneath it from the back
        // stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().unregisterCallback(callbackManager);
        // May still be null here. Detaching keeps a late reply from reaching a destroyed screen.
        if (userCreationHandler != null) {
            userCreationHandler.setResponseListener(null);
        }
    }
}
