/*
 * Builds a response whose DataChunk holds one sample of each primitive type, a String, a nested
 * DataChunk and an array of each of these, plus a result code under "r". The no-argument
 * constructor only sets the fixed number. getResult and getStorage read the filled chunk back.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class TestResponse extends DataPacket {
    public TestResponse(int returnCode) {
        this();
        this.storage().put("r", returnCode);
        this.storage().put("boolean", true);
        this.storage().put("byte", (byte) 100);
        // 32000 sits near the top of the short range, which ends at 32767.
        this.storage().put("short", (short) 32000);
        this.storage().put("int", 12345678);
        this.storage().put("long", 876543298765432L);

        this.storage().put("float", 5.0F);
        this.storage().put("double", 500.005D);

        // This String carries non-ASCII characters, unlike the plain ASCII entries elsewhere.
        this.storage().put("String", "String \u0104\u015B\u0107");

        DataChunk internal = new DataChunk();
        internal.put("internal.short[]", new short[]{100, 200, 300, 5000});
        this.storage().put("DataChunk", internal);

        this.storage().put("boolean[]", new boolean[]{
                true, true, false, true, true, false, true, false, true, false, true, false
        });
        this.storage().put("byte[]", new byte[]{12, 13, -121, -127, 18, });
        // 11500 + 5000 folds to 16500, which is still a valid short, and -32768 is the smallest
        // short value.
        this.storage().put("short[]", new short[]{11500 + 5000, 12, -540, 789, -32768});
        this.storage().put("int[]", new int[]{734265745, 528358798, -235875973});
        this.storage().put("long[]", new long[]{99999999999999999L, 7777777777777777L, -2222222222222L, });

        this.storage().put("float[]", new float[]{1, 100, 1E08f});
        this.storage().put("double[]", new double[]{-1D, -100D, 0.5D, 1.2345e-06D});

        this.storage().put("String[]", new String[]{"Hello", "World!", "This", "is a", "test",
                "\u017C\u00F3\u0142", "w", ""});
        // The same nested chunk appears twice, placed around an empty chunk.
        this.storage().put("DataChunk[]", new DataChunk[]{
                internal,
                new DataChunk(),
                internal
        });
    }

    public TestResponse() {
        super(131147);
    }

    public int getResult() {
        return this.storage().getInt("r");
    }

    /**
     * Exposes what storage() returns, so callers can read every stored key and not just "r".
     */
    public DataChunk getStorage() {
        return this.storage();
    }
}
