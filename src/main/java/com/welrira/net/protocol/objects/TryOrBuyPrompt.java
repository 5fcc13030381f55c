/*
 * Holds three prompt messages, of which only the HTML one is required at construction, and
 * converts them to and from a DataChunk under html.msg, notify.msg and vague.msg.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

/**
 * Represents information what should be implicitly
 * show in premium features' calls when current
 * user of application hasn't got Try n'Buy access.
 */
public class TryOrBuyPrompt implements Serializable {
	public final  String vagueMessage;
	public final  String htmlMessage;
	public final  String notifyMessage;
	
	/**
	 * Parameters come in the order html, notify, vague, unlike the field order. Only htmlMessage
	 * is checked for null.
	 */
	public TryOrBuyPrompt(String htmlMessage, String notifyMessage, String vagueMessage) {
		if (htmlMessage == null) {
			throw new NullPointerException("HTML message must not be null");
		}
		this.htmlMessage = htmlMessage;
		this.notifyMessage = notifyMessage;
		this.vagueMessage = vagueMessage;
	}	
	
	/**
	 * The chunk path skips the null check that the other constructor makes on the HTML message.
	 */
	public TryOrBuyPrompt(DataChunk dc) {
		this.htmlMessage = dc.getString("html.msg");
		this.notifyMessage = dc.getString("notify.msg");
		this.vagueMessage = dc.getString("vague.msg");
	}
	
	/**
	 * Takes a DataChunk directly, unlike the wrapper-taking unwrap methods of the neighbouring
	 * protocol objects.
	 */
	public static TryOrBuyPrompt unwrap(DataChunk dc) {
		return (dc == null) ? null: new TryOrBuyPrompt(dc);
	}
	
	public String getHtmlMessage() {
		return htmlMessage;
	}

	public String getNotifyMessage() {
		return notifyMessage;
	}
	
	public String getVagueMessage() {
		return vagueMessage;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dc = new DataChunk();
		dc.put("html.msg", htmlMessage);
		dc.put("notify.msg", notifyMessage);
		dc.put("vague.msg", vagueMessage);
		return dc;
	}
}
