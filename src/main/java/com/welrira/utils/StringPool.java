package com.welrira.utils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class StringPool {

    /**
     * Shared pool; the map holds its keys weakly so pooled strings can be collected once unused.
     */
    public static final StringPool instance = new StringPool();

    public final WeakHashMap cache = new WeakHashMap();

	public static StringPool getInstance() {
        return instance;
    }

    public synchronized void clear() {
        cache.clear();
    }

	/**
	 * Returns an equal string already pooled if it is still reachable, otherwise pools and returns
	 * this one. The value is wrapped in a WeakReference, since a strong value would keep its own
	 * key alive.
	 */
	public synchronized String get(String value) {
        Reference ronce = (Reference) cache.get(value);

        if (ronce != null) {
            String once = (String) ronce.get();
            if (once != null) {
                // Reference to pooled string found.
                return once;
            }
        }

        // Update cache with the given string.
        cache.put(value, new WeakReference(value));

        // Return given string as shared instance.
        return value;
    }
}
