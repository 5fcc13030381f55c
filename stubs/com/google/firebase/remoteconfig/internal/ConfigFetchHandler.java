// Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler of firebase-config, which no registry
// serves. There is no remote config server to fetch from; the sources only name the type of a fetch's response.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {

    /**
     * This class is empty here, while the library's carries the fetched configs and a status.
     */
    public static class FetchResponse {
    }
}
