/*
 * Tracks what happened to a notification: its id, whether it was shown, used or cancelled, plus an
 * optional answer id and message. The constructor writes each flag only when it is true and each
 * optional value only when it is non-null. The getters turn an absent key back into a default, so
 * an unset flag and a false flag read the same.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class NotificationTrackerRequest extends DataPacket {

	/**
	 * The constructor and getters use string literals equal to these values, except for ANSWER_ID,
	 * which goes through this interface; the two must stay equal.
	 */
	public interface Keys {
		final static String ANSWER_ID = "answer.id";
		final static String CANCELLED = "cancel";
		final static String MESSAGE = "msg";
		final static String NOTIFICATION_ID = "id";
		final static String SHOWN = "shown";
		final static String USED = "used";
	}

	public NotificationTrackerRequest() {
		super(65584);
	}

	public NotificationTrackerRequest(long id, boolean shown, boolean used, boolean cancelled, final String message) {
		// Delegates with a null answer id, so no answer key is written.
		this(id, shown, used, cancelled, null, message);
	}

	public NotificationTrackerRequest(long id, boolean shown, boolean used, boolean cancelled, final Long answerId, final String message) {
		this();

		final DataChunk storage = this.storage();
		storage.put("id", id);
		// False flags are never stored; isShown, isUsed and isCancelled fall back to false when
		// the key is missing.
		if (shown) {
			storage.put("shown", shown);
		}
		if (used) {
			storage.put("used", used);
		}
		if (cancelled) {
			storage.put("cancel", cancelled);
		}
		if (answerId != null) {
			storage.put(Keys.ANSWER_ID, answerId);
		}
		if (message != null) {
			storage.put("msg", message);
		}
	}
	
	public Long getAnswerId() {
		DataChunk storage = this.storage();
		return storage.containsKey(Keys.ANSWER_ID) ? storage.getLong(Keys.ANSWER_ID) : null;
	}
	
	public String getMessage() {
		DataChunk storage = this.storage();
		// An absent message reads as an empty string rather than null.
		return storage.containsKey("msg") ? storage.getString("msg") : "";
	}

	public long getNotificationId() {
		return this.storage().getLong("id");
	}
	
	/**
	 * Both full constructors always store an id, so this is false for a packet made by the no-arg
	 * constructor until an id is put into storage.
	 */
	public boolean hasNotificationId() {
		return this.storage().containsKey("id");
	}

	public boolean isCancelled() {
		DataChunk storage = this.storage();
		return storage.containsKey("cancel") ? storage.getBoolean("cancel") : false;
	}

	public boolean isShown() {
		DataChunk storage = this.storage();
		return storage.containsKey("shown") ? storage.getBoolean("shown") : false;
	}

	public boolean isUsed() {
		DataChunk storage = this.storage();
		return storage.containsKey("used") ? storage.getBoolean("used") : false;
	}

}
