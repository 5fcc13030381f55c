package com.welrira.net.protocol.request.cb;

//@formatter:off
public interface CBNotificationTrackerRequest$Keys {
	String ANSWER_ID = "answer.id";
	String CANCELLED = "cancel";
	String MESSAGE = "msg";
	String NOTIFICATION_ID = "id";
	String SHOWN = "shown";
	String USED = "used";
}
//@formatter:on
