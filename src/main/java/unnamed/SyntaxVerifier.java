/*
 * Enum verifier that accepts an int only when Syntax.forNumber maps it to a constant. One shared
 * instance is kept in INSTANCE.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.Internal.EnumVerifier;
import androidx.datastore.preferences.protobuf.Syntax;

public final class SyntaxVerifier implements EnumVerifier {
    public static final SyntaxVerifier INSTANCE = new SyntaxVerifier();

    @Override
    public final boolean isInRange(int i) {
        return Syntax.forNumber(i) != null;
    }
}
