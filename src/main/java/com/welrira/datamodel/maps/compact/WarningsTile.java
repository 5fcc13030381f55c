/*
 * Presents a WarningSet as a source of point features, one per warning, with a null set counting
 * as zero features.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.maps.PointFeature;
import com.welrira.net.protocol.objects.WarningSet;

import unnamed.PointFeatureSource;
import unnamed.WarningPointFeature;

public class WarningsTile implements PointFeatureSource {
	public final WarningSet warnings;

	public WarningsTile(WarningSet warnings) {
		this.warnings = warnings;
	}

	@Override
	public int getFeatureCount() {
		return (warnings != null) ? warnings.getCount() : 0;
	}

	@Override
	public PointFeature getPointFeature(int index) {
		// Each call builds a new feature from the index, the warning at that index and a fixed 0.
		return new WarningPointFeature(index, warnings.get(index), 0);
	}

	public WarningSet getWarnings() {
		return warnings;
	}
}
