/*
 * Searches text given either as a string or as raw bytes, each returning an int result.
 */
package com.pellevio.util;

/**
 * Finds a pattern in text, given as a string or as bytes; the result of match is the
 * implementation's measure of where the pattern was found.
 */
public interface Matcher {
	int match(String text);

	int match(byte[] text);
}
