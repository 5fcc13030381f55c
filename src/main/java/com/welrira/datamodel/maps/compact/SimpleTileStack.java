/*
 * Groups the admin areas, roads and optional labels of one tile with its identifier and an expiry
 * time, and serializes them as nested chunks under fixed keys. Warnings are not stored on their
 * own; getWarnings derives them from the roads tile's dynamic data.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.Expirable;
import com.welrira.model.storage.DataChunk;

public class SimpleTileStack implements DataChunk.Serializable, Expirable {

	public final TileIdentifier identifier;
	public final AdminAreasTile adminAreas;
	public final RoadsTile roads;
	public final LabelsTile labels;
	public final long validUntil;

	public SimpleTileStack(TileIdentifier identifier, AdminAreasTile adminAreas, RoadsTile roads, LabelsTile labels, long validUntil) {
		this.identifier = identifier;
		this.adminAreas = adminAreas;
		this.roads = roads;
		this.labels = labels;
		this.validUntil = validUntil;
	}

	public SimpleTileStack(DataChunk chunk) {
		this.identifier = new TileIdentifier(chunk.getChunk("tile.id"));
		this.adminAreas = new AdminAreasTile(chunk.getChunk("admin.areas"));
		this.roads = new RoadsTile(chunk.getChunk("roads"));
		// Labels are optional: a missing chunk leaves labels null, while the identifier, admin
		// areas and roads are always constructed from their chunks.
		DataChunk rawLabels = chunk.getChunk("labels");
		this.labels = rawLabels != null ? new LabelsTile(rawLabels) : null;
		this.validUntil = chunk.getLong("valid.until");
	}
	
	public AdminAreasTile getAdminAreas() {
		return adminAreas;
	}
	
	public TileIdentifier getIdentifier() {
		return identifier;
	}

	public LabelsTile getLabels() {
		return labels;
	}

	public RoadsTile getRoads() {
		return roads;
	}
	
	@Override
	public long getValidUntil() {
		return validUntil;
	}
	
	public WarningsTile getWarnings() {
		// Needs roads to be non-null, and returns a new WarningsTile on each call.
		return roads.getWarningsTile();
	}
	
	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("tile.id", identifier);
		chunk.put("admin.areas", adminAreas);
		chunk.put("roads", roads);
		// Written even when null; the reading constructor treats a null labels chunk as no labels.
		chunk.put("labels", labels);
		chunk.put("valid.until", validUntil);
		return chunk;
	}

	@Override
	public String toString() {
		return "{identifier=" + identifier + ", adminAreas=" + adminAreas + ", roads=" + roads + ", labels=" + labels + ", validUntil=" + validUntil + "}";
	}

}
