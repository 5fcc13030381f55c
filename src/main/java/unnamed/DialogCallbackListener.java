/*
 * Routes the floating dialog's buttons, by the dialog's current type, to the owning service, its
 * dialog layer, its icon and its state administrator. Every path closes the layer except decline
 * on the autostart question. That one switches the same layer to the goodbye type, so the next
 * confirm on it reaches the default branch and closes the app. close gets true on paths that keep
 * the app running, and false where the service stops or the app closes.
 */
package unnamed;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.system.ApplicationState;
import pl.welrira.roger.system.ApplicationTrigger;
import pl.welrira.roger.ui.views.floating.FloatingDialogLayerCompound;
import pl.welrira.roger.ui.views.floating.FloatingDialogLayerCompound.DialogType;

/**
 * The floating icon service's answers to its dialog. Autostart question ("a drive was detected, start the app?"):
 * yes keeps the app running and drops the icon's question mark, no says goodbye; both answer it. Security question
 * after a close from the X ("really close?"): yes stops the floating icon (the rest of the app is closed already),
 * no starts the app again in the background. Goodbye: closes the app. A closed dialog shows the icon again.
 */
public final class DialogCallbackListener extends FloatingDialogLayerCompound.FloatingDialogCallbackAdapter {
    public final FloatingIconService service;

    public DialogCallbackListener(FloatingIconService service) {
        this.service = service;
    }

    @Override
    public final void onClose() {
        // Runs when the layer reports it has closed, whatever button led there.
        service.showFloatingIcon();
    }

    @Override
    public final void onCloseClicked(DialogType dialogType) {
        // The X closes the layer the same way for every dialog type.
        service.dialogLayer.close(true);
    }

    @Override
    public final void onConfirmClicked(DialogType dialogType) {
        FloatingIconService svc = service;
        // Any type besides the two named ones, including the goodbye, closes the app.
        switch (dialogType) {
            case AUTOSTART_ACCEPTDECLINE:
                AppPreferences.getInstance().setAutostartInVehicleDialogAnswered(true);
                svc.floatingIcon.setQuestionMarkVisibility(false);
                svc.dialogLayer.close(true);
                break;
            case AUTOSTART_SECURITY:
                // The layer is closed before stopSelf, so the dialog goes before the service ends.
                svc.dialogLayer.close(false);
                svc.stopSelf();
                break;
            default:
                svc.dialogLayer.close(false);
                svc.stateAdministrator.closeApplication(ApplicationTrigger.FLOATING_ICON_X);
                break;
        }
    }

    @Override
    public final void onDeclineClicked(DialogType dialogType) {
        FloatingIconService svc = service;
        // Both answers to the autostart question mark it as answered. Decline hides the icon and
        // keeps the layer open with the goodbye content.
        if (dialogType == DialogType.AUTOSTART_ACCEPTDECLINE) {
            AppPreferences.getInstance().setAutostartInVehicleDialogAnswered(true);
            svc.hideFloatingIcon();
            svc.dialogLayer.setDialogType(DialogType.AUTOSTART_GOODBYE);
        } else {
            svc.dialogLayer.close(true);
            // Any other type here, which is the security question, starts the app again in the
            // floating-icon background state.
            svc.stateAdministrator.startApplication(ApplicationTrigger.FLOATING_ICON_HEAD, ApplicationState.BACKGROUND_FLOATING_ICON);
        }
    }
}
