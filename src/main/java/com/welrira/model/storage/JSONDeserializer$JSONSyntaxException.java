package com.welrira.model.storage;

import java.io.IOException;

/**
 * A checked IOException raised when JSON input is malformed.
 */
public class JSONDeserializer$JSONSyntaxException extends IOException {
	public JSONDeserializer$JSONSyntaxException() {
		super();
	}
	
	public JSONDeserializer$JSONSyntaxException(String message) {
		super(message);
	}
}
