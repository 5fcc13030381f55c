/*
 * Represents one communication channel's consent: an identifier, a name, the consent value and a
 * push flag. Single objects convert to and from a DataChunk. The static fromArray and toArray
 * convert whole arrays, so UserConsent can store its channels as a chunk array. The push flag is
 * stored under "is.push" in both the chunk constructor and toDataChunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class UserCommunicationChannelConsent implements Serializable {
    public final String identifier;
    public final String name;
    public final boolean value;
    public final boolean push;

    /**
     * No argument is checked, so identifier and name may be null.
     */
    public UserCommunicationChannelConsent(String identifier, String name, boolean value, boolean push) {
        this.identifier = identifier;
        this.name = name;
        this.value = value;
        this.push = push;
    }

    public UserCommunicationChannelConsent(DataChunk c) {
        this.identifier = c.getString("identifier");
        this.name = c.getString("name");
        this.value = c.getBoolean("value");
        this.push = c.getBoolean("is.push");
    }

    public static UserCommunicationChannelConsent[] fromArray(DataChunk[] chunks) {
        // A null array passes through as null, which lets UserConsent carry no channels at all.
        if(chunks == null) return null;

        UserCommunicationChannelConsent[] result = new UserCommunicationChannelConsent[chunks.length];
        for (int i = 0; i < chunks.length; i++) {
            result[i] = new UserCommunicationChannelConsent(chunks[i]);
        }
        return result;
    }

    public static DataChunk[] toArray(UserCommunicationChannelConsent[] consents) {
        // This null check mirrors fromArray, so a consent without channels writes null rather than
        // failing.
        if (consents == null)
            return null;

        int length = consents.length;

        DataChunk[] result = new DataChunk[length];
        for(int i = 0; i < length; i++) {
            result[i] = consents[i].toDataChunk();
        }
        return result;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public boolean isPush() {
        return push;
    }

    public boolean isValue() {
        return value;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk c = new DataChunk();
        c.put("identifier", identifier);
        c.put("name", name);
        c.put("value", value);
        c.put("is.push", push);

        return c;
    }

    @Override
    public String toString() {
        return "UserCommunicationChannelConsent{" +
                "identifier='" + identifier + '\'' +
                ", name='" + name + '\'' +
                ", value=" + value +
                ", isPush=" + push +
                '}';
    }
}
