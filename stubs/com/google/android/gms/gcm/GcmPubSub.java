// Stand-in for com.google.android.gms.gcm.GcmPubSub of play-services-gcm, which no registry serves. Push is a
// service that is not rebuilt: subscriptions are kept in memory and no message arrives through them.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class GcmPubSub {

    private static GcmPubSub instance;

    private final Set<String> subscriptions = new HashSet<>();

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    /**
     * The real subscribe contacts the server and can throw IOException; this one only stores the
     * pair.
     */
    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        subscriptions.add(registrationToken + "|" + topic);
    }
}
