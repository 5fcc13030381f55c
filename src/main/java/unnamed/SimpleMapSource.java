/*
 * IMapSource that forwards each layer request to the tile cache of the given SonarStateLayer.
 * layer.tileCache is read again on every call, so a cache replaced on the layer is used without
 * rebuilding this source. Nothing is cached or copied here.
 */
package unnamed;

import com.welrira.datamodel.maps.VectorLayer;

import pl.welrira.roger.ui.views.IMapSource;
import pl.welrira.roger.ui.views.sonar.layers.SonarStateLayer;

/**
 * The sonar's map: the layers of its tile cache (zoom 14).
 */
public final class SimpleMapSource implements IMapSource {
    public final SonarStateLayer layer;

    public SimpleMapSource(SonarStateLayer layer) {
        this.layer = layer;
    }

    /**
     * Every getter follows this same pattern and returns whatever the cache holds at call time.
     */
    @Override
    public VectorLayer getRoadsLayer() {
        return layer.tileCache.getRoadsLayer();
    }

    @Override
    public VectorLayer getAdminLayer() {
        return layer.tileCache.getAdminLayer();
    }

    @Override
    public VectorLayer getLabelsLayer() {
        return layer.tileCache.getLabelsLayer();
    }

    @Override
    public VectorLayer getWarningsLayer() {
        return layer.tileCache.getWarningsLayer();
    }

    @Override
    public VectorLayer getPlacesLayer() {
        return layer.tileCache.getPlacesLayer();
    }

    @Override
    public VectorLayer getLandscapeLayer() {
        return layer.tileCache.getLandscapeLayer();
    }

    @Override
    public VectorLayer getTracksLayer() {
        return layer.tileCache.getTracksLayer();
    }
}
