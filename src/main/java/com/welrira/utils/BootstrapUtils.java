/*
 * Decodes modified UTF-8 bytes, one to three per character, into strings. It reads the two-byte
 * length-prefixed form through DataInputStream. It also splits strings on a single character.
 */
package com.welrira.utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;
import java.util.ArrayList;
import java.util.List;

/**
 * Text helpers for the binary formats: modified UTF-8 (the zero character in two bytes, each
 * surrogate half in three) and splitting.
 */
public final class BootstrapUtils {

    public static String fromUTF8(byte[] data, int offset, int length) throws UTFDataFormatException {
        // A decode never yields more chars than bytes, so length chars always suffice; count
        // tracks how many are filled.
        char[] chars = new char[length];
        int count = 0;
        int end = offset + length;
        int i = offset;
        while (i < end) {
            // Masking with 0xff turns the signed byte into 0..255 before the bit tests.
            int c = data[i++] & 0xff;
            if (c < 0x80) {
                chars[count++] = (char) c;
            } else if ((c & 0xe0) == 0xc0) {
                if (i >= end) throw new UTFDataFormatException();
                int c2 = data[i++] & 0xff;
                if ((c2 & 0xc0) != 0x80) throw new UTFDataFormatException();
                chars[count++] = (char) ((c & 0x1f) << 6 | (c2 & 0x3f));
            } else if ((c & 0xf0) == 0xe0) {
                // A three-byte lead is 1110xxxx and needs two continuation bytes inside the range;
                // four-byte leads and stray continuation bytes fall to the error branch.
                if (i + 1 >= end) throw new UTFDataFormatException();
                int c2 = data[i++] & 0xff;
                int c3 = data[i++] & 0xff;
                if ((c2 & 0xc0) != 0x80 || (c3 & 0xc0) != 0x80) throw new UTFDataFormatException();
                chars[count++] = (char) ((c & 0x0f) << 12 | (c2 & 0x3f) << 6 | (c3 & 0x3f));
            } else {
                throw new UTFDataFormatException();
            }
        }
        return new String(chars, 0, count);
    }

    /** A two-byte length, then that many bytes of modified UTF-8 (the form IOUtil.writeUTF writes). */
    public static String readUTF(InputStream is) throws IOException {
        DataInputStream input = new DataInputStream(is);
        // The length counts bytes, not characters, and is at most 65535.
        int length = input.readUnsignedShort();
        byte[] data = new byte[length];
        input.readFully(data);
        return fromUTF8(data, 0, length);
    }

    /** Every part between separators, empty ones included. */
    public static String[] splitString(String text, char separator) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        // Each search starts after the last separator, e.g. "a||b" with '|' gives "a", "", "b".
        // The trailing part is always added, so an empty string gives one empty part.
        for (int i = text.indexOf(separator); i >= 0; i = text.indexOf(separator, start)) {
            parts.add(text.substring(start, i));
            start = i + 1;
        }
        parts.add(text.substring(start));
        return parts.toArray(new String[parts.size()]);
    }
}
