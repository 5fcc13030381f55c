/*
 * Immutable protobuf message metadata: syntax, a message-set flag, field numbers with their field
 * infos, and a default instance. The constructor rejects a null default instance with a
 * NullPointerException named "defaultInstance", then casts it to MessageLite.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.Internal;
import androidx.datastore.preferences.protobuf.MessageLite;
import androidx.datastore.preferences.protobuf.ProtoSyntax;

import java.nio.charset.Charset;

public final class MessageInfoImpl implements ResolvedType {
    public final ProtoSyntax syntax;
    public final boolean messageSet;
    public final int[] fieldNumbers;
    public final FieldInfo[] fieldInfos;
    public final MessageLite defaultInstance;

    public MessageInfoImpl(ProtoSyntax protoSyntax, boolean messageSet, int[] fieldNumbers, FieldInfo[] fieldInfos, Object defaultInstance) {
        this.syntax = protoSyntax;
        this.messageSet = messageSet;
        // Both arrays are stored as given and not copied, so later changes to the caller's arrays
        // show here.
        this.fieldNumbers = fieldNumbers;
        this.fieldInfos = fieldInfos;
        Charset charset = Internal.a;
        if (defaultInstance == null) {
            throw new NullPointerException("defaultInstance");
        }
        // The check above runs before this cast. A non-null object that is not a MessageLite fails
        // here with ClassCastException.
        this.defaultInstance = (MessageLite) defaultInstance;
    }

    @Override
    public final boolean isMessageSet() {
        return this.messageSet;
    }

    @Override
    public final MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final ProtoSyntax getSyntax() {
        return this.syntax;
    }

}
