/*
 * Maps client flags to handshake values: either codec branch offers only scheme 0, and secure maps
 * to security 1.
 */
package com.welrira.net.protocol;

public class ChannelOptionsFactory
{
	public static CodecSet getCodecs(boolean nocompression)
	{
		return new CodecSet(nocompression ? new byte[] { 0 } : new byte[] { 0 }, nocompression ? new byte[] { 0 }
			: new byte[] { 0 });
	}

	public static byte getEncryption(boolean secure)
	{
		return secure ? (byte) 1 : (byte) 0;
	}
}
