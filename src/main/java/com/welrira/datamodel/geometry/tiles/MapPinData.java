/*
 * Data behind a map pin: a waypoint, a text, a location landmark and a collection of public
 * transport orders.
 */
package com.welrira.datamodel.geometry.tiles;

import com.welrira.datamodel.Landmark;
import com.welrira.net.protocol.objects.PublicTransportOrder;
import com.welrira.net.protocol.objects.Waypoint;

import java.util.Collection;

public interface MapPinData {

	Waypoint getWaypoint();

	String getText();

	Landmark getLocation();

	Collection<PublicTransportOrder> getOrders();
}
