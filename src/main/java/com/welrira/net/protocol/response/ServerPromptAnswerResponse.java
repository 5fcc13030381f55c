/*
 * Answer to a server prompt holding one message; setMessage and getMessage share one storage key,
 * so changing it in one place breaks the other.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class ServerPromptAnswerResponse extends DataPacket {
	public ServerPromptAnswerResponse() {
		super(131096);
	}

	public String getMessage() {
		return storage().getString("messasge");
	}
	
	public void setMessage(String message) {
		storage().put("messasge", message);
	}
}
