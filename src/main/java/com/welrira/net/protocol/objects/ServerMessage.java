/*
 * Holds one immutable server message: its text, a timestamp in milliseconds and a read flag. It
 * converts to and from a DataChunk under the keys text, date and read. Messages arrive one at a
 * time through unwrap or in bulk through fromArray. Marking a message read produces a new instance
 * and leaves the old one unchanged.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.Date;

import unnamed.AngleCheck;

public class ServerMessage implements DataChunk.Serializable {
    public final String text;
    public final long date;
    public final boolean read;

    /**
     * Stamps the message with the current clock time and marks it unread.
     */
    public ServerMessage(String text) {
        this(text, System.currentTimeMillis(), false);
    }

    public ServerMessage(String text, long date, boolean read) {
        // A null text is rejected here because equals and hashCode call methods on text.
        if (text == null)
            throw new NullPointerException();

        this.text = text;
        this.date = date;
        this.read = read;
    }

    public ServerMessage(DataChunk dataChunk) {
        this.text = dataChunk.getString("text");
        this.date = dataChunk.getLong("date");
        this.read = dataChunk.getBoolean("read");
    }

    public static ServerMessage[] fromArray(DataChunk[] dataChunks) {
        // A null input yields null rather than an empty array, while an empty input yields an
        // empty array.
        if (dataChunks == null) {
            return null;
        }
        int count = dataChunks.length;
        ServerMessage[] result = new ServerMessage[count];

        for (int i = 0; i < count; ++i)
            result[i] = new ServerMessage(dataChunks[i]);
        return result;
    }

    public static ServerMessage unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new ServerMessage(wrapper.getDataChunk()) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof ServerMessage) {
            ServerMessage that = (ServerMessage) o;
            return this.date == that.date &&
                    read == that.read &&
                    text.equals(that.text);
        }
        return false;
    }

    public Date getDate() {
        return new Date(date);
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        // The long date is folded into an int by XORing its high and low halves; a date whose high
        // half is 1 and low half is 2 contributes 1 ^ 2 = 3. The read flag adds 1231 or 1237, as
        // Boolean.hashCode does, so messages that equals treats as equal hash alike.
        int result = AngleCheck.hashString(text, 31, 31) + (int) (date ^ (date >>> 32));
        result = 31 * result + (read ? 1231 : 1237);
        return result;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Returns a copy with read set to true and leaves the receiver as it was, so callers must keep
     * the returned instance.
     */
    public ServerMessage setRead() {
        return new ServerMessage(text, date, true);
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk msg = new DataChunk();
        msg.put("text", text);
        msg.put("date", date);
        msg.put("read", read);
        return msg;
    }
}
