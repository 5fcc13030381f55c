/*
 * Turns each name-and-module pair it receives into a callback registration, passing the key and
 * VRCallbackModule to the delegate of the connection's owner.
 */
package unnamed;

import java.util.function.BiConsumer;

import pl.welrira.roger.videorecorder.modules.VRCallbackModule;

public final class CallbackRegistrationConsumer implements BiConsumer {
    public final VideoServiceConnection host;

    public CallbackRegistrationConsumer(VideoServiceConnection h) {
        host = h;
    }

    @Override
    public final void accept(Object k, Object v) {
        String key = (String) k;
        VRCallbackModule vRCallbackModule = (VRCallbackModule) v;
        host.owner.delegate.registerCallback(key, vRCallbackModule);
    }
}
