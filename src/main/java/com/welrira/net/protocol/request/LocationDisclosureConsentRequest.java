/*
 * Records whether the user agreed to location disclosure and when, storing the time as a long and
 * returning it as a java.util.Date.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

import java.util.Date;

public class LocationDisclosureConsentRequest extends DataPacket {

	public LocationDisclosureConsentRequest() {
		super(65588);
	}

	public LocationDisclosureConsentRequest(final boolean agree, final long time) {
		this();
		this.storage().put("agree", agree);
		this.storage().put("time", time);
	}

	public boolean getAgree() {
		return this.storage().getBoolean("agree");
	}

	public Date getTime() {
		// The stored long is passed to the Date constructor, which reads it as milliseconds since
		// the epoch.
		return new Date(this.storage().getLong("time"));
	}

}
