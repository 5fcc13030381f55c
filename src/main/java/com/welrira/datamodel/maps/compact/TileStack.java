/*
 * Full tile stack that adds places, tracks and landscape layers to the admin-area, road and label
 * layers and the validity time held by SimpleTileStack. In both constructors the superclass sets
 * its fields first. The DataChunk constructor and toDataChunk then read and write the three extra
 * layers under "places", "tracks" and "landscape", so those keys must stay in step.
 * truncateToSimpleTileStack drops the three extra layers.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;

public class TileStack extends SimpleTileStack {
	public final PlacesTile places;

	public final TracksTile tracks;

	public final LandscapeTile landscape;

    /**
     * Arguments come in a different order than the superclass takes them: places, tracks and
     * landscape are kept here and the rest are forwarded.
     */
    public TileStack(TileIdentifier identifier, AdminAreasTile adminAreas, PlacesTile places, RoadsTile roads, TracksTile tracks, LandscapeTile landscape, LabelsTile labels, long validUntil) {
        super(identifier, adminAreas, roads, labels, validUntil);
		this.places = places;
		this.tracks = tracks;
		this.landscape = landscape;
	}

	public TileStack(DataChunk data) {
		super(data);
		this.places = new PlacesTile(data.getChunk("places"));
		this.tracks = new TracksTile(data.getChunk("tracks"));
		this.landscape = new LandscapeTile(data.getChunk("landscape"));
	}

	public LandscapeTile getLandscape() {
		return landscape;
	}

	public PlacesTile getPlaces() {
		return places;
	}

	public TracksTile getTracks() {
		return tracks;
	}

	@Override
	public DataChunk toDataChunk() {
		// Starts from the superclass chunk so the base fields and the three layers end up in one
		// DataChunk.
		DataChunk data = super.toDataChunk();
		data.put("places", places);
		data.put("tracks", tracks);
		data.put("landscape", landscape);
		return data;
	}

	@Override
	public String toString() {
		return "{"
			+ "identifier=" + this.getIdentifier()
			+ ", adminAreas=" + this.getAdminAreas()
			+ ", places=" + this.places
			+ ", roads=" + this.getRoads()
			+ ", tracks=" + this.tracks
			+ ", landscape=" + this.landscape
			+ ", labels=" + this.getLabels()
			+ ", validUntil=" + this.getValidUntil()
			+ "}";
	}

    public SimpleTileStack truncateToSimpleTileStack() {
        // Built from this stack's getters, so it keeps the same identifier, shared layers and
        // validity time.
        return new SimpleTileStack(this.getIdentifier(), this.getAdminAreas(), this.getRoads(), this.getLabels(), this.getValidUntil());
    }
}
