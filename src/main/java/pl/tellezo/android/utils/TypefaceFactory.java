/*
 * Caches typefaces by asset path in a static map guarded by its own lock, creating each one on its
 * first request.
 */
package pl.tellezo.android.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads fonts from the app's assets once and keeps them, since each load from an asset makes a new typeface.
 */
public final class TypefaceFactory {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private TypefaceFactory() {
    }

    /**
     * The typeface of the font file at the given path in the assets, e.g. "fonts/Roboto-Black.ttf".
     */
    public static Typeface get(Context context, String assetPath) {
        synchronized (CACHE) {
            Typeface typeface = CACHE.get(assetPath);
            if (typeface == null) {
                // Assets come from the application context, so the cache doesn't depend on which
                // activity asked; if createFromAsset throws, nothing is cached.
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
                CACHE.put(assetPath, typeface);
            }
            return typeface;
        }
    }
}
