/*
 * Converts runs of decimal digits, text and raw bytes into base-900 values, appending each value
 * to a StringBuilder as one char. encodeDigits and encodeBytes keep no state. encodeText walks a
 * small mode machine and returns the mode it ends in, so the caller can pass that mode into the
 * next text run. The text path depends on the two reverse lookup tables that the static block
 * fills from the alphabets before any method can run.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class Base900Codec {
    public static final Charset charset = StandardCharsets.ISO_8859_1;
    public static final byte[] primaryAlphabet = new byte[0];
    public static final byte[] secondaryAlphabet = new byte[0];
    /**
     * Indexed by character code, so only characters below 128 can be looked up.
     */
    public static final byte[] primaryDecodeTable = new byte[128];
    public static final byte[] secondaryDecodeTable = new byte[128];

    /**
     * A space counts as lower case here and as upper case in isUpperOrSpace, so in the upper and
     * lower modes a space is encoded directly and never causes a latch.
     */
    public static boolean isLowerOrSpace(char c) {
        return c == ' ' || (c >= 'a' && c <= 'z');
    }

    // Reverse lookup tables: character -> index in the alphabet, -1 when absent
    static {
        Arrays.fill(primaryDecodeTable, (byte) -1);
        int secondaryIndex = 0;
        for (int index = 0; index < primaryAlphabet.length; index++) {
            byte b = primaryAlphabet[index];
            // Only positive bytes are recorded, so a zero or negative entry leaves its slot at -1;
            // if a byte repeats, the later index overwrites the earlier one.
            if (b > 0) {
                primaryDecodeTable[b] = (byte) index;
            }
        }
        Arrays.fill(secondaryDecodeTable, (byte) -1);
        while (true) {
            byte[] alphabet = secondaryAlphabet;
            if (secondaryIndex < alphabet.length) {
                byte code = alphabet[secondaryIndex];
                if (code > 0) {
                    byte[] table = secondaryDecodeTable;
                    table[code] = (byte) secondaryIndex;
                }
                secondaryIndex++;
            } else {
                break;
            }
        }
    }

    /**
     * Encodes count digits of msg starting at startPos, in groups of at most 44, each converted
     * separately; count 50 gives groups of 44 and 6.
     */
    public static void encodeDigits(int startPos, int count, String msg, StringBuilder out) {
        StringBuilder digits = new StringBuilder((count / 3) + 1);
        BigInteger base = BigInteger.valueOf(900L);
        BigInteger zero = BigInteger.valueOf(0L);
        int idx = 0;
        while (idx < count) {
            digits.setLength(0);
            // groups of at most 44 decimal digits
            int min = Math.min(44, count - idx);
            StringBuilder groupText = new StringBuilder();
            // The prefixed 1 keeps leading zeros: "007" becomes 1007, which encodes as 1 and 107
            // instead of collapsing to 7.
            groupText.append("1");
            groupText.append(msg.substring(startPos + idx, startPos + idx + min));
            BigInteger bigInteger = new BigInteger(groupText.toString());
            // Values come out least significant first and the loop below reverses them. For
            // example, 1123 yields 223 and then 1, and is written as 1, 223.
            do {
                digits.append((char) bigInteger.mod(base).intValue());
                bigInteger = bigInteger.divide(base);
            } while (!bigInteger.equals(zero));
            for (int length = digits.length() - 1; length >= 0; length--) {
                out.append(digits.charAt(length));
            }
            idx += min;
        }
    }

    // Modes: 0 upper, 1 lower, 2 mixed, otherwise punctuation; a latch re-reads the same character
    public static int encodeText(CharSequence msg, int startPos, int count, StringBuilder out, int submode) {
        // Per-character text values collect here and are paired into output values only after the
        // last character; the method expects count of at least 1, since one character is read
        // before the end test.
        StringBuilder tmp = new StringBuilder(count);
        int idx = 0;
        while (true) {
            int pos = startPos + idx;
            char ch = msg.charAt(pos);
            switch (submode) {
                case 0:
                    if (isUpperOrSpace(ch)) {
                        if (ch == ' ') {
                            // 26 is the space value in both letter modes, and letters map to 0 to
                            // 25.
                            tmp.append((char) 26);
                        } else {
                            tmp.append((char) (ch - 'A'));
                        }
                    } else if (isLowerOrSpace(ch)) {
                        // 27 latches into lower case for the rest of the run.
                        tmp.append((char) 27);
                        submode = 1;
                        continue;
                    } else if (primaryDecodeTable[ch] != -1) {
                        // 28 latches into mixed mode from either letter mode.
                        tmp.append((char) 28);
                        submode = 2;
                        continue;
                    } else {
                        // 29 followed by a punctuation index shifts for this one character, and
                        // the mode stays upper.
                        tmp.append((char) 29);
                        tmp.append((char) secondaryDecodeTable[ch]);
                    }
                    break;
                case 1:
                    if (isLowerOrSpace(ch)) {
                        if (ch == ' ') {
                            tmp.append((char) 26);
                        } else {
                            tmp.append((char) (ch - 'a'));
                        }
                    } else if (isUpperOrSpace(ch)) {
                        // one-character shift to upper case
                        tmp.append((char) 27);
                        tmp.append((char) (ch - 'A'));
                    } else if (primaryDecodeTable[ch] != -1) {
                        tmp.append((char) 28);
                        submode = 2;
                        continue;
                    } else {
                        tmp.append((char) 29);
                        tmp.append((char) secondaryDecodeTable[ch]);
                    }
                    break;
                case 2:
                    if (primaryDecodeTable[ch] != -1) {
                        // In mixed mode the character's index in the primary alphabet is written
                        // directly.
                        tmp.append((char) primaryDecodeTable[ch]);
                    } else if (isUpperOrSpace(ch)) {
                        tmp.append((char) 28);
                        submode = 0;
                        continue;
                    } else if (isLowerOrSpace(ch)) {
                        tmp.append((char) 27);
                        submode = 1;
                        continue;
                    } else {
                        int next = pos + 1;
                        // The code latches into punctuation mode with 25 only when the following
                        // character is punctuation too; a single punctuation character takes the
                        // one-character shift with 29.
                        if (next < count && secondaryDecodeTable[msg.charAt(next)] != -1) {
                            tmp.append((char) 25);
                            submode = 3;
                            continue;
                        }
                        tmp.append((char) 29);
                        tmp.append((char) secondaryDecodeTable[ch]);
                    }
                    break;
                default:
                    if (secondaryDecodeTable[ch] == -1) {
                        // A character outside the punctuation table leaves punctuation mode by
                        // latching back to upper with 29.
                        tmp.append((char) 29);
                        submode = 0;
                        continue;
                    }
                    tmp.append((char) secondaryDecodeTable[ch]);
                    break;
            }
            idx++;
            if (idx >= count) {
                // two text values form one codeword; an odd last value is padded with 29
                int length = tmp.length();
                char packed = 0;
                for (int k = 0; k < length; k++) {
                    if (k % 2 != 0) {
                        // For example, text values 7, 4, 11 give 7*30+4 = 214, and the trailing 11
                        // is padded to 11*30+29 = 359.
                        packed = (char) ((packed * 30) + tmp.charAt(k));
                        out.append(packed);
                    } else {
                        packed = tmp.charAt(k);
                    }
                }
                if (length % 2 != 0) {
                    out.append((char) ((packed * 30) + 29));
                }
                // The returned mode is the one in force after the last character, not the mode
                // passed in.
                return submode;
            }
        }
    }

    public static boolean isUpperOrSpace(char c) {
        return c == ' ' || (c >= 'A' && c <= 'Z');
    }

    /**
     * Writes one prefix value chosen from count and startMode, then the bytes: a single byte with
     * startMode 0 gets the first prefix, a count that is a multiple of six the second, and any
     * other count the third.
     */
    public static void encodeBytes(byte[] bytes, int count, int startMode, StringBuilder out) {
        if (count == 1 && startMode == 0) {
            out.append('\u0391');
        } else if (count % 6 == 0) {
            out.append('\u039c');
        } else {
            out.append((char) 901);
        }
        int idx = 0;
        if (count >= 6) {
            char[] chars = new char[5];
            // every 6 bytes become 5 base-900 values
            while (count - idx >= 6) {
                // Six bytes make 48 bits, which is below 900 to the fifth power, so five values
                // always hold them and the long cannot overflow.
                long value = 0;
                for (int b = 0; b < 6; b++) {
                    value = (value << 8) + (bytes[idx + b] & 255);
                }
                for (int d = 0; d < 5; d++) {
                    chars[d] = (char) (value % 900);
                    value /= 900;
                }
                for (int d = 4; d >= 0; d--) {
                    out.append(chars[d]);
                }
                idx += 6;
            }
        }
        // Bytes left after the last full group of six are written as one value each, from 0 to
        // 255; count 14 gives two groups (10 values) and then 2 raw bytes.
        while (idx < count) {
            out.append((char) (bytes[idx] & 255));
            idx++;
        }
    }
}
