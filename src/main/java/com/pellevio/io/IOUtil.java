/*
 * Reads and writes primitive values, arrays and strings on byte arrays and streams, in two
 * formats. The variable-length format stores a non-negative number in 7-bit groups, lowest group
 * first, with the high bit set on every byte but the last; encodeString and decodeString use it as
 * the byte-length prefix before modified UTF-8 text. The fixed format is big-endian:
 * writeInt/readInt and the other write and read pairs, the table methods (4-byte count, except
 * string tables with a 2-byte count) and writeUTF (2-byte length). On the decode side, lengths and
 * table counts read from input are passed to AllocationChecker's validateSize before the array is
 * created.
 */
package com.pellevio.io;

import com.welrira.util.AllocationChecker;
import com.welrira.utils.BootstrapUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

public final class IOUtil
{
    /**
     * Decodes a string from a byte array previously encoded with 
     * {@link IOUtil#encodeString}, starting at <code>result[0]</code>.
     * <code>result[0]</code> is advanced past the bytes decoded from
     * <code>buffer</code>.
     */
    public static String decodeString(byte[] buffer, int[] result)
    {
        try
        {
            // The length prefix is read first, which moves result[0] to the first text byte. For
            // example, buffer {3,'a','b','c'} with result[0]=0 gives length 3 and result[0]=1,
            // then "abc", and finally result[0]=4.
            int length = decodeValue(buffer, result);

            AllocationChecker.getInstance().validateSize(length);

            String decoded = BootstrapUtils.fromUTF8(buffer, result[0], length);
            result[0] += length;
            return decoded;
        }
        catch (IOException e)
        {
            // Turned into an unchecked exception carrying only the message, so callers need not
            // declare IOException.
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    /**
     * Reads and decodes an integral value starting at <code>result[0]</code>.
     * <code>result[0]</code> is advanced past the bytes decoded from
     * <code>buffer</code>.
     * 
     * @see #getEncodedLength
     */
    public static int decodeValue(byte[] buffer, int[] result)
    {
        int res = 0;
        int off = 0;
        int bt;

        do
        {
            // Each byte adds its low 7 bits at shift off, and the loop runs while the high bit is
            // set. For example, bytes 0xAC 0x02 give 0x2C | 2<<7 = 300. There is no bounds check,
            // so a value that runs past the buffer end throws ArrayIndexOutOfBoundsException.
            bt = buffer[result[0]++] & 0xff;
            res |= (bt & 0x7f) << off;
            off += 7;
        } while ((bt & 0x80) != 0);

        return res;
    }

    /**
     * Encodes and writes an integral value into <code>buffer</code> at
     * <code>pos</code> and returns the position after the written bytes.
     * 
     * @see #getEncodedLength
     */
    public static int encodeValue(byte[] buffer, int pos, int value)
    {
        // Only non-negative numbers are encoded: with a signed shift a negative value never
        // reaches zero through the continuation test.
        if (value < 0)
            throw new IllegalArgumentException();

        // The shift happens inside the expression, before the flag is chosen, so the high bit is
        // set exactly when bits remain. For 300: the first byte is 0x2C|0x80=0xAC and value
        // becomes 2, then 0x02 is written and value becomes 0. Zero still writes one 0x00 byte
        // because this is a do-while loop.
        do
        {
            /*
             * Cast to byte will discard higher bits, so important we & 0x7f
             * since we can't guarantee the effect of shift nor rely on the sign
             * bit.
             */
            buffer[pos++] = (byte) ((value & 0x7f) | (((value >>= 7) > 0L) ? 128 : 0));
        } while (value > 0L);

        // The caller must size the buffer; getEncodedLength gives the byte count.
        return pos;
    }

    public static void readFully(InputStream is, byte[] buf, int off, int len)
        throws EOFException
    {
        try
        {
            // A single read may return fewer bytes than requested, so the loop keeps going until
            // len bytes have arrived, advancing off by each partial count.
            while (len > 0)
            {
                final int l = is.read(buf, off, len);
                // End of stream before len bytes are read is reported as EOFException; bytes
                // already read stay in buf.
                if (l == -1)
                    throw new EOFException();
                len -= l;
                off += l;
            }
        }
        catch (Throwable e)
        {
            // The caught exception is rethrown unchanged, so an IOException from read can escape
            // even though only EOFException is declared.
            throw sneakyThrow(e);
        }
    }

    /**
     * Read and decode an integral value from <code>is</code>.
     * 
     * @see #getEncodedLength
     * 
     * @return <code>-1</code> if end of stream has been reached
     */
    public static int decodeValue(ByteArrayInputStream is)
    {
        int res = 0;
        int off = 0;
        int bt;

        do
        {
            bt = is.read();
            // End of stream returns -1, even in the middle of a value, and any bytes already read
            // stay consumed. Encoded values are never negative, so -1 cannot be confused with real
            // data.
            if (bt == -1)
                return -1;

            res |= (bt & 0x7f) << off;
            off += 7;
        } while ((bt & 0x80) != 0);

        return res;
    }

    /**
     * Read and decode an integral value from <code>is</code>.
     * 
     * @see #getEncodedLength
     * @throws EOFException if end of stream has been reached
     */
    public static int decodeValue(InputStream is) throws IOException 
    {
        int res = 0;
        int off = 0;
        int bt;

        do
        {
            bt = is.read();
            // Unlike the ByteArrayInputStream overload, this one reports end of stream as
            // EOFException. The loop test (bt & 0x80) == 128 is the same as != 0.
            if (bt == -1)
                throw new EOFException();

            res |= (bt & 0x7f) << off;
            off += 7;
        } while ((bt & 0x80) == 128);

        return res;
    }

    /**
     * Encodes and writes an integral value into <code>os</code>.
     * 
     * @see #getEncodedLength
     */
    public static void encodeValue(ByteArrayOutputStream os, int value)
    {
        if (value < 0)
            throw new IllegalArgumentException();

        do
        {
            // This writes the same bytes as the array overload, appended to os.
            os.write((value & 0x7f) | (((value >>= 7) > 0L) ? 128 : 0));
        } while (value > 0L);
    }

    public static void readFully(InputStream is, byte[] buf, int len)
        throws EOFException
    {
        readFully(is, buf, 0, len);
    }

    /**
     * Reads all the <code>is</code>. Returns byte array with read bytes.
     */
    public static byte[] readFully(InputStream is)
    {
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            byte[] chunk = new byte[1024];
            int read = 0;
            // The stream is read in 1024-byte chunks until read returns -1.
            while ((read = is.read(chunk, 0, chunk.length)) != -1)
            {
                baos.write(chunk, 0, read);
                // The growing buffer goes to validateSize after every chunk, not only once at the
                // end.
                AllocationChecker.getInstance().validateSize(baos);
            }

            return baos.toByteArray();
        }
        catch (Throwable e)
        {
            throw sneakyThrow(e);
        }
    }

    public static void encodeValue(ByteArrayOutputStream os, long value)
    {
        if (value < 0)
            throw new IllegalArgumentException();

        do
        {
            // The cast to int keeps the low 32 bits, and the 0x7f mask then keeps only the current
            // group, so the cast cannot corrupt it. Long.MAX_VALUE needs 9 bytes.
            int temp = (int) value & 0x7f;
            value >>= 7;
            temp = temp | ((value > 0) ? 128 : 0);

            os.write(temp);
        } while (value > 0L);

    }

    /**
     * Decodes a string from <code>is</code> array previously encoded with
     * {@link IOUtil#encodeString}.
     * 
     * @throws EOFException
     * @throws UTFDataFormatException 
     */
    public static String decodeString(ByteArrayInputStream is) throws EOFException, UTFDataFormatException
    {
        // On a ByteArrayInputStream this overload returns -1 at end of stream instead of throwing.
        int length = decodeValue(is);

        AllocationChecker.getInstance().validateSize(length);

        byte[] dataBytes = new byte[length];
        // Exactly length bytes must follow the prefix; readFully throws EOFException if the stream
        // is shorter.
        readFully(is, dataBytes, length);

        return BootstrapUtils.fromUTF8(dataBytes, 0, length);
    }

    public static void encodeValue(OutputStream os, int value) throws IOException 
    {
        // This is the same encoding as the other encodeValue overloads, but IOException from os
        // propagates.
        if (value < 0) {throw new IllegalArgumentException();}
        do {
            int temp = value & 0x7f;
            value >>= 7;
            temp = temp | ((value > 0) ? 128 : 0);
            os.write(temp);
        } while (value > 0);
    }

    /**
     * Writes the characters of <code>data</code> into <code>os</code> as
     * modified UTF-8 (the zero character takes 2 bytes), without a length
     * prefix.
     * 
     * @throws IOException
     * 
     * @see #getUTF8Length
     */
    public static void writeUtf8Bytes(OutputStream os, String data) throws IOException
    {
        final int length = data.length();
        char c;
        for (int i = 0; i < length; i++)
        {
            c = data.charAt(i);
            // Characters 1..0x7F take one byte. Character 0 and 0x80..0x7FF take two bytes,
            // 110xxxxx 10xxxxxx, so 0 becomes 0xC0 0x80 and 'é' (0xE9) becomes 0xC3 0xA9. Anything
            // else takes three bytes, and surrogate halves are encoded separately. These branches
            // must stay in step with getUTF8Length.
            if (c > 0 && c < 0x80)
                os.write(c); // write 1 byte
            else if (c == 0 || c >= 0x80 && c < 0x800)
            {
                // write 2 bytes
                os.write(c >> 6 & 0x1f | 0xc0);
                os.write(c >> 0 & 0x3f | 0x80);
            }
            else
            {
                // write 3 bytes
                os.write(c >> 12 & 0xf | 0xe0);
                os.write(c >> 6 & 0x3f | 0x80);
                os.write(c >> 0 & 0x3f | 0x80);
            }
        }
    }
    
    /**
     * Converts 4 bytes array into integer, most significant byte first
     */
    public static int convertByteArrayToInt(byte[] bytes)
    {
        // bytes[0] needs no mask: its sign-extended upper bits are shifted out by << 24. The other
        // bytes are masked so sign extension cannot fill higher bits. For example,
        // {0x12,0x34,0x56,0x78} gives 0x12345678. The array must have at least 4 elements.
        return bytes[0] << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8 | bytes[3] & 0xff;
    }

    /**
     * Converts integer to 4 bytes array
     * 
     * @return byte array, most significant byte first
     */
    public static byte[] convertIntToByteArray(int value)
    {
        // This is the inverse of convertByteArrayToInt; the unsigned shift and mask keep each byte
        // to 8 bits.
        return new byte[] {(byte) (value >>> 24 & 0xff), (byte) (value >>> 16 & 0xff),
            (byte) (value >>> 8 & 0xff), (byte) (value & 0xff)};
    }

    public static void copy(InputStream input, OutputStream output) throws IOException
    {
        byte[] buffer = new byte[1024];
        int n;
        // Copies until end of input. Neither stream is flushed or closed here.
        while ((n = input.read(buffer)) != -1)
        {
            output.write(buffer, 0, n);
        }
    }
    
    /**
     * Tries to read and decode a long value from byte array input stream.
     * 
     * @see #getEncodedLength
     * 
     * @return decoded value or <code>-1</code> on end of stream.
     */
    public static long decodeLongValue(ByteArrayInputStream bais) {
        long res = 0;
        int off = 0;
        // bt is a long, so each 7-bit group is shifted in 64 bits and values wider than 32 bits
        // decode correctly. End of stream returns -1.
        long bt;

        do
        {
            bt = bais.read();
            if (bt == -1)
                return -1;
            res |= (bt & 0x7f) << off;
            off += 7;
        } while ((bt & 0x80) != 0);

        return res;
    }

    /**
     * Writes the encoded UTF-8 length followed by the bytes of
     * <code>data</code>; a <code>null</code> string is written as empty.
     */
    public static void encodeString(ByteArrayOutputStream os, String data)
    {
        if (data == null){
        	// A null string is written as the empty string, so decoding it gives "" rather than
        	// null.
        	data = "";
        }
        try {
            // The prefix is the UTF-8 byte count from getUTF8Length, not the char count, so it
            // matches exactly what writeUtf8Bytes emits.
            encodeValue(os, getUTF8Length(data));
            writeUtf8Bytes(os, data);
        } catch (IOException e) {
           // writeUtf8Bytes declares IOException, so it is wrapped here as a RuntimeException.
           throw new RuntimeException(e);
        }
    }
    
    /**
     * Like readFully(InputStream) but without validateSize, and IOException propagates as
     * declared.
     */
    public static byte[] getBytesFromFile(InputStream is) throws IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
        byte[] buff = new byte[1024];

        while (true)
        {
            int n = is.read(buff);
            if (n == -1)
            {
                break;
            }
            bos.write(buff, 0, n);
        }

        return bos.toByteArray();
    }
    
