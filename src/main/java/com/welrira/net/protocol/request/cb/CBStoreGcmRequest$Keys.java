package com.welrira.net.protocol.request.cb;

//@formatter:off
public interface CBStoreGcmRequest$Keys {
	String IDENTIFIER = "id";
}
//@formatter:on
