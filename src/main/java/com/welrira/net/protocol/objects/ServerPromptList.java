/*
 * Holds the ordered prompts of a server reply. It is built from the chunk array under key prompts
 * and written back by handing the same key to AbstractList.put.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

public class ServerPromptList extends AbstractList<ServerPrompt> {
    public ServerPromptList(ServerPrompt[] array) {
        super(array);
    }

    public ServerPromptList(DataChunk dataChunk) {
        // Parsing happens in a static helper because the array must exist before the super
        // constructor runs.
        this(parsePrompts(dataChunk));
    }

    private static ServerPrompt[] parsePrompts(DataChunk dataChunk) {
        DataChunk[] promptChunks = dataChunk.getChunkArray("prompts");
        ServerPrompt[] prompts = new ServerPrompt[promptChunks.length];
        for (int i = 0; i < prompts.length; ++i) {
            prompts[i] = new ServerPrompt(promptChunks[i]);
        }
        return prompts;
    }

    @Override
    public DataChunk toDataChunk() {
        return super.put(new DataChunk(), "prompts");
    }
}
