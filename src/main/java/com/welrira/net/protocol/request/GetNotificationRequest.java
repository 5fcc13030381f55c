package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;

/**
 * Gets notifications from server.
 * 
 */
public class GetNotificationRequest extends DataPacket
{
	public GetNotificationRequest()
	{
		super(65583);
	}
	
	/**
	 * Empty on purpose: the request carries no fields.
	 */
	protected interface Keys
	{
	    // GetNotificationRequest has no fields
	}


}
