package com.welrira.datamodel.geometry.tiles;

/**
 * A map pin that also carries a label type and text.
 */
public interface LabelPin extends MapPin {

	/**
	 * Values come from LabelPin.Type; they are powers of two so they can be combined as bit flags.
	 */
	int getType();

	String getText();

	public interface Type {
		int ADMIN_AREA = 1;
		int STREET = 2;
		int SHIELD = 4;
	}
}
