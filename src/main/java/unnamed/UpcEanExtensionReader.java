/*
 * Decodes a UPC/EAN extension that follows a main barcode in a row. It finds the {1,1,2} start
 * guard from rowOffset and first tries a five-digit decode. When that throws a ReaderException, it
 * decodes two digits itself using scratch buffers reused across calls. The two digits' parity bits
 * must equal their value mod 4. The result carries the number as ISSUE_NUMBER metadata and points
 * at the guard centre and the end of decoding.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.UPCEANReader;

import java.util.EnumMap;
import java.util.Map;

public final class UpcEanExtensionReader
{
    public static final int[] extensionStartPattern = {1, 1, 2};
    /**
     * buffer must hold a StringBuilder and payload an int array of at least four counters. Both
     * are cleared and reused on each fallback decode, so one reader instance must not decode two
     * rows at once.
     */
    public final FactoryRegistry scratch;
    public final Ean5ExtensionDecoder ean5Decoder;

    public UpcEanExtensionReader()
    {
        this.scratch = new FactoryRegistry(28, null);
        this.ean5Decoder = new Ean5ExtensionDecoder();
    }

    /**
     * Decodes a five-digit extension, falling back to a two-digit one.
     */
    public final Result decodeRow(int rowNumber, int rowOffset, BitArray row) throws NotFoundException
    {
        // A NotFoundException from the guard search propagates directly. Only ReaderExceptions
        // from the five-digit decoder lead to the two-digit fallback.
        int[] extensionStartRange = UPCEANReader.findGuardPattern(row, rowOffset, false, extensionStartPattern, new int[extensionStartPattern.length]);

        try
        {
            return this.ean5Decoder.decodeRow(row, rowNumber, extensionStartRange);
        }
        catch (ReaderException ignored)
        {
            StringBuilder result = (StringBuilder) this.scratch.buffer;
            result.setLength(0);
            int[] decodeMiddleCounters = (int[]) this.scratch.payload;
            decodeMiddleCounters[0] = 0;
            decodeMiddleCounters[1] = 0;
            decodeMiddleCounters[2] = 0;
            decodeMiddleCounters[3] = 0;
            int end = row.getSize();
            int offset = extensionStartRange[1];
            int checkParity = 0;

            // The loop stops early if offset reaches the row end, which leaves fewer than two
            // digits and is rejected below.
            for(int x = 0; x < 2 && offset < end; ++x)
            {
                int bestMatch = UPCEANReader.decodeDigit(row, decodeMiddleCounters, offset, UPCEANReader.L_AND_G_PATTERNS);
                // bestMatch 0–9 is an L-pattern digit and 10–19 is the G-pattern form of bestMatch
                // − 10, so % 10 gives the digit either way.
                result.append((char)(48 + bestMatch % 10));

                for (int counter : decodeMiddleCounters)
                {
                    // Summing the counter widths moves offset past the bars just decoded.
                    offset += counter;
                }

                if (bestMatch >= 10)
                {
                    // A G-pattern first digit sets bit 1 and a G-pattern second digit sets bit 0.
                    // For "06" with pattern G then L, checkParity is 2 and 6 % 4 is 2, so it
                    // passes; "07" with the same pattern fails because 7 % 4 is 3.
                    checkParity |= 1 << 1 - x;
                }

                if (x != 1)
                {
                    // Between the two digits, skipping to the next set bit and then the next unset
                    // bit moves offset past the separator.
                    offset = row.getNextSet(offset);
                    offset = row.getNextUnset(offset);
                }
            }

            if (result.length() != 2)
            {
                throw NotFoundException.getNotFoundInstance();
            }
            else if (Integer.parseInt(result.toString()) % 4 != checkParity)
            {
                throw NotFoundException.getNotFoundInstance();
            }

            else
            {
                String resultString = result.toString();
                Map<ResultMetadataType, Object> extensionMetadata = null;
                if (resultString.length() == 2)
                {
                    extensionMetadata = new EnumMap<>(ResultMetadataType.class);
                    extensionMetadata.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(resultString));
                }

                // The first point's x is the midpoint of the start guard, and the second is the
                // offset just after the last decoded digit.
                Result extensionResult = new Result(resultString, null, new ResultPoint[]{new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0F, (float)rowNumber), new ResultPoint((float)offset, (float)rowNumber)}, BarcodeFormat.UPC_EAN_EXTENSION);
                if (extensionMetadata != null)
                {
                    extensionResult.putAllMetadata(extensionMetadata);
                }
                return extensionResult;
            }
        }
    }
}
