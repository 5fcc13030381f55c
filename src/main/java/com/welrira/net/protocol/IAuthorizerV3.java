/*
 * Supplies the packet that requests authorization and judges the response to it.
 */
package com.welrira.net.protocol;

public interface IAuthorizerV3
{
	DataPacket getAuthorizationPacket();
	
	boolean verifyResponse(final DataPacket response);
}
