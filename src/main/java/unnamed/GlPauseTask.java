package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.PackageManagerHelper;
import androidx.work.impl.utils.WorkProgressUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.gms.internal.measurement.zzq;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzeg;

import java.util.UUID;
import java.util.concurrent.Callable;

import pl.welrira.roger.videorecorder.modules.VRControlModule;
import pl.welrira.roger.videorecorder.modules.mirror.VRMirrorControlModule;

/**
 * Dispatches on kind. What target, callback, data and argument hold depends on kind, and each case
 * casts them to its own types, so a wrong pairing fails with ClassCastException.
 */
public final class GlPauseTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object callback;
    public final Object data;
    public final Object argument;

    public GlPauseTask(final int kind, final Object target, final Object callback,
                       final Object data, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.data = data;
        this.argument = argument;
    }

    /**
     * Fixes kind at 7 so run() takes the case that casts the fields to these types.
     */
    public GlPauseTask(final AppMeasurementDynamiteService service, final zzq callback, final zzaj argument, final String data) {
        this.kind = 7;
        this.target = service;
        this.callback = callback;
        this.argument = argument;
        this.data = data;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // In kinds 0 and 1, data is the query or action string and argument is the extras
            // bundle handed to onError.
            case 0: {
                ((MediaBrowserCompat.SearchCallback) this.callback).onError((String) this.data, (Bundle) this.argument);
                return;
            }
            case 1: {
                ((MediaBrowserCompat.CustomActionCallback) this.callback).onError((String) this.data, (Bundle) this.argument, null);
                return;
            }
            // A null callback skips the close but still lets the item action below run.
            case 2: {
                final CascadingMenuItem cascadingMenuItem = (CascadingMenuItem) this.callback;
                if (cascadingMenuItem != null) {
                    // shouldCloseImmediately is set only for the duration of close(false) and
                    // reset afterwards, so later closes are unaffected.
                    final EmojiCompatInternal owner = (EmojiCompatInternal) this.target;
                    ((CascadingMenuPopup) owner.host).shouldCloseImmediately = true;
                    cascadingMenuItem.menu.close(false);
                    ((CascadingMenuPopup) owner.host).shouldCloseImmediately = false;
                }
                final MenuItem item = (MenuItem) this.data;
                // Only an enabled item that has a submenu is performed, with flag value 4; any
                // other item is ignored.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((MenuBuilder) this.argument).performItemAction(item, 4);
                    return;
                }
                return;
            }
            // Runs the callable on the current thread and posts the result to the handler. Any
            // exception becomes a null result, so the receiving side cannot tell a failure from a
            // null return.
            case 3: {
                Object call;
                try {
                    call = ((Callable<Object>) this.callback).call();
                } catch (Exception ex) {
                    call = null;
                }
                ((Handler) this.data).post(new ReportErrorRunnable(7, this, call));
                return;
            }
            // A missing extra reads as false, which disables the matching proxy component.
            case 4: {
                try {
                    final boolean booleanExtra = ((Intent) this.callback).getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    final boolean booleanExtra2 = ((Intent) this.callback).getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    final boolean booleanExtra3 = ((Intent) this.callback).getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    final boolean booleanExtra4 = ((Intent) this.callback).getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Logger.get().debug(ConstraintProxyUpdateReceiver.a, "Updating proxies: (BatteryNotLowProxy (" + booleanExtra + "), BatteryChargingProxy (" + booleanExtra2 + "), StorageNotLowProxy (" + booleanExtra3 + "), NetworkStateProxy (" + booleanExtra4 + "), ");
                    PackageManagerHelper.setComponentEnabled((Context) this.data, ConstraintProxy.BatteryNotLowProxy.class, booleanExtra);
                    PackageManagerHelper.setComponentEnabled((Context) this.data, ConstraintProxy.BatteryChargingProxy.class, booleanExtra2);
                    PackageManagerHelper.setComponentEnabled((Context) this.data, ConstraintProxy.StorageNotLowProxy.class, booleanExtra3);
                    PackageManagerHelper.setComponentEnabled((Context) this.data, ConstraintProxy.NetworkStateProxy.class, booleanExtra4);
                    // The finally block finishes the pending broadcast result even if a component
                    // update throws, so it is never left open.
                    return;
                } finally {
                    ((BroadcastReceiver.PendingResult) this.argument).finish();
                }
            }
            // The progress write runs in one database transaction, which is ended in every path.
            case 5: {
                final UUID uuid = (UUID) this.callback;
                final String s = uuid.toString();
                Logger.get().debug(WorkProgressUpdater.c, "Updating progress for " + uuid + " (" + this.data + ")");
                final WorkProgressUpdater updater = (WorkProgressUpdater) this.target;
                updater.a.beginTransaction();
                try {
                    final WorkSpec workSpec = ((WorkProgressUpdater) this.target).a.workSpecDao().getWorkSpec(s);
                    // A missing WorkSpec throws inside the try, so the future fails with it and
                    // the transaction is not marked successful.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // Progress for a spec that is not RUNNING is dropped, but the future still
                    // completes normally.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        ((WorkProgressUpdater) this.target).a.workProgressDao().insert(new WorkProgress(s, (Data) this.data));
                    } else {
                        Logger.get().warning(WorkProgressUpdater.c, "Ignoring setProgressAsync(...). WorkSpec (" + s + ") is not in a RUNNING state.");
                    }
                    ((SettableFuture) this.argument).set(null);
                    ((WorkProgressUpdater) this.target).a.setTransactionSuccessful();
                } catch (Throwable t2) {
                    Logger.get().error(WorkProgressUpdater.c, "Error updating Worker progress", t2);
                    ((SettableFuture) this.argument).setException(t2);
                } finally {
                    updater.a.endTransaction();
                }
                return;
            }
            // bundle stays null when the service is absent or the remote call throws. The finally
            // block passes the result, possibly null, to the callback in every path, including the
            // early return.
            case 6: {
                byte[] bundle = null;
                try {
                    final zzam service = ((zzeg) this.target).c;
                    if (service == null) {
                        ((zzeg) this.target).zzad().zzda().zzaq("Discarding data. Failed to send event to service to bundle");
                        return;
                    }
                    bundle = service.zza((zzaj) this.callback, (String) this.data);
                    ((zzeg) this.target).d();
                } catch (RemoteException ex2) {
                    ((zzeg) this.target).zzad().zzda().zza("Failed to send event to the service to bundle", ex2);
                } finally {
                    ((zzeg) this.target).zzab().zza((zzq) this.argument, bundle);
                }
                return;
            }
            case 7: {
                ((AppMeasurementDynamiteService) this.target).a.zzu().zza((zzq) this.callback, (zzaj) this.argument, (String) this.data);
                return;
            }
            // Same target as kind 7, but data and argument are passed as two strings.
            case 8: {
                ((AppMeasurementDynamiteService) this.target).a.zzu().zza((zzq) this.callback, (String) this.data, (String) this.argument);
                return;
            }
            // Any other kind pauses the mirror renderer. beforePause runs before the texture
            // leaves the GL context.
            default: {
                final VRMirrorControlModule vrMirrorControlModule = (VRMirrorControlModule) this.target;
                if (vrMirrorControlModule.renderer != null) {
                    vrMirrorControlModule.renderer.beforePause();
                }
                // A detach failure is reported rather than rethrown, so the renderer is still
                // cleared and the UI task still posted.
                try {
                    ((SurfaceTexture) this.callback).detachFromGLContext();
                } catch (Exception ex4) {
                    VRControlModule.getInstance().sendCrashException(ex4, "Ups cos poszlo nie tak, sproboj ponownie [pauseRenderer]");
                }
                vrMirrorControlModule.renderer = null;
                vrMirrorControlModule.activity.runOnUiThread(new RunnableTask(this, 27));
            }
        }
    }

}
