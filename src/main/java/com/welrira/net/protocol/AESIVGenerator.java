/*
 * Declares one method returning a byte array for an int count.
 */
package com.welrira.net.protocol;

public interface AESIVGenerator
{
	byte[] generateIV(int count);
}
