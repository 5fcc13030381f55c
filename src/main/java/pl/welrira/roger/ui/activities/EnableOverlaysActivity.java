/*
 * onCreate either closes at once, when drawing over other apps is already allowed, or opens the
 * system settings screen for this package. onActivityResult closes it once the user returns,
 * whatever the outcome, so the activity itself never shows anything.
 */
package pl.welrira.roger.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Takes the user to the system screen where the app is allowed to draw over other apps (needed by the floating
 * icon and by Bluetooth autostart), and closes when the user comes back. Opened from the app's dialogs and from the
 * floating icon's notification.
 */
public class EnableOverlaysActivity extends Activity {

    public static final int REQUEST_OVERLAYS = 1;

    public static Intent createInternalIntent(Context context) {
        return new Intent(context, EnableOverlaysActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Settings.canDrawOverlays(this)) {
            finish();
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQUEST_OVERLAYS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not read; whether the permission was granted is left to
        // Settings.canDrawOverlays.
        finish();
    }
}
