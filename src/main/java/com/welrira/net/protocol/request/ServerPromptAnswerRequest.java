/*
 * Packet that answers a server prompt by pairing a prompt id with the chosen answer id. Both are
 * plain strings, stored under prompt.id and answer.id and read back unchanged.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class ServerPromptAnswerRequest extends DataPacket {

	public ServerPromptAnswerRequest() {
		super(65560);
	}

	public ServerPromptAnswerRequest(String promptId, String answerId) {
		this();
		DataChunk chunk = storage();
		chunk.put("prompt.id", promptId);
		chunk.put("answer.id", answerId);
	}

	public String getAnswerId() {
		return storage().getString("answer.id");
	}

	public String getPromptId() {
		return storage().getString("prompt.id");
	}

}
