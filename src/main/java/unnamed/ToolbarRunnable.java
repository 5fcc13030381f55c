/*
 * A Runnable with two jobs on a ToolbarController, picked by action. Action 0 refreshes the GPS
 * icon from the GPS state and reposts itself every 3 seconds. Any other value shows an error
 * dialog from a string resource, then removes the controller's neRunnable and any pending message
 * 123754 from its handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.ui.controller.ToolbarController;
import pl.welrira.roger.utils.SensorUtils;
import pl.welrira.rysiek.R;

public final class ToolbarRunnable implements Runnable {
    public final int action;
    public final ToolbarController toolbar;
    public ToolbarRunnable(ToolbarController toolbar, int kind) {
        this.action = kind;
        this.toolbar = toolbar;
    }
    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ToolbarController toolbar = this.toolbar;
                // When GPS is off the icon is dimmed to 0.2, and when it is active the icon is
                // fully opaque; both cases stop the animation. When GPS is on but not yet active
                // the icon animates, and the animation starts only if it is not already running,
                // so it is not restarted on every tick.
                if (!SensorUtils.isGpsEnabled(RogerApplication.getInstance().getApplicationContext())) {
                    toolbar.gpsAnimator.cancel();
                    toolbar.gpsIcon.setAlpha(0.2f);
                } else if (toolbar.gpsController.isActive()) {
                    toolbar.gpsAnimator.cancel();
                    toolbar.gpsIcon.setAlpha(1.0f);
                } else if (!toolbar.gpsAnimator.isRunning()) {
                    toolbar.gpsAnimator.start();
                }
                // Reposting this same instance keeps the check looping every 3000 ms until its
                // callbacks are removed from the handler.
                toolbar.handler.postDelayed(this, 3000L);
                break;
            }
            default: {
                ToolbarController c = this.toolbar;
                // Without a context no dialog can be built, so nothing happens, and the handler
                // cleanup is skipped as well.
                if (c.context != null) {
                    Context context = c.context;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getResources().getString(R.string.dialog_internet_innactive_error));
                    builder.setPositiveButton(context.getString(android.R.string.ok), null);
                    builder.create().show();
                    Handler handler = c.handler;
                    // Clears the controller's pending neRunnable and any message with code 123754
                    // once the dialog is shown, so neither fires afterwards.
                    handler.removeCallbacks(c.neRunnable);
                    handler.removeMessages(123754);
                }
            }
        }
    }
}
