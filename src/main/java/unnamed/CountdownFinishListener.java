/*
 * One object stands in for many listener interfaces, each used by one or two kinds. The kind is
 * checked only where a method serves two kinds; elsewhere the target is cast at once, so a
 * mismatched target fails with ClassCastException. The countdown kinds report a speed limit or
 * warning when the countdown runs out and drop it on an early tap. Report answers are shown as
 * snack toasts posted to the controller's handler. Item clicks, seek bar, touch, map source and
 * page callbacks forward to the target's listeners or tile cache, skipping any absent listener.
 */
package unnamed;

import android.widget.Toast;

import com.welrira.datamodel.maps.VectorLayer;
import com.welrira.net.protocol.response.ErrorResponse;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.handlers.SpeedLimitReportResponseHandler;
import pl.welrira.roger.system.StateAdministrator;
import pl.welrira.roger.ui.compounds.SeekBarCompound;
import pl.welrira.roger.ui.compounds.SnackToast;
import pl.welrira.roger.ui.compounds.SpeedLimitFabDialog;
import pl.welrira.roger.ui.compounds.SpeedLimitValuesFabDialog;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabAdapter;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabItem;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitReportController;
import pl.welrira.roger.ui.views.CountdownButton;
import pl.welrira.roger.ui.views.IMapSource;
import pl.welrira.roger.ui.views.NavigationFabDialog;
import pl.welrira.roger.ui.views.ReportConfirmationView;
import pl.welrira.roger.ui.views.floating.FullScreenReportCompound;
import pl.welrira.roger.ui.views.floating.FullScreenReportSpeedLimitView;
import pl.welrira.roger.ui.views.floating.ReportConfirmationLayerCompound;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.rysiek.R;

/**
 * Callbacks chosen by kind; the target is of the type the kind casts to:
 * 17 map source of StateAdministrator's tile cache; 18 seek bar events of a SeekBarCompound passed to
 * its listener; 19 and 28 a picked speed limit of the grid built by RunnableTask 6 and 15;
 * 20 the answer to SpeedLimitReportController's report; 24 a touch on NavigationFabDialog's panel
 * restarts its timer; 25 the countdown of ReportConfirmationView (speed limit) and 29 of
 * ReportConfirmationLayerCompound (warning); the one-argument form is FullScreenReportCompound's
 * page callback.
 */
