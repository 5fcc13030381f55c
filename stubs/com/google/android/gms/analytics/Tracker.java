// Stand-in for com.google.android.gms.analytics.Tracker of play-services-analytics-impl, which no registry serves.
// Analytics is a service that is not rebuilt: the tracker keeps the hits it is sent, each with the screen name that
// was set when it was sent, and sends them nowhere.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    /** Sets the screen name that every later hit carries. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) {
            hit.put(HitBuilders.SCREEN, screenName);
        }
        synchronized (hits) {
            hits.add(hit);
        }
    }

    /** The hits sent so far, oldest first. */
    public List<Map<String, String>> getHits() {
        // The real Tracker has no getHits; this stub keeps every sent hit in memory for reading.
        synchronized (hits) {
            return Collections.unmodifiableList(new ArrayList<>(hits));
        }
    }
}
