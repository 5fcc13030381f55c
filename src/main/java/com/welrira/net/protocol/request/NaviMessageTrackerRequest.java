/*
 * Reports the user's answer to a navigation message by storing the message id and answer id under
 * the names in Keys. The getters reuse the same names, so reads and writes use identical keys.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class NaviMessageTrackerRequest extends DataPacket {

	/**
	 * Key names shared by the constructor and both getters.
	 */
	public interface Keys {
		
		final static String ANSWER_ID = "answer.id";
		final static String NAVI_MESSAGE_ID = "navi.message.id";
		
	}

	public NaviMessageTrackerRequest() {
		super(65617);
	}

	public NaviMessageTrackerRequest(final Long naviMessageId, final Long answerId) {
		this();

		final DataChunk storage = this.storage();
		storage.put(Keys.NAVI_MESSAGE_ID, naviMessageId);
		storage.put(Keys.ANSWER_ID, answerId);
	}
	
	public Long getAnswerId() {
		return this.storage().getLong(Keys.ANSWER_ID);
	}

	public Long getNaviMessageId() {
		return this.storage().getLong(Keys.NAVI_MESSAGE_ID);
	}

}