    /**
     * Returns how many bytes will the encoded value have (after calling
     * {@link #encodeValue}). 
     * 
     * @param value the value to encode; must not be negative 
     * 
     * @return the number of bytes needed to encode the value
     * @throws IllegalArgumentException if <code>value</code> was negative
     */
    public static int getEncodedLength(int value)
    {
        if (value < 0)
            throw new IllegalArgumentException();

        int res = 0;

        // Counts the 7-bit groups: 0 and 127 give 1, 128 and 300 give 2, and Integer.MAX_VALUE
        // gives 5.
        do
        {
            value >>= 7;
            res++;
        } while (value > 0L);

        return res;
    }
    
    public static int getUTF8Length(String data)
    {
        final int length = data.length();
        // Starts at one byte per char, adds one for 0 or anything above 0x7F, and adds another
        // above 0x7FF. For example, "aé€" gives 1+2+3 = 6.
        int utflen = length;
        char c;
        for (int i = 0; i < length; i++)
        {
            c = data.charAt(i);
            if (c > 0x7f || c == 0)
            {
                utflen++;
            }
            if (c > 0x07ff)
            {
                utflen++;
            }
        }
        return utflen;
    }
    
    public static boolean readBoolean(InputStream is) throws IOException
    {
        int ch = is.read();
        if (ch == -1)
            throw new EOFException();
        // Any non-zero byte reads as true, matching writeBoolean's 1 for true.
        return (ch != 0);
    }

