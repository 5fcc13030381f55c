/*
 * Lets internal code reread the name a reader is positioned on as a value. A tree reader does this
 * itself; for a streaming reader, only the stored peeked code is changed, so no input is consumed
 * here.
 */
package com.google.gson.stream;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

// Promotes peeked name to current string value.
public final class PromoteNameAccess extends JsonReaderInternalAccess {
    @Override
    public final void promoteNameToValue(JsonReader reader) throws IOException {
        // Tree readers keep their own state, so they get the whole call and the peeked field is
        // never touched.
        if (reader instanceof JsonTreeReader) {
            JsonTreeReader treeReader = (JsonTreeReader) reader;
            treeReader.promoteNameToValue();
            return;
        }
        int peeked = reader.peeked;
        // 0 means nothing is peeked yet, so one token is peeked first.
        if (peeked == 0) {
            peeked = reader.doPeek();
        }
        // Only three codes are accepted, each swapped for one other (13 to 9, 12 to 8, 14 to 10);
        // any other code throws, naming the current token and location.
        if (peeked == 13) {
            reader.peeked = 9;
        } else if (peeked == 12) {
            reader.peeked = 8;
        } else if (peeked == 14) {
            reader.peeked = 10;
        } else
            throw new IllegalStateException("Expected a name but was " + reader.peek() + reader.locationString());
    }
}
