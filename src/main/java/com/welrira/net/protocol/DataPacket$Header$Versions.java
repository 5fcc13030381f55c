package com.welrira.net.protocol;

/**
 * The header stores the version in one byte.
 */
public interface DataPacket$Header$Versions {
	public static final byte VERSION_3_0 = 3;
	public static final byte CURRENT = VERSION_3_0;
}
