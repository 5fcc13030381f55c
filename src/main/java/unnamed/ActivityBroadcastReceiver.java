/*
 * Routes a broadcast to one target object fixed at construction, together with an integer kind
 * that says how to cast the target and which actions matter. onReceive reads the intent's action
 * and switches on the kind. Each branch casts the target to the type it expects, so a kind paired
 * with the wrong target fails with a ClassCastException. Actions a branch does not recognise are
 * ignored, except in kind 0, where any other action is treated as shutdown.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService;
import pl.welrira.roger.system.ApplicationTrigger;
import pl.welrira.roger.ui.activities.BluetoothDevicesActivity;
import pl.welrira.roger.ui.views.FloatingIconView;

/**
 * Broadcasts for a service or screen, by kind: 0 FloatingIconService (shutdown keeps the icon's position and stops
 * the service; the permission notification's actions close the app or only dismiss the notification; the answer to a
 * report made from the floating icon shows in its thanks view), 5
 * BackgroundNavigationService (screen off and on), 7 ActivityRecognitionAutostopService (a recognised activity), 8 a
 * BaseActivity (the app's close broadcast finishes it), -1 BluetoothDevicesActivity (the adapter's state changed).
 * VideoCoreService's kind 13 is its own to add.
 */
public final class ActivityBroadcastReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ActivityBroadcastReceiver(Object target) {
        // Infers the kind from the target: a FloatingIconService gets 0 and anything else gets -1.
        // Every other kind needs the two-argument constructor.
        this(target, target instanceof FloatingIconService ? 0 : -1);
    }

    public ActivityBroadcastReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (kind) {
            case 0:
                FloatingIconService service = (FloatingIconService) target;
                if ("NOTIFICATION_ACTION_CLOSE".equals(action)) {
                    service.stateAdministrator.closeApplication(ApplicationTrigger.NOTIFICATION);
                } else if ("NOTIFICATION_ACTION_DISMISS".equals(action)) {
                    // When the manager is null, the dismiss action does nothing.
                    if (service.notificationManager != null) {
                        service.notificationManager.cancel(666);
                    }
                } else if (FloatingIconView.BROADCAST_MESSAGE.equals(action)) {
                    // A missing duration extra falls back to 5000.
                    service.floatingIcon.showReportThanks(intent.getStringExtra(FloatingIconView.BROADCAST_MESSAGE_TEXT),
                            intent.getLongExtra(FloatingIconView.BROADCAST_MESSAGE_LENGTH, 5000L));
                } else {
                    // Every action not matched above ends up here. The icon's current position is
                    // stored before stopSelf ends the service.
                    AppPreferences.getInstance().setFloatingIconPosition(service.positionX, service.positionY);
                    service.stopSelf();
                }
                break;
            case 5:
                BackgroundNavigationService navigationService = (BackgroundNavigationService) target;
                // Other actions for this kind are ignored.
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    navigationService.onGotoBackground();
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    navigationService.onGotoForeground();
                }
                break;
            case 7:
                // a recognition result, as ActivityRecognizedReceiverService hands it on
                if (intent.hasExtra(ActivityRecognitionAutostopService.EXTRA_DETECTED_ACTIVITY)) {
                    // The result is read only when the extra is present; an intent without it is
                    // dropped.
                    ActivityRecognitionResult result = intent.getParcelableExtra(ActivityRecognitionAutostopService.EXTRA_DETECTED_ACTIVITY);
                    ((ActivityRecognitionAutostopService) target).handleNewDetection(result);
                }
                break;
            case 8:
                ((Activity) target).finish();
                break;
            // Because of the instanceof check, a -1 receiver with any other target, such as one
            // made by the one-argument constructor, does nothing.
            case -1:
                // the Bluetooth adapter was switched on or off: the paired devices' list follows it
                if (target instanceof BluetoothDevicesActivity) {
                    ((BluetoothDevicesActivity) target).loadBondedDevices();
                }
                break;
            // Any other kind does nothing.
            default:
                break;
        }
    }
}
