package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import pl.welrira.roger.ui.dialogs.ShareDialog;
import pl.welrira.roger.utils.PlayUtils;

/**
 * Click listeners chosen by kind: 4, the share dialog's mail button (owner: the dialog, payload:
 * its remote config), which offers the remote config's e-mail subject and text with the app's
 * store page to the mail apps and closes the dialog.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public SettingClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                ShareDialog dialog = (ShareDialog) owner;
                FirebaseRemoteConfig config = (FirebaseRemoteConfig) payload;
                Context context = view.getContext();
                Intent mail = new Intent(Intent.ACTION_SEND)
                        .setType("message/rfc822")
                        .putExtra(Intent.EXTRA_SUBJECT, config.getString(ShareDialog.FIREBASE_CONFIG_SHARE_DIALOG_EMAIL_SUBJECT))
                        .putExtra(Intent.EXTRA_TEXT, config.getString(ShareDialog.FIREBASE_CONFIG_SHARE_DIALOG_EMAIL_CONTENT)
                                + "\n" + PlayUtils.getAppDetailsUrl(context));
                context.startActivity(Intent.createChooser(mail, config.getString(ShareDialog.FIREBASE_CONFIG_SHARE_DIALOG_TITLE)));
                dialog.dismiss();
                break;
            }
        }
    }
}
