package unnamed;

/**
 * The warning icons' bitmaps shared by the warning renderers: up to 64.
 */
public final class WarningCacheMap extends CacheMap {

    public WarningCacheMap() {
        super(16, 64);
    }
}