    public static boolean[] readBooleanTable(InputStream is) throws IOException
    {
        // The count is a 4-byte big-endian int, not a variable-length value, and one byte per
        // element follows, as saveBooleanTable writes it.
        int tableLength = readInt(is);
        AllocationChecker.getInstance().validateSize(tableLength);
        boolean[] table = new boolean[tableLength];
        for (int i = 0; i < table.length; i++)
        {
            table[i] = readBoolean(is);
        }
        return table;
    }

    public static byte readByte(InputStream is) throws IOException
    {
        int ch = is.read();
        if (ch == -1)
            throw new EOFException();

        return (byte) ch;
    }

    public static byte[] readByteTable(InputStream is) throws IOException
    {
        int tableLength = readInt(is);
        AllocationChecker.getInstance().validateSize(tableLength);
        byte[] table = new byte[tableLength];
        if (table.length > 0)
        {
            readFully(is, table, table.length);
        }
        return table;
    }

    public static char readChar(InputStream is) throws IOException
    {
        int ch1 = is.read();
        int ch2 = is.read();
        // Valid bytes are 0..255, so the OR is negative only if either read returned -1.
        if ((ch1 | ch2) < 0)
            throw new EOFException();
        return (char) ((ch1 << 8) + (ch2 << 0));
    }

