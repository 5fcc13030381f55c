/*
 * Wraps a list of ServerMessage objects and serializes it as a chunk array under the key messages.
 * Reads, replacement and serialization are synchronized on the instance, so each of them sees a
 * consistent list.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ServerMessageList implements DataChunk.Serializable {
    public final List messages;

    /**
     * Keeps the caller's list object itself, so a later setMessages clears and refills that same
     * list.
     */
    public ServerMessageList(List<ServerMessage> messages) {
        this.messages = messages;
    }

    public ServerMessageList(DataChunk dataChunk) {
        this.messages = new ArrayList();
        DataChunk[] array = dataChunk.getChunkArray("messages");
        ServerMessage[] messages = ServerMessage.fromArray(array);
        // A missing messages array leaves the list empty instead of failing.
        if (messages != null)
            for (ServerMessage message : messages)
                this.messages.add(message);
    }

    public synchronized List<ServerMessage> getMessages() {
        // Returns a snapshot copy so callers can iterate without holding the lock.
        return new ArrayList<ServerMessage>(messages);
    }

    public synchronized void setMessages(Collection<ServerMessage> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
    }

    @Override
    public synchronized DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("messages", (DataChunk.Serializable[])messages.toArray(new ServerMessage[messages.size()]));
        return dataChunk;
    }
}
