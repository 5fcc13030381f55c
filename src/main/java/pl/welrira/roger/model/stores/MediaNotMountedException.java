/*
 * An IOException subtype that can be thrown with or without a detail message and adds no state.
 */
package pl.welrira.roger.model.stores;

import java.io.IOException;

public class MediaNotMountedException extends IOException {

	private static final long serialVersionUID = -1452295857186695601L;

	public MediaNotMountedException(String detailMessage) {
		super(detailMessage);
	}

	public MediaNotMountedException() {
		super();
	}

}
