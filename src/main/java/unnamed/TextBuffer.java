/*
 * Pairs a 16-char array with an int count that starts at zero.
 */
package unnamed;

public final class TextBuffer {
	public int count;
	public char[] buffer = new char[16];
}
