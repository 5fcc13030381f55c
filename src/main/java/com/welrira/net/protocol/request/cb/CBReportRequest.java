/*
 * Report packet layered on AbstractReportRequest, holding a location history, a report type, a
 * reversed-direction flag, a comment and two optional flags. The shorter constructors fill the
 * missing Booleans with null and end in the six-argument form. That form passes the class's own
 * fixed code, plus a trailing null, to the base class.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.request.AbstractReportRequest;

public class CBReportRequest extends AbstractReportRequest {

	public CBReportRequest() {
		super(1114125);
	}

	public CBReportRequest(LocationHistory locationHistory, int reportType, Boolean reversedSpeedCamDirection, String comment) {
		this(locationHistory, reportType, reversedSpeedCamDirection, comment, null, null);
	}

	public CBReportRequest(LocationHistory locationHistory, int reportType, Boolean reversedSpeedCamDirection, String comment, Boolean proposeNextRoute) {
		this(locationHistory, reportType, reversedSpeedCamDirection, comment, proposeNextRoute, null);
	}

	public CBReportRequest(LocationHistory locationHistory, int reportType, Boolean reversedSpeedCamDirection, String comment, Boolean proposeNextRoute, Boolean removeNotExistingWarning) {
		super(1114125, locationHistory, reportType, reversedSpeedCamDirection, comment, proposeNextRoute, removeNotExistingWarning, null);
	}
	
	/**
	 * Takes the code from the caller instead of the fixed one, so a subclass such as
	 * CBSpeedLimitReportRequest can reuse these fields under its own code.
	 */
	public CBReportRequest(int type) {
		super(type);
	}
	
	public CBReportRequest(int type, LocationHistory locationHistory, int reportType, Boolean reversedSpeedCamDirection, String comment, Boolean proposeNextRoute, Boolean removeNotExistingWarning) {
		super(type, locationHistory, reportType, reversedSpeedCamDirection, comment, proposeNextRoute, removeNotExistingWarning, null);
	}
}
