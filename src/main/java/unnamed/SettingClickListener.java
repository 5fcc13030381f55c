/*
 * One OnClickListener class for several unrelated clicks, picked by kind; target and argument are
 * cast to whatever that kind needs, so they must be built together. The two-argument constructor
 * gives kind -1, and any unlisted kind ignores clicks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.welrira.net.protocol.objects.WarningType;

import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.ui.dialogs.ShareDialog;
import pl.welrira.roger.ui.views.WarningReportButton;
import pl.welrira.roger.ui.views.floating.FullScreenReportWarningView;
import pl.welrira.roger.utils.PlayUtils;

/**
 * Click listener of a settings row: the (adapter, setting) form opens the row's screen through its listener, with
 * the adapter's activity as the value; kind 0 is the row around a switch, which flips the switch; kind 4 is the share
 * dialog's mail button (target: the dialog, argument: its remote config), which offers the remote config's e-mail
 * subject and text with the app's store page to the mail apps and closes the dialog; kind 5 is a button of the floating
 * icon's report page (target: the page, argument: the button), which reports the button's warning type at the last
 * position.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SettingClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public SettingClickListener(SettingAdapter adapter, Setting setting) {
        this(-1, adapter, setting);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // A null isChecked marks a click rather than a switch change; the switch listeners in
            // this code return false on null. A disabled row or one without a listener ignores the
            // click.
            case -1: {
                Setting setting = (Setting) argument;
                if (setting.isEnabled() && setting.listener != null) {
                    setting.listener.onSettingChanged(null, ((SettingAdapter) target).context, null, setting);
                }
                return;
            }
            case 0: {
                Setting setting = (Setting) target;
                SettingAdapter.ViewHolder viewHolder = (SettingAdapter.ViewHolder) argument;
                if (setting.isEnabled()) {
                    // toggle goes through the checkbox like a tap, so the checkbox's change
                    // listener still runs. A disabled row does not toggle.
                    viewHolder.checkBox.toggle();
                }
                return;
            }
            case 4: {
                ShareDialog dialog = (ShareDialog) target;
                FirebaseRemoteConfig config = (FirebaseRemoteConfig) argument;
                Context context = view.getContext();
                // The message/rfc822 type narrows the chooser to mail apps. The store page link
                // follows the configured text on its own line, and the chooser's title also comes
                // from remote config.
                Intent mail = new Intent(Intent.ACTION_SEND)
                        .setType("message/rfc822")
                        .putExtra(Intent.EXTRA_SUBJECT, config.getString(ShareDialog.FIREBASE_CONFIG_SHARE_DIALOG_EMAIL_SUBJECT))
                        .putExtra(Intent.EXTRA_TEXT, config.getString(ShareDialog.FIREBASE_CONFIG_SHARE_DIALOG_EMAIL_CONTENT)
                                + "\n" + PlayUtils.getAppDetailsUrl(context));
                context.startActivity(Intent.createChooser(mail, config.getString(ShareDialog.FIREBASE_CONFIG_SHARE_DIALOG_TITLE)));
                // The dialog closes only after the chooser has been started from the clicked
                // view's context.
                dialog.dismiss();
                return;
            }
            case 5: {
                FullScreenReportWarningView page = (FullScreenReportWarningView) target;
                WarningType type = ((WarningReportButton) argument).getCurrentWarningType();
                // Nothing is reported when the button has no warning type or the page has no
                // callback. The location is fetched at click time and also kept on the page.
                if (type != null && page.pageCallback != null) {
                    page.localization = page.gpsController.getLastReportedLocalization();
                    page.pageCallback.passWarningReportSelected(type.getIdentifier(), page.localization);
                }
                return;
            }
            default:
                return;
        }
    }
}
