package com.welrira.net.protocol.request;

/**
 * Values for the "type" field. 0 is also the default when the field is absent.
 */
public interface StoreGcmRequest$Types {
	public static final int GOOGLE_CLOUD_MESSAGING = 0;
	public static final int FIREBASE_CLOUD_MESSAGING = 1;
	public static final int FIREBASE_CLOUD_MESSAGING_DATA_ONLY = 2;
}
