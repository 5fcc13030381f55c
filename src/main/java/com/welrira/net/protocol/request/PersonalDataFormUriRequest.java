/*
 * A request with no payload; only the packet code set in its constructor distinguishes it.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

public class PersonalDataFormUriRequest extends DataPacket {

	public PersonalDataFormUriRequest() {
		super(65633);
	}

}
