/*
 * Represents one SMS to send as a destination number and message content held in two final fields.
 * It converts to and from a DataChunk under the keys "number" and "content", and toString renders
 * text starting with "SMS(number:" for logs.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import unnamed.StringUtils;

public class SMSToSend implements DataChunk.Serializable {
    public final String number, content;

	public SMSToSend(String number, String content) {
        this.number = number;
        this.content = content;
    }

	public SMSToSend(DataChunk chunk) {
        number = chunk.getString("number");
        content = chunk.getString("content");
    }

    public String getContent() {
        return content;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Uses the same two keys the DataChunk constructor reads, so a round trip keeps both values.
     */
    @Override
    public DataChunk toDataChunk() {
        DataChunk chunk = new DataChunk();
        chunk.put("number", number);
        chunk.put("content", content);
        return chunk;
    }

    @Override
    public String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("SMS(").append(number).append(":"), content, ")");
    }
}
