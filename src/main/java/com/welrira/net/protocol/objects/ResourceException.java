/*
 * Unchecked exception that carries a message together with the Throwable that caused it.
 */
package com.welrira.net.protocol.objects;

@SuppressWarnings("serial")
public class ResourceException extends RuntimeException {

	public ResourceException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
