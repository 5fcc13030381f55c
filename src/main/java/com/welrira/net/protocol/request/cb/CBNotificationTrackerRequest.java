/*
 * Reports what happened to one notification: its id, three flags, an optional answer id and an
 * optional message. The constructor writes only what carries information: flags only when true,
 * and the answer id and message only when non-null. Each getter checks containsKey first, so an
 * absent key becomes false, null or an empty string.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class CBNotificationTrackerRequest extends DataPacket {

	public CBNotificationTrackerRequest() {
		super(1114160);
	}

	public CBNotificationTrackerRequest(long id, boolean shown, boolean used, boolean cancelled, String msg) {
		// Delegates with a null answerId, so "answer.id" is left out.
		this(id, shown, used, cancelled, null, msg);
	}

	public CBNotificationTrackerRequest(long id, boolean shown, boolean used, boolean cancelled, Long answerId, String msg) {
		this();
		DataChunk chunk = this.storage();
		chunk.put("id", id);
		if (shown) {
			chunk.put("shown", shown);
		}
		if (used) {
			chunk.put("used", used);
		}
		if (cancelled) {
			chunk.put("cancel", cancelled);
		}
		if (answerId != null) {
			chunk.put("answer.id", answerId);
		}
		if (msg != null) {
			chunk.put("msg", msg);
		}
	}

	public Long getAnswerId() {
		DataChunk chunk = this.storage();
		return chunk.containsKey("answer.id") ? chunk.getLong("answer.id") : null;
	}

	public String getMessage() {
		DataChunk chunk = this.storage();
		return (chunk.containsKey("msg")) ? chunk.getString("msg") : "";
	}

	public long getNotificationId() {
		return this.storage().getLong("id");
	}

	public boolean hasNotificationId() {
		// Both parameterised constructors always write this key, so this is true for any instance
		// built through them.
		return this.storage().containsKey("id");
	}

	public boolean isCancelled() {
		DataChunk chunk = this.storage();
		return (chunk.containsKey("cancel")) ? chunk.getBoolean("cancel").booleanValue() : false;
	}

	public boolean isShown() {
		DataChunk chunk = this.storage();
		return (chunk.containsKey("shown")) ? chunk.getBoolean("shown").booleanValue() : false;
	}

	public boolean isUsed() {
		DataChunk chunk = this.storage();
		return (chunk.containsKey("used")) ? chunk.getBoolean("used").booleanValue() : false;
	}

	//@formatter:off
	public interface Keys {
		/**
		 * These constants mirror the literal keys used above; a change on one side must be matched
		 * on the other.
		 */
		String ANSWER_ID = "answer.id";
		String CANCELLED = "cancel";
		String MESSAGE = "msg";
		String NOTIFICATION_ID = "id";
		String SHOWN = "shown";
		String USED = "used";
	}
	//@formatter:on
}
