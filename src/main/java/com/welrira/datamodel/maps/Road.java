/*
 * A road line feature with street, numbers and admin names, a category, traffic levels and speed
 * limits for each direction, and lane counts. It also carries flags such as tunnel or roundabout,
 * start and end z-levels, and parking payments.
 */
package com.welrira.datamodel.maps;

import com.welrira.datamodel.maps.compact.RoadParkingPayments;

public interface Road extends LineFeature {

	String getStreetName();

	String getNumbers();

	String getAdminName();

	int getCategoryId();

	int getTrafficLevelAlongId();

	int getTrafficLevelAgainstId();

	int getSpeedLimitAlongTrafficId();

	int getSpeedLimitAgainstTrafficId();

	boolean isExit();

	boolean isIncomplete();

	boolean isRoundabout();

	boolean isRightHandSideDriving();

	boolean isTunnel();

	int getZLevelStart();

	int getZLevelEnd();

	RoadParkingPayments getParkingPayments();

	boolean isClosed();

	int getLanesAlongTraffic();

	int getLanesAgainstTraffic();

}
