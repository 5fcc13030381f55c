/*
 * Static helpers for newer typed Android APIs. They build empty package-info flags, cast a back
 * callback, read typed parcelables from an intent or bundle, and register a back callback at
 * overlay priority.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.BackInvokedCallbackImpl;

import pl.welrira.roger.ui.activities.permission.FunctionalPermissionContext;

public abstract class BackInvokeCompat {

    public static PackageManager.PackageInfoFlags getPackageInfoFlagsAll() {
        // A flags value of 0 requests no extra package information.
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static OnBackInvokedCallback toBackCallback(Object backCallback) {
        return (OnBackInvokedCallback) backCallback;
    }

    public static Object getClientCallbackMessenger(Intent backIntent) {
        // Returns null when the intent holds no Messenger under this key.
        return backIntent.getParcelableExtra(
                "ClientCallbackMessenger", Messenger.class
        );
    }

    public static Object getPermissionContext(Bundle extras) {
        return extras.getParcelable("extra.permission_context", FunctionalPermissionContext.class);
    }

    public static void registerBackCallback(
            OnBackInvokedDispatcher dispatcher,
            final BackInvokedCallbackImpl callback
    ) {
        // PRIORITY_OVERLAY puts this callback ahead of callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
