package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import androidx.work.Data;
import androidx.work.impl.utils.WorkProgressUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;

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
            case 2: {
                // Left out: CascadingMenuPopup's close flag and menu info are private to appcompat.
                return;
            }
            case 3: {
                // Left out: the reply runnable of androidx.core's RequestExecutor is private to the library.
                return;
            }
            case 4: {
                // Left out: ConstraintProxy and the receiver's tag are private to androidx.work.
                return;
            }
            // The updater's own public call writes the progress in one transaction; its future
            // completes the given one.
            case 5: {
                ((SettableFuture) this.argument).setFuture(((WorkProgressUpdater) this.target).updateProgress(null, (UUID) this.callback, (Data) this.data));
                return;
            }
            case 6:
            case 7:
            case 8: {
                // Left out: Play services measurement's obfuscated internals (zzeg, zzq, zzaj, zzam).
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
                } catch (Exception ex) {
                    VRControlModule.getInstance().sendCrashException(ex, "Ups cos poszlo nie tak, sproboj ponownie [pauseRenderer]");
                }
                vrMirrorControlModule.renderer = null;
                vrMirrorControlModule.activity.runOnUiThread(new RunnableTask(this, 27));
            }
        }
    }

}
