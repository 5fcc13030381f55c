/*
 * Integer codes for why a connection failed.
 */
package com.welrira.net.protocol;

public interface ConnectionErrorCause
{
	int TIMEOUT = 0;
	int DISCONNECTED = 1;
	int UNAVAILABLE = 2;

}
