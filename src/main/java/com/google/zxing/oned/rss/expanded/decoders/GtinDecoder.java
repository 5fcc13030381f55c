/*
 * Appends a GS1 "(01)" GTIN to a builder. The digits are a fixed leading 9, then twelve digits
 * read from the bit stream as four 10-bit groups, then a mod-10 check digit computed over those
 * thirteen digits.
 */
package com.google.zxing.oned.rss.expanded.decoders;

import com.google.zxing.oned.rss.expanded.decoders.AbstractExpandedDecoder;

public abstract class GtinDecoder extends AbstractExpandedDecoder {
    /**
     * length is taken after "(01)" is appended, so it points at the leading 9 where the
     * check-digit sum starts.
     */
    public final void appendGtin(int i, StringBuilder stringBuilder) {
        stringBuilder.append("(01)");
        int length = stringBuilder.length();
        stringBuilder.append('9');
        appendCheckDigit(stringBuilder, i, length);
    }

    public final void appendCheckDigit(StringBuilder stringBuilder, int i, int i2) {
        for (int i3 = 0; i3 < 4; i3++) {
            // Group n is read from bit offset i + 10n, so the four groups cover 40 consecutive
            // bits.
            int value = getGeneralDecoder().extractNumericValueFromBitArray((i3 * 10) + i, 10);
            // Pads each group to three digits: 7 becomes "007" and 42 becomes "042".
            if (value / 100 == 0) {
                stringBuilder.append('0');
            }
            if (value / 10 == 0) {
                stringBuilder.append('0');
            }
            stringBuilder.append(value);
        }
        // mod-10 check digit over the 13 digits, even positions weighted by 3
        int i4 = 0;
        for (int i5 = 0; i5 < 13; i5++) {
            int charAt = stringBuilder.charAt(i5 + i2) - '0';
            if ((i5 & 1) == 0) {
                charAt *= 3;
            }
            i4 += charAt;
        }
        // For a sum of 37 this gives 3. For a sum of 40 it gives 10, which the next line turns
        // into 0.
        int i6 = 10 - (i4 % 10);
        stringBuilder.append(i6 != 10 ? i6 : 0);
    }

    protected GtinDecoder() {
        super(null);
    }

}
