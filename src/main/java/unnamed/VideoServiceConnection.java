/*
 * Holds no state of its own: everything it changes lives on the owning module. The module's
 * delegate stays null until the first connection and becomes null again after a disconnection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder;
import pl.welrira.roger.videorecorder.modules.VRControlModule;

/**
 * Binds VRControlModule to VideoCoreService: the service's binder becomes the module's delegate, and
 * the callbacks registered before the binding are handed on to it.
 */
public final class VideoServiceConnection implements ServiceConnection {
    public final VRControlModule owner;

    public VideoServiceConnection(VRControlModule owner) {
        this.owner = owner;
    }

    /**
     * The pending callbacks are registered once and then forgotten, so a later binding does not
     * bring back one that was unregistered since.
     */
    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast assumes the bound service hands back a VideoCoreBinder. Any other binder type
        // throws ClassCastException here.
        owner.delegate = (VideoCoreBinder) binder;
        owner.callbacks.forEach(new CallbackRegistrationConsumer(this));
        owner.callbacks.clear();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // From here until the service connects again, the module has no delegate to call.
        owner.delegate = null;
    }
}