    public static char[] readCharTable(InputStream is) throws IOException
    {
        int tableLength = readInt(is);
        AllocationChecker.getInstance().validateSize(tableLength);
        char[] table = new char[tableLength];
        for (int i = 0; i < table.length; i++)
        {
            table[i] = readChar(is);
        }
        return table;
    }

    public static final float readFloat(InputStream is) throws IOException
    {
        // The raw IEEE 754 bits are read with readInt and converted back; writeFloat writes them
        // the same way.
        return Float.intBitsToFloat(readInt(is));
    }

    public static final int readInt(InputStream is) throws IOException
    {
        int ch1 = is.read();
        int ch2 = is.read();
        int ch3 = is.read();
        int ch4 = is.read();
        if ((ch1 | ch2 | ch3 | ch4) < 0)
            throw new EOFException();
        // Most significant byte first; for example, 00 00 01 2C gives 300.
        return ((ch1 << 24) | (ch2 << 16) | (ch3 << 8) | ch4);
    }

    public static int[] readIntTable(InputStream is) throws IOException
    {
        int tabsize = readInt(is);
        AllocationChecker.getInstance().validateSize(tabsize);
        int[] val = new int[tabsize];
        for (int i = 0; i < val.length; i++)
        {
            val[i] = readInt(is);
        }
        return val;
    }

