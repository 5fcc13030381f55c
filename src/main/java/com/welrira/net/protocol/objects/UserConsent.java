/*
 * Models one consent item with a required identifier, title and content, a boolean value, optional
 * prompt text and description, and an optional array of per-channel consents. The two shorter
 * constructors fill the missing fields with null and delegate to the full one, which holds the
 * null checks. DataChunk conversion nests the channels as a chunk array through the fromArray and
 * toArray methods of UserCommunicationChannelConsent. withCommunicationChannels returns a copy
 * with only the channels replaced.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class UserConsent implements Serializable {
    public final String identifier;
    public final String title;
    public final String content;
    public final boolean value;
    public final String promptContent;
    public final String description;
    /**
     * May be null; both the chunk constructor and toDataChunk pass null through unchanged.
     */
    public final UserCommunicationChannelConsent[] communicationChannels;

    public UserConsent(String identifier, String title, String content, boolean value) {
        // Delegates with null prompt content, description and channels.
        this(identifier, title, content, value, null, null, null);
    }

    public UserConsent(String identifier, String title, String content, boolean value, String promptContent, String description) {
        this(identifier, title, content, value, promptContent, description, null);
    }

    public UserConsent(String identifier, String title, String content, boolean value, String promptContent, String description, UserCommunicationChannelConsent[] communicationChannels) {
        if (identifier == null)
            throw new NullPointerException("identifier cannot be null");

        if (title == null)
            throw new NullPointerException("title cannot be null");

        if (content == null)
            throw new NullPointerException("content cannot be null");

        this.identifier = identifier;
        this.title = title;
        this.content = content;
        this.value = value;
        this.promptContent = promptContent;
        this.description = description;
        this.communicationChannels = communicationChannels;
    }

    public UserConsent(DataChunk c) {
        identifier = c.getString("identifier");
        title = c.getString("title");
        content = c.getString("content");
        value = c.getBoolean("value");
        // This key uses an underscore, unlike the dotted keys elsewhere, and toDataChunk writes
        // the same spelling.
        promptContent = c.getString("prompt_content");
        description = c.getString("description");
        communicationChannels = UserCommunicationChannelConsent.fromArray(c.getChunkArray("communication.channels"));
    }

    public static UserConsent[] fromArray(DataChunk[] chunks) {
        // A null array gives null; an empty one gives an empty result.
        if (chunks == null) return null;

        UserConsent[] result = new UserConsent[chunks.length];
        for (int i = 0; i < chunks.length; i++) {
            result[i] = new UserConsent(chunks[i]);
        }
        return result;
    }

    public static DataChunk[] toArray(UserConsent[] consents) {
        // consents must not be null, because its length is read at once, and each element must
        // also be non-null.
        int length = consents.length;

        DataChunk[] result = new DataChunk[length];
        for(int i = 0; i < length; i++) {
            result[i] = consents[i].toDataChunk();
        }
        return result;
    }

    public UserCommunicationChannelConsent[] getCommunicationChannels() {
        return communicationChannels;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPromptContent() {
        return promptContent;
    }

    public String getTitle() {
        return title;
    }

    public boolean isValue() {
        return value;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk c = new DataChunk();
        c.put("identifier", identifier);
        c.put("title", title);
        c.put("content", content);
        c.put("value", value);
        c.put("prompt_content", promptContent);
        c.put("description", description);
        // A null channel array is written as null, since toArray returns null for it.
        c.put("communication.channels", UserCommunicationChannelConsent.toArray(communicationChannels));
        return c;
    }

    public UserConsent withCommunicationChannels(UserCommunicationChannelConsent[] userConsents) {
        // Goes through the full constructor, so the null checks run again and the original object
        // is left unchanged.
        return new UserConsent(identifier, title, content, value, promptContent, description, userConsents);
    }
}
