package unnamed;

import android.graphics.Bitmap;

import com.welrira.model.poi.CompressedImageLayer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Decoded icon bitmaps by image layer, keeping at most maxEntries: the least recently used goes first.
 */
public class CacheMap extends LinkedHashMap<CompressedImageLayer, Bitmap> {
    public final int maxEntries;

    public CacheMap(int initialCapacity, int maxEntries) {
        super(initialCapacity, 0.75f, true);
        this.maxEntries = maxEntries;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<CompressedImageLayer, Bitmap> eldest) {
        return size() > maxEntries;
    }
}
