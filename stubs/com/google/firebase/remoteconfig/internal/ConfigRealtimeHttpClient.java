// Stand-in for com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient of firebase-config, which no
// registry serves. There is no remote config server, so no realtime update stream is ever opened.
package com.google.firebase.remoteconfig.internal;

public class ConfigRealtimeHttpClient {

    /**
     * This body is empty, while the library's method opens an HTTP stream for config updates.
     */
    public void beginRealtimeHttpStream() {
    }
}
