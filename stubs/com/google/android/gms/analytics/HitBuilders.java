// Stand-in for com.google.android.gms.analytics.HitBuilders of play-services-analytics-impl, which no registry
// serves: builders of the hit maps that the stand-in Tracker keeps.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * The real builders key their maps with parameter names such as &t, &ec and &ea; this stub
     * uses plain words, so its maps differ from real hits.
     */
    public static final String TYPE = "type";
    public static final String SCREEN = "screen";
    public static final String CATEGORY = "category";
    public static final String ACTION = "action";
    public static final String LABEL = "label";
    public static final String VALUE = "value";

    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<>();

        @SuppressWarnings("unchecked")
        protected T set(String name, String value) {
            params.put(name, value);
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set(TYPE, "event");
        }

        public EventBuilder setCategory(String category) {
            return set(CATEGORY, category);
        }

        public EventBuilder setAction(String action) {
            return set(ACTION, action);
        }

        public EventBuilder setLabel(String label) {
            return set(LABEL, label);
        }

        public EventBuilder setValue(long value) {
            return set(VALUE, Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set(TYPE, "screenview");
        }
    }
}
