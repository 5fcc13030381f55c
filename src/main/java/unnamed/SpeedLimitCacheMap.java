package unnamed;

/**
 * The speed limit signs' bitmaps shared by the speed limit renderers: up to 32.
 */
public final class SpeedLimitCacheMap extends CacheMap {

    public SpeedLimitCacheMap() {
        super(16, 32);
    }
}
