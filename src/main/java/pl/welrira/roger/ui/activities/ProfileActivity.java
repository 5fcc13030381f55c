/*
 * Shows the signed-in user's profile and lets the user edit it, register an anonymous account or
 * log in with Facebook. onCreate wires the views, registers on event bus instance 2, sets up the
 * Facebook callback and calls loadProfile. loadProfile enqueues a profile request and hides the
 * action buttons behind a progress view. Responses return as events handled on the main thread. A
 * load result builds either the anonymous layout (account type 3) or a preference list with a save
 * button. A save result closes the screen on success. The register button starts
 * RegistrationActivity with request code 1, and onActivityResult reloads the profile when that
 * code comes back.
 */
package pl.welrira.roger.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.material.snackbar.Snackbar;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.objects.UserProfileData;
import com.welrira.net.protocol.request.cb.CBUserProfileRequest;
import com.welrira.net.protocol.request.cb.CBUserStatsRequest;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.tellezo.android.utils.TypefaceFactory;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.eventbus.EmailConfirmResponseEvent;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.LoadUserProfileResponseEvent;
import pl.welrira.roger.eventbus.SaveUserProfileResponseEvent;
import pl.welrira.roger.handlers.LoadUserProfileResponseHandler;
import pl.welrira.roger.handlers.SaveUserProfileResponseHandler;
import pl.welrira.roger.handlers.UserCreationResponseHandler;
import pl.welrira.roger.handlers.UserStatsResponseHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.compounds.LinearLayoutKeyboardDetecting;
import pl.welrira.roger.ui.views.CustomizableButton;
import pl.welrira.roger.ui.views.EditTextV3;
import pl.welrira.roger.ui.views.PasswordPreference;
import pl.welrira.roger.ui.views.preferences.CheckPreference;
import pl.welrira.roger.ui.views.preferences.Preference;
import pl.welrira.roger.ui.views.progress.CircularProgressView;
import pl.welrira.roger.utils.ErrorUtils;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.ServiceUtils;
import pl.welrira.rysiek.R;

import unnamed.DialogButtonListener;
import unnamed.StatsSeekBarListener;

