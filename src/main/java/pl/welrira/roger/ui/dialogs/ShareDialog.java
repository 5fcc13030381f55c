/*
 * Builds the share dialog with two entries: a mail entry and a Facebook entry. The mail entry's
 * listener gets the remote-config instance, and the Facebook entry gets a ClickListener with code
 * 4. Remote config is given defaults, fetched and activated each time the dialog is created.
 * Static helpers decide whether a share hint is due: after at least 3 app starts, or once the
 * total driving distance divided by 1000 reaches 50.
 */
package pl.welrira.roger.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.rysiek.R;

import unnamed.ClickListener;
import unnamed.SettingClickListener;

public class ShareDialog extends BetterDialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View view = inflater.inflate(R.layout.dialog_share, null, true);

        // config
        final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // These three calls start asynchronous work and are not awaited. activate therefore
        // applies whatever was fetched earlier, and values from this fetch take effect only on a
        // later activation.
        config.setDefaultsAsync(R.xml.default_firebase_configs);
        config.fetch();
        config.activate();
        // views
        view.findViewById(R.id.share_dialog_google).setOnClickListener(new SettingClickListener(4, this, config));
        view.findViewById(R.id.share_dialog_facebook).setOnClickListener(new ClickListener(this, 4));

        final ImageView facebook = view.findViewById(R.id.share_dialog_facebook_image);
        // Vector drawables are built against the current theme so themed colours resolve.
        facebook.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.f, getContext().getTheme()));
        final ImageView mail = view.findViewById(R.id.share_dialog_google_image);
        mail.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.gmail, getContext().getTheme()));

        // The dialog style comes from the theme's status_dialog attribute.
        return new AlertDialog.Builder(getActivity(), ThemeUtils.getThemeResource(getContext().getTheme(), R.attr.status_dialog))
                .setView(view).create();
    }

    public static final String FIREBASE_CONFIG_SHARE_DIALOG_MESSAGE = "share_dialog_message";
    public static final String FIREBASE_CONFIG_SHARE_DIALOG_TITLE = "share_dialog_title";
    public static final String FIREBASE_CONFIG_SHARE_DIALOG_EMAIL_SUBJECT = "share_dialog_email_subject";
    public static final String FIREBASE_CONFIG_SHARE_DIALOG_EMAIL_CONTENT = "share_dialog_email_content";

    /**
     * True from the third recorded start onward; for example, 2 gives false and 3 gives true.
     */
    public static boolean appRuns() {
        return AppPreferences.getInstance().getApplicationStarts() >= 3;
    }

    public static boolean distance() {
        // The cast truncates after dividing by 1000. For example, 49999 gives 49.999, which
        // becomes 49, so the result is false; 50000 gives exactly 50, so it is true.
        final int distanceUser = (int) (AppLocalStore.getInstance().getDrivingStats().getTotalDistance() / 1000.0);
        return distanceUser >= 50;
    }

    /**
     * Either condition alone is enough to show the hint.
     */
    public static boolean shouldShowHint() {
        return distance() || appRuns();
    }
}
