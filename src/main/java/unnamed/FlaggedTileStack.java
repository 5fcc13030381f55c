/*
 * A TileFeatureLayer created with 0 as its second argument, whose default right-to-left answer is
 * the fixed flag given at construction.
 */
package unnamed;

public final class FlaggedTileStack extends TileFeatureLayer {
    public final boolean enabled;

    public FlaggedTileStack(TextDirectionDetector textDirectionDetector, boolean enabled) {
        super(textDirectionDetector, 0);
        this.enabled = enabled;
    }

    @Override
    public final boolean defaultRtl() {
        return enabled;
    }
}
