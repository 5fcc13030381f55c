package com.welrira.net.protocol.request.cb;

//@formatter:off
public interface CBSpeedLimitReportRequest$Keys {
	String NEW_SPEED_LIMIT = "new.speed.limit";
	String OLD_SPEED_LIMIT = "old.speed.limit";
}
//@formatter:on
