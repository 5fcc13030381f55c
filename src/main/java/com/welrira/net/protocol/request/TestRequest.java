/*
 * Packet carrying two ints under the keys fn and sn. The value constructor writes them after
 * chaining to the no-argument one, and the getters read them back.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class TestRequest extends DataPacket {

    public TestRequest() {
        super(65611);
    }

    public TestRequest(int firstNumber, int secondNumber) {
        this();
        DataChunk s = storage();
        s.put("fn", firstNumber);
        s.put("sn", secondNumber);
    }

    public int getFirstNumber() {
        return storage().getInt("fn");
    }

    public int getSecondNumber() {
        return storage().getInt("sn");
    }

}