public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    public static final Logger LOGGER = LoggerFactory.getLogger(ProfileActivity.class);
    /**
     * This bus delivers the three response events handled below. The activity is registered in
     * onCreate and unregistered in onDestroy.
     */
    public final EventBus eventBus = EventBusFactory.get(2);
    public CircularProgressView progressView;
    public View saveButton;
    /**
     * Set by the last successful load and null until then, which is why the register click checks
     * it first.
     */
    public UserProfileData profile;
    /**
     * These preference fields are created only in the non-anonymous load branch. The save click
     * reads them, and only that same branch makes the save button visible.
     */
    public Preference profilePreference;
    public Button registerButton;
    public PasswordPreference passwordPreference;
    public CheckPreference personalDataCheck;
    public CheckPreference marketingCheck;
    public EditTextV3 nicknameEdit;
    public CustomizableButton facebookButton;
    public TextView anonymousPerks;
    public View anonymousScroll;
    /**
     * Passed to ServiceUtils.toggleKeyboard on back press and on every activity result.
     */
    public boolean keyboardShown = false;
    public final ProfileAccountCallback keyboardListener = new ProfileAccountCallback(this);
    /**
     * Receives Facebook login results through callbackManager. It is registered with LoginManager
     * in onCreate.
     */
    public final ProfileAccountCallback facebookCallback = new ProfileAccountCallback(this);

    /**
     * Looked up only in the non-anonymous load branch, so it stays null until then.
     * restoreControls and showProgress both check for that.
     */
    public LinearLayout itemsHolder;
    public UserCreationResponseHandler creationHandler;
    /**
     * Created in onCreate. onActivityResult forwards every result to it so the Facebook login flow
     * can complete.
     */
    public CallbackManager callbackManager;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveUserProfileResponseEvent event) {
        // Drops the stored sticky copy of this result once it is being handled.
        eventBus.removeStickyEvent(SaveUserProfileResponseEvent.class);
        // Controls are re-enabled for every status, so a failed save leaves the form editable for
        // another try.
        restoreControls();

        switch (event.getStatus()) {
            case ERROR_RESPONSE:
                showErrorDialog(ErrorUtils.getDisplayableMessage(this, event.getErrorResponse()));
                break;

            case CONNECTION_LOST:
                showErrorDialog(getString(R.string.error_connection_is_broken));
                break;

            case SERVER_NOT_AVAILABLE:
                showErrorDialog(getString(R.string.error_servers_are_unavailable));
                break;

            // Only a successful save closes the screen. The error statuses leave the user on the
            // form with a dialog.
            case OK:
                finish();
                overridePendingTransition(R.anim.enter, R.anim.leave);
                break;
        }
    }

    /**
     * Unlike the save handler, this one does not remove the sticky copy of the load event.
     * onCreate clears it only on a fresh start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoadUserProfileResponseEvent event) {
        restoreControls();

        switch (event.getStatus()) {
            case ERROR_RESPONSE:
                showErrorDialog(ErrorUtils.getDisplayableMessage(this, event.getErrorResponse()));
                break;

            case CONNECTION_LOST:
                showErrorDialog(getString(R.string.error_connection_is_broken));
                break;

            case SERVER_NOT_AVAILABLE:
                showErrorDialog(getString(R.string.error_servers_are_unavailable));
                break;

            case OK:
                profile = event.getResponse().getProfile();

                // account type 3 is the anonymous account
                boolean isAnonymous = userCredentialsStore.getAccountType() == 3;

                // Anonymous accounts get the disabled nickname field, the perks text and the
                // register button. The save and Facebook buttons are hidden.
                if (isAnonymous) {
                    anonymousScroll.setVisibility(View.VISIBLE);
                    nicknameEdit.setVisibility(View.VISIBLE);
                    nicknameEdit.setValue(profile.getNickname());
                    nicknameEdit.setEnabled(false);

                    registerButton.setVisibility(View.VISIBLE);
                    anonymousPerks.setVisibility(View.VISIBLE);
                    Typeface typeface = TypefaceFactory.get(getApplicationContext(), getResources().getString(R.string.font_roboto_regular));
                    anonymousPerks.setTypeface(typeface);

                    facebookButton.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);

                } else {
                    // The holder is emptied first, so a reload (for example after registration
                    // returns) does not add a second set of preferences.
                    itemsHolder = findViewById(R.id.activity_profile_items_holder);
                    itemsHolder.removeAllViews();

                    profilePreference = new Preference(this);
                    profilePreference.setPreferenceLayout(R.layout.preference_profile_top);
                    profilePreference.setTitle(profile.getNickname());
                    profilePreference.setSummary(profile.getEmail());
                    // Disabled so the row is display-only. The save click later reads its title
                    // and summary back as the nickname and e-mail to send.
                    profilePreference.setEnabled(false);

                    // Stats are fetched with a separate request sent while the list is being
                    // built. The response goes to a StatsSeekBarListener bound to this activity.
                    UserStatsResponseHandler handler = new UserStatsResponseHandler();
                    handler.setResponseListener(new StatsSeekBarListener(this, 1));
                    CBUserStatsRequest request = new CBUserStatsRequest();

                    CommunicationService.enqueue(new RequestContainer(1, request, handler, handler));

                    itemsHolder.addView(profilePreference);

                    passwordPreference = new PasswordPreference(this);
                    passwordPreference.setPreferenceLayout(R.layout.preference_one_line);
                    passwordPreference.setDialogTitle(R.string.setting_password);
                    passwordPreference.setTitle(R.string.setting_password);
                    // The summary is a fixed mask. The old and new passwords sent on save come
                    // from the preference's own getters.
                    passwordPreference.setSummary("******");
                    passwordPreference.setOpenWithKeyboard(true);
                    itemsHolder.addView(passwordPreference);

                    personalDataCheck = new CheckPreference(this);
                    personalDataCheck.setPreferenceLayout(R.layout.preference_checkbox);
                    personalDataCheck.setTitle(R.string.setting_personal_data);
                    personalDataCheck.setSummary(R.string.setting_personal_data_details);
                    // Both consent checkboxes start from the flags in the loaded profile.
                    personalDataCheck.setChecked(profile.isPersonalConsent());
                    itemsHolder.addView(personalDataCheck);

                    marketingCheck = new CheckPreference(this);
                    marketingCheck.setPreferenceLayout(R.layout.preference_checkbox);
                    marketingCheck.setTitle(R.string.setting_marketing_data);
                    marketingCheck.setSummary(R.string.setting_marketing_data_details);
                    marketingCheck.setChecked(profile.isMarketingConsent());
                    itemsHolder.addView(marketingCheck);

                    // loadProfile hides the save button, and only this branch shows it again. A
                    // save click therefore always finds the preference fields created.
                    saveButton.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmailConfirmResponseEvent event) {
        // Confirmation results are shown as short snackbars anchored to the save button, not as
        // dialogs. The progress state is not touched here.
        eventBus.removeStickyEvent(EmailConfirmResponseEvent.class);

        switch (event.getStatus()) {
            case ERROR_RESPONSE:
                Snackbar.make(saveButton, ErrorUtils.getDisplayableMessage(this, event.getErrorResponse()), Snackbar.LENGTH_SHORT).show();
                break;

            case CONNECTION_LOST:
                Snackbar.make(saveButton, R.string.error_connection_is_broken, Snackbar.LENGTH_SHORT).show();
                break;

            case SERVER_NOT_AVAILABLE:
                Snackbar.make(saveButton, R.string.error_servers_are_unavailable, Snackbar.LENGTH_SHORT).show();
                break;

            case OK:
                Snackbar.make(saveButton, R.string.dialog_email_confirmation_is_sent, Snackbar.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Reverses showProgress: it hides the spinner, shows the list if it exists and re-enables the
     * three buttons. Button visibility is left as the load handler set it.
     */
    public final void restoreControls() {
        progressView.setVisibility(View.GONE);
        if (itemsHolder != null) {
            itemsHolder.setVisibility(View.VISIBLE);
        }
        saveButton.setEnabled(true);
        registerButton.setEnabled(true);
        facebookButton.setEnabled(true);
    }

    /**
     * The response arrives as a LoadUserProfileResponseEvent. Every action button and the
     * anonymous section stay hidden until the handler picks what fits the account type.
     */
    public final void loadProfile() {
        LoadUserProfileResponseHandler handler = new LoadUserProfileResponseHandler();
        CommunicationService.enqueue(new RequestContainer(1, new CBUserProfileRequest(), handler, handler));

        showProgress();
        saveButton.setVisibility(View.GONE);
        registerButton.setVisibility(View.GONE);
        facebookButton.setVisibility(View.GONE);
        anonymousScroll.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ServiceUtils.toggleKeyboard(this, keyboardShown);
        // Every result is forwarded so the Facebook SDK can pick out its own login result among
        // them.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the registration started from the register button. The profile is
        // reloaded whatever the result code was, so a newly registered account replaces the
        // anonymous layout.
        if (requestCode == 1) {
            loadProfile();
        }
    }

    @Override
    public void onBackPressed() {
        ServiceUtils.toggleKeyboard(this, keyboardShown);
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onClick(View v) {
        // Builds the update from the current preference values. The remaining UserProfileData
        // fields are passed as null.
        if (v == saveButton) {
            SaveUserProfileResponseHandler handler = new SaveUserProfileResponseHandler();

            String nickname = (String) profilePreference.getTitle();
            String oldPassword = passwordPreference.getOldPassword();
            String newPassword = passwordPreference.getNewPassword();
            String email = (String) profilePreference.getSummary();
            boolean personalData = personalDataCheck.isChecked();
            boolean marketing = marketingCheck.isChecked();

            // Logs only whether the password changes, not the passwords themselves. A null new
            // password counts as unchanged.
            LOGGER.info("nick {}\npassChanged: {}\nemail: {}\n personalData: {}\n marketing {}",
                    nickname,
                    newPassword != null && !newPassword.equals(oldPassword),
                    email,
                    personalData,
                    marketing);

            UserProfileData data = new UserProfileData(nickname, oldPassword, newPassword, email, null,
                    null, null, personalData, marketing, null);

            CBUserProfileRequest request = new CBUserProfileRequest(data);

            CommunicationService.enqueue(new RequestContainer(1, request, handler, handler));
            // With false, the buttons are disabled but the preference list stays visible while the
            // save request is running.
            showProgress(false);

        } else if (v == registerButton) {
            // profile is null until a load succeeds, so an earlier click does nothing.
            if (profile != null) {
                Bundle options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_out).toBundle();
                // Request code 1 links the result to the reload in onActivityResult. The nickname
                // is passed so RegistrationActivity pre-fills it and locks the field.
                ActivityCompat.startActivityForResult(this, RegistrationActivity.createIntent(this, profile.getNickname()), 1, options);
            }

        } else if (v.getId() == R.id.activity_profile_facebook_btn) {
            // Login results come back through onActivityResult to callbackManager, and from there
            // to facebookCallback.
            String[] permissions = FacebookHelper.Companion.getPermissions();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(permissions));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The Facebook SDK is initialised before CallbackManager and LoginManager are used further
        // down.
        FacebookSdk.sdkInitialize(this.getApplicationContext());

        setContentView(R.layout.activity_profile);

        AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_profile"));

        // On a fresh start, sticky results stored earlier are discarded. When the activity is
        // recreated, they are left in place.
        if (savedInstanceState == null) {
            eventBus.removeStickyEvent(EmailConfirmResponseEvent.class);
            eventBus.removeStickyEvent(LoadUserProfileResponseEvent.class);
            eventBus.removeStickyEvent(SaveUserProfileResponseEvent.class);
        }

        progressView = findViewById(R.id.activity_profile_progress);
        saveButton = findViewById(R.id.activity_profile_save_button);
        registerButton = findViewById(R.id.activity_profile_register_btn);

        facebookButton = findViewById(R.id.activity_profile_facebook_btn);
        nicknameEdit = findViewById(R.id.activity_profile_nickname_anonymous);
        anonymousPerks = findViewById(R.id.activity_profile_anonymous_perks);
        anonymousScroll = findViewById(R.id.activity_profile_anonymous_scroll);

        LinearLayoutKeyboardDetecting ll = findViewById(R.id.rootLayout);
        ll.setKeyboardListener(new ProfileAccountCallback(this));

        saveButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);

        // Registered before loadProfile sends its request, so a subscriber is present when the
        // response event is posted.
        eventBus.register(this);

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);

        loadProfile();

        // account type 2 still needs its e-mail address verified
        if (userCredentialsStore.getAccountType() == 2) {
            // Shows dialog id 2 from onCreateDialog, which asks the user to verify the e-mail
            // address.
            showDialog(2);
        }

    }

    @Override
    @SuppressWarnings("deprecation")
    public Dialog onCreateDialog(int id, Bundle args)  {
        // Uses the deprecated managed-dialog API, under which each id's dialog is created once and
        // then reused. The day or night style picked here therefore stays until the activity is
        // recreated.
        switch(id) {
            case 1:
                // The message starts empty because onPrepareDialog sets it from the args each time
                // dialog 1 is shown.
                return new AlertDialog.Builder(this, NightModeController.getInstance().isNightMode() ?
                        R.style.AppDialogNight : R.style.AppDialogDay)
                        .setMessage("")
                        .setPositiveButton(android.R.string.ok, new DialogButtonListener(this, 0))
                        .create();
            case 2:
                return new AlertDialog.Builder(this, NightModeController.getInstance().isNightMode() ?
                        R.style.AppDialogNight : R.style.AppDialogDay)
                        .setMessage(R.string.dialog_you_need_to_verify_your_email)
                        .setPositiveButton(R.string.btn_confirm_now, new DialogButtonListener(this, 2))
                        .setNegativeButton(android.R.string.cancel, new DialogButtonListener(this, 1))
                        .create();
        }
        return super.onCreateDialog(id, args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        switch(id) {
            // When dialog 1 is shown, args must be non-null, because its "a" string is read
            // without a check.
            case 1:
                ((AlertDialog)dialog).setMessage(args.getString("a"));
                break;
            default:
                super.onPrepareDialog(id, dialog, args);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("a", true);
    }

    @Override
    public void showProgress(boolean hide) {
        progressView.setVisibility(View.VISIBLE);
        if (itemsHolder != null && hide) {
            itemsHolder.setVisibility(View.GONE);
        }
        saveButton.setEnabled(false);
        registerButton.setEnabled(false);
        facebookButton.setEnabled(false);
    }

    /**
     * Resets the profile row's badge to its placeholder, with no image and zero progress.
     * profilePreference must already exist, meaning a non-anonymous load has finished.
     */
    public static void resetBadge(ProfileActivity activity) {
        activity.profilePreference.setBadgeDummyImage(true);
        activity.profilePreference.setBadgeImage(null);
        activity.profilePreference.setBadgeProgress(0);
    }

    public static Intent createIntent(Context context) {

        return new Intent(context, ProfileActivity.class);
    }
}
