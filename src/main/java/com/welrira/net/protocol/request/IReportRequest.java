/*
 * Read-only view of a report: the user's location, a type id and a support flag.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.objects.LocationHistory;

public interface IReportRequest {

	LocationHistory getUserLocation();
	int getTypeId();
	Boolean getSupport();
}
