package pl.welrira.roger.ui.views;

import com.welrira.datamodel.maps.VectorLayer;

/**
 * Provides the vector map layers used for drawing.
 */
public interface IMapSource {
	/**
	 * Gets roads layer
	 * 
	 * @return roads layer
	 */
	VectorLayer getRoadsLayer();

	/**
	 * Gets admin layer
	 * 
	 * @return admin layer
	 */
	VectorLayer getAdminLayer();

	/**
	 * Gets labels layer
	 * 
	 * @return labels layer
	 */
	VectorLayer getLabelsLayer();

	/**
	 * Gets warnings layer
	 * 
	 * @return warnings layer
	 */
	VectorLayer getWarningsLayer();

	/**
	 * Gets places layer
	 * 
	 * @return places layer
	 */
	VectorLayer getPlacesLayer();

	/**
	 * Gets landscape layer
	 * 
	 * @return landscape layer
	 */
	VectorLayer getLandscapeLayer();

	/**
	 * Gets tracks layer
	 * 
	 * @return tracks layer
	 */
	VectorLayer getTracksLayer();
}
