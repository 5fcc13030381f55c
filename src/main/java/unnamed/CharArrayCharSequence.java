/*
 * Exposes a char array as a CharSequence, reading indices and length straight from the array.
 */
package unnamed;

public final class CharArrayCharSequence implements CharSequence {
    public char[] chars;
    public String cachedString;

    @Override
    public final char charAt(int index) {
        return this.chars[index];
    }

    @Override
    public final int length() {
        return this.chars.length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return new String(this.chars, start, end - start);
    }

    @Override
    public final String toString() {
        // The String is built once, so later changes to chars do not show in toString, though
        // charAt and length still reflect them.
        if (this.cachedString == null) {
            this.cachedString = new String(this.chars);
        }
        return this.cachedString;
    }
}