    public static long readLong(InputStream is) throws IOException
    {
        // The low int is masked so its sign extension cannot OR ones into the high half. For
        // example, high 1 and low -1 give 0x1FFFFFFFF.
        return ((long) (readInt(is)) << 32) | (readInt(is) & 0xffffffffL);
    }

    public static long[] readLongTable(InputStream is) throws IOException
    {
        int tableLength = readInt(is);
        AllocationChecker.getInstance().validateSize(tableLength);
        long[] table = new long[tableLength];
        for (int i = 0; i < table.length; i++)
        {
            table[i] = readLong(is);
        }
        return table;
    }

    public static short readShort(InputStream is) throws IOException
    {
        int ch1 = is.read();
        int ch2 = is.read();
        if ((ch1 | ch2) < 0)
            throw new EOFException();
        // The short cast keeps the low 16 bits, so 0xFF 0xFE reads as -2.
        return (short) ((ch1 << 8) + (ch2 << 0));
    }

    public static short[] readShortTable(InputStream is) throws IOException
    {
        int tabsize = readInt(is);
        AllocationChecker.getInstance().validateSize(tabsize);
        short[] val = new short[tabsize];
        for (int i = 0; i < val.length; i++)
        {
            val[i] = readShort(is);
        }
        return val;
    }

    public static String[] readStringTable(InputStream is) throws IOException
    {
        // String tables use a signed 2-byte count, matching saveStringTable, so the count read
        // lies in -32768..32767.
        int tableLength = readShort(is);
        AllocationChecker.getInstance().validateSize(tableLength);
        String[] table = new String[tableLength];
        for (int i = 0; i < table.length; i++)
        {
            table[i] = readUTF(is);
        }
        return table;
    }

    public static String readUTF(InputStream is) throws IOException
    {
        return BootstrapUtils.readUTF(is);
    }

    public static void saveBooleanTable(boolean[] table, OutputStream os) throws IOException
    {
        // Every save*Table writes a 4-byte count before its elements, matching the read*Table
        // counterpart; saveStringTable uses 2 bytes.
        writeInt(os, table.length);

        for (int i = 0; i < table.length; i++)
        {
            writeBoolean(os, table[i]);
        }
    }

    public static void saveByteTable(byte[] table, OutputStream os) throws IOException
    {
        writeInt(os, table.length);
        if (table.length > 0)
        {
            os.write(table);
        }
    }