public final class CountdownFinishListener implements CountdownButton.CountdownButtonListener,
        SpeedLimitReportResponseHandler.ResponseListener, SpeedLimitFabAdapter.OnItemClickListener,
        DiscreteSeekBar.OnProgressChangeListener, SpeedLimitFabDialog.TouchFeedback, IMapSource,
        FullScreenReportCompound.IPageCallback {
    public final Object target;
    public final int kind;

    public CountdownFinishListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public CountdownFinishListener(FullScreenReportCompound compound) {
        // Kind -1 matches neither countdown kind, so the countdown callbacks do nothing for this
        // form.
        this(compound, -1);
    }

    // CountdownButtonListener (25, 29)

    @Override
    public void onCountdownEnd() {
        // Kind 25 reports only while the view is open and a value is chosen, so a late or empty
        // countdown sends nothing.
        if (kind == 25) {
            ReportConfirmationView view = (ReportConfirmationView) target;
            if (view.open && view.speedLimitValue != null) {
                // Set first, so the flag is already true when hide(true) runs.
                view.isAccepted = true;
                SpeedLimitReportController.getInstance().report(view.speedLimitValue);
                // Read before hide, so that the dialog closed afterwards is this one whatever hide
                // does to the field.
                NavigationFabDialog fabDialog = view.fabDialog;
                view.hide(true);
                fabDialog.close();
            }
        } else if (kind == 29) {
            ReportConfirmationLayerCompound layer = (ReportConfirmationLayerCompound) target;
            // Kind 29 acts only once: countdownStopped blocks a repeat, and a localization cleared
            // by an early tap blocks the report.
            if (!layer.countdownStopped && layer.reportLocalization != null) {
                layer.countdownStopped = true;
                // A chosen speed limit item is reported as a speed limit; without one, the layer's
                // warning type is sent, with reportPending set first.
                if (layer.speedLimitItem != null) {
                    SpeedLimitReportController.getInstance().report(layer.speedLimitItem.value);
                } else {
                    layer.reportPending = true;
                    ReportConfirmationLayerCompound.sendReport(layer, layer.warningType, false);
                }
                if (layer.callback != null) {
                    // The callback hears true when a report was sent, and false from
                    // onClickedBeforeEnd when it was cancelled.
                    layer.callback.onCountdownFinished(true);
                }
            }
        }
    }

    @Override
    public void onClickedBeforeEnd() {
        if (kind == 25) {
            ReportConfirmationView view = (ReportConfirmationView) target;
            // An early tap reports nothing: for kind 25 the view is marked dismissed and hidden
            // with false.
            view.isDismissed = true;
            view.hide(false);
        } else if (kind == 29) {
            ReportConfirmationLayerCompound layer = (ReportConfirmationLayerCompound) target;
            layer.countdownStopped = true;
            // Clearing the localization also stops a later onCountdownEnd from reporting.
            layer.reportLocalization = null;
            if (layer.callback != null) {
                layer.callback.onCountdownFinished(false);
            }
        }
    }

    /**
     * Clicks after the end are ignored for every kind.
     */
    @Override
    public void onClickedAfterEnd() {
    }

    // SpeedLimitReportResponseHandler.ResponseListener (20): answers come off the main thread

    @Override
    public void onSpeedLimitReportSuccess(final String message) {
        L.d("LynxDebug", "Speed limit report: " + message);
        // Only a non-empty message is shown; a success needs no other action here.
        if (message != null && !message.isEmpty()) {
            ((SpeedLimitReportController) target).handler.post(() -> SnackToast.makeText(RogerApplication.getInstance().getApplicationContext(), message, Toast.LENGTH_LONG));
        }
    }

    /**
     * Unlike the other answers, an error goes to AdSoundCallback mode 11 along with the response,
     * not to a fixed toast here.
     */
    @Override
    public void onSpeedLimitReportError(ErrorResponse errorResponse) {
        ((SpeedLimitReportController) target).handler.post(new AdSoundCallback(11, null, errorResponse));
    }

    /**
     * Both failure answers below show a fixed string resource as a long snack toast.
     */
    @Override
    public void onSpeedLimitReportServersUnavailable() {
        ((SpeedLimitReportController) target).handler.post(() -> SnackToast.makeText(RogerApplication.getInstance().getApplicationContext(), R.string.error_servers_are_unavailable, Toast.LENGTH_LONG));
    }

    @Override
    public void onSpeedLimitReportConnectionLost() {
        ((SpeedLimitReportController) target).handler.post(() -> SnackToast.makeText(RogerApplication.getInstance().getApplicationContext(), R.string.error_connection_is_broken, Toast.LENGTH_LONG));
    }

    // SpeedLimitFabAdapter.OnItemClickListener (19, 28)

    @Override
    public void onItemClick(int position) {
        // The target is the RunnableTask that built the grid; that task's own target is the dialog
        // or view that owns the items.
        Object owner = ((RunnableTask) target).target;
        // Any kind other than 19 takes the full-screen branch.
        if (kind == 19) {
            SpeedLimitValuesFabDialog dialog = (SpeedLimitValuesFabDialog) owner;
            if (dialog.eventListener != null) {
                // The position indexes the owner's item list, and the chosen item's value is
                // passed on, not the item itself.
                dialog.eventListener.onEvent(dialog.items.get(position).value);
            }
        } else {
            FullScreenReportSpeedLimitView view = (FullScreenReportSpeedLimitView) owner;
            if (view.pageCallback != null) {
                // Here the whole item is passed on, cast from the view's list.
                view.pageCallback.passSpeedLimitSelected((SpeedLimitFabItem) view.items.get(position));
            }
        }
    }

    // DiscreteSeekBar.OnProgressChangeListener (18)

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // All three seek bar callbacks pass on the compound, not the DiscreteSeekBar, and drop the
        // event when no listener is set.
        SeekBarCompound compound = (SeekBarCompound) target;
        if (compound.seekBarListener != null) {
            compound.seekBarListener.onProgressChanged(compound);
        }
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        SeekBarCompound compound = (SeekBarCompound) target;
        if (compound.seekBarListener != null) {
            compound.seekBarListener.onStartTrackingTouch(compound);
        }
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        SeekBarCompound compound = (SeekBarCompound) target;
        if (compound.seekBarListener != null) {
            compound.seekBarListener.onStopTrackingTouch(compound);
        }
    }

    // SpeedLimitFabDialog.TouchFeedback (24)

    @Override
    public void onTouch() {
        ((NavigationFabDialog) target).resetTimer();
    }

    // IMapSource (17)

    @Override
    public VectorLayer getRoadsLayer() {
        // Each layer getter reads the administrator's tile cache at call time, so a replaced cache
        // is seen on the next call.
        return ((StateAdministrator) target).tileCache.getRoadsLayer();
    }

    @Override
    public VectorLayer getAdminLayer() {
        return ((StateAdministrator) target).tileCache.getAdminLayer();
    }

    @Override
    public VectorLayer getLabelsLayer() {
        return ((StateAdministrator) target).tileCache.getLabelsLayer();
    }

    @Override
    public VectorLayer getWarningsLayer() {
        return ((StateAdministrator) target).tileCache.getWarningsLayer();
    }

    @Override
    public VectorLayer getPlacesLayer() {
        return ((StateAdministrator) target).tileCache.getPlacesLayer();
    }

    @Override
    public VectorLayer getLandscapeLayer() {
        return ((StateAdministrator) target).tileCache.getLandscapeLayer();
    }

    @Override
    public VectorLayer getTracksLayer() {
        return ((StateAdministrator) target).tileCache.getTracksLayer();
    }

    // FullScreenReportCompound.IPageCallback (one-argument form)

    @Override
    public void passResetTimer() {
        ((FullScreenReportCompound) target).resetTimer();
    }

    /**
     * The page callbacks forward to the compound's callback under other method names, and are
     * dropped when none is set.
     */
    @Override
    public void passSpeedLimitSelected(SpeedLimitFabItem speedLimitFabItem) {
        FullScreenReportCompound compound = (FullScreenReportCompound) target;
        if (compound.callback != null) {
            compound.callback.onSpeedLimitSelected(speedLimitFabItem);
        }
    }

    /**
     * The warning code and the snapped localization are passed on unchanged.
     */
    @Override
    public void passWarningReportSelected(Integer warningOri, SnappedLocalization localization) {
        FullScreenReportCompound compound = (FullScreenReportCompound) target;
        if (compound.callback != null) {
            compound.callback.onReportSelected(warningOri, localization);
        }
    }
}
