/*
 * Lazily builds one process-wide factory holding sixteen CBTileCache objects, one per tile level
 * from 1 to 16. Each cache is backed by a PersistentCBTileCacheStore built with the application.
 * getInstance uses double-checked locking on the volatile field.
 */
package pl.welrira.roger.model.maps;

import com.welrira.datamodel.maps.compact.CBTileCache;
import com.welrira.datamodel.maps.compact.PersistentCBTileCacheStore;

import java.util.Locale;

import pl.welrira.roger.RogerApplication;

public final class TileCacheFactory {

    public static final int MAX_LEVEL = 16;

    public static volatile TileCacheFactory instance;

    public static TileCacheFactory getInstance() {
        if (instance == null)
            synchronized (TileCacheFactory.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a factory.
                if (instance == null)
                    instance = new TileCacheFactory(RogerApplication.getInstance());
            }

        return instance;
    }

    public final CBTileCache[] tileCaches = new CBTileCache[MAX_LEVEL];

    public TileCacheFactory(RogerApplication application) {
        for (int i = 0; i < MAX_LEVEL; i++) {
            final byte level = (byte) (i + 1);
            tileCaches[i] = new CBTileCache(level, new PersistentCBTileCacheStore(application, level, MAX_LEVEL));
        }
    }

    public CBTileCache getTileCache(byte level) {

        if (level < 1 || level > MAX_LEVEL)
            throw new IllegalArgumentException(String.format(Locale.US, "Tile level: %d does not exist.", level));

        // Levels are 1-based; e.g. level 1 is slot 0 and level 16 is slot 15.
        return tileCaches[level - 1];
    }
}