    public static void saveCharTable(char[] table, OutputStream os) throws IOException
    {
        writeInt(os, table.length);
        for (int i = 0; i < table.length; i++)
        {
            writeChar(os, table[i]);
        }
    }

    public static void saveIntTable(int[] val, OutputStream os) throws IOException
    {
        writeInt(os, val.length);

        for (int i = 0; i < val.length; i++)
        {
            writeInt(os, val[i]);
        }
    }

    public static void saveLongTable(long[] table, OutputStream os) throws IOException
    {
        writeInt(os, table.length);
        for (int i = 0; i < table.length; i++)
        {
            writeLong(os, table[i]);
        }
    }

    public static void saveShortTable(short[] val, OutputStream os) throws IOException
    {
        writeInt(os, val.length);

        for (int i = 0; i < val.length; i++)
        {
            writeShort(os, val[i]);
        }
    }

    public static void saveStringTable(String[] table, OutputStream os) throws IOException
    {
        // The count is cast to short to fit readStringTable's 2-byte count.
        writeShort(os, (short) table.length);
        for (int i = 0; i < table.length; i++)
        {
            writeUTF(os, table[i]);
        }
    }

    public static void skipExactly(InputStream is, int skipped) throws IOException
    {
        while (skipped > 0)
        {
            long l = skipped;
            // skip may skip fewer bytes than asked, so the loop repeats. A zero result is treated
            // as failure, since otherwise the loop could spin forever.
            l = is.skip(l);
            if (l == 0)
                throw new IOException();
            skipped -= l;
        }
    }

    public static void writeBoolean(OutputStream os, boolean value) throws IOException
    {
        // true is written as 1 and false as 0, one byte each.
        os.write(value ? 1 : 0);
    }

    public static void writeByte(OutputStream os, byte value) throws IOException
    {
        os.write(value & 0xFF);
    }

    public static void writeChar(OutputStream os, int value) throws IOException
    {
        // Only the low 16 bits of value are written, high byte first, as readChar expects.
        os.write(value >> 8 & 0xFF);
        os.write(value >> 0 & 0xFF);
    }

    public static final void writeFloat(OutputStream os, float value) throws IOException
    {
        writeInt(os, Float.floatToIntBits(value));
    }

    public static final void writeInt(OutputStream os, int value) throws IOException
    {
        // Big-endian with unsigned shifts; each byte is masked because write(int) uses only the
        // low 8 bits.
        os.write(value >>> 24 & 0xFF);
        os.write(value >>> 16 & 0xFF);
        os.write(value >>> 8 & 0xFF);
        os.write(value >>> 0 & 0xFF);
    }

    public static void writeLong(OutputStream os, long value) throws IOException
    {
        // The high half goes first, then the low half, matching readLong.
        writeInt(os, (int) (value >>> 32));
        writeInt(os, (int) value);
    }

    public static void writeShort(OutputStream os, short value) throws IOException
    {
        // The short is promoted with sign extension before shifting, and the mask keeps one byte;
        // for example, -2 writes 0xFF 0xFE.
        os.write(value >>> 8 & 0xFF);
        os.write(value >>> 0 & 0xFF);
    }

    public static void writeUTF(OutputStream os, String value) throws IOException
    {
        final int strlen = getUTF8Length(value);
        // The 2-byte prefix caps the encoded length at 0xFFFF. The check runs before anything is
        // written, so on failure os receives nothing.
        if (strlen > 0xffff)
        {
            throw new UTFDataFormatException();
        }
        // Lengths above 0x7FFF become negative shorts, but the same two bytes are written as for
        // the unsigned length.
        writeShort(os, (short) strlen);
        writeUtf8Bytes(os, value);
    }

    /**
     * Rethrows <code>thrown</code> unchanged, without declaring checked
     * exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, and T is inferred as RuntimeException at call sites, so no
        // checked declaration is needed. The method never returns, and its return type lets
        // callers write throw sneakyThrow(e) to end control flow.
        throw (T) thrown;
    }
}
