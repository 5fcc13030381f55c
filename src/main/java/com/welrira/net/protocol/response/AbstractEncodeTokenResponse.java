/*
 * Base packet for responses that carry a topic, content, URL and an optional private token.
 * Subclasses supply the packet type. The five-argument constructor chains through the
 * four-argument one and then adds private.token.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public abstract class AbstractEncodeTokenResponse extends DataPacket {
	public AbstractEncodeTokenResponse(int packetType) {
		super(packetType);
	}

	public AbstractEncodeTokenResponse(int packetType, String topic, String content, String url) {
		this(packetType);
		this.storage().put("topic", topic);
		this.storage().put("content", content);
		this.storage().put("url", url);
	}

	public AbstractEncodeTokenResponse(int packetType, String topic, String content, String url, String privateToken) {
		this(packetType, topic, content, url);
		this.storage().put("private.token", privateToken);
	}

	public String getContent() {
		return this.storage().getString("content");
	}

	public String getPrivateToken() {
		return this.storage().getString("private.token");
	}

	public String getTopic() {
		return this.storage().getString("topic");
	}

	public String getUrl() {
		return this.storage().getString("url");
	}

	/**
	 * These constants repeat the literal keys used by the accessors above, which do not reference
	 * them. A renamed key must therefore be changed in both places.
	 */
	public interface Keys {
	    public static final String CONTENT = "content";
	    public static final String PRIVATE_TOKEN = "private.token";
	    public static final String URL = "url";
	    public static final String TOPIC = "topic";
	}
}
