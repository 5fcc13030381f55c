/*
 * One class serves three unrelated buttons: the index picks the case and the target is cast to
 * that case's type, so pairing a target with the wrong index fails with ClassCastException on
 * click. Any other index makes the click do nothing.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.share.model.ShareLinkContent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import pl.welrira.roger.ui.activities.WizardActivity;
import pl.welrira.roger.ui.dialogs.ShareDialog;
import pl.welrira.roger.utils.PlayUtils;
import pl.welrira.roger.ui.views.CountdownButton;

/**
 * Click listeners chosen by index: 4, the share dialog's Facebook button, which shares the app's store page with
 * the remote config's share message through Facebook's share dialog and closes the share dialog; 6, the finish
 * button of the wizard's last page, which goes on like the next button there; 7, the countdown button, which tells
 * its listener of a click after the countdown's end and ends the countdown on a click before it.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public ClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 4: {
                ShareDialog dialog = (ShareDialog) target;
                // The quote is read from remote config on each click rather than kept here.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(PlayUtils.getAppDetailsUrl(view.getContext())))
                        .setQuote(FirebaseRemoteConfig.getInstance().getString(ShareDialog.FIREBASE_CONFIG_SHARE_DIALOG_MESSAGE))
                        .build();
                com.facebook.share.widget.ShareDialog.show(dialog, content);
                // The app's own share dialog closes right after handing off to Facebook's.
                dialog.dismiss();
                break;
            }
            case 6: {
                // A fragment that is not attached gives a null activity, and then the click is
                // dropped.
                WizardActivity activity = (WizardActivity) ((Fragment) target).getActivity();
                if (activity != null) {
                    // Reuses the activity's next-button handler, so both buttons share one path.
                    activity.onClick(activity.nextButton);
                }
                break;
            }
            case 7: {
                CountdownButton button = (CountdownButton) target;
                // Once the countdown has finished, clicks go to the listener; before then, a click
                // ends the countdown with false passed to finish.
                if (button.finished) {
                    button.countdownButtonListener.onClickedAfterEnd();
                } else {
                    button.finish(false);
                }
                break;
            }
        }
    }
}
