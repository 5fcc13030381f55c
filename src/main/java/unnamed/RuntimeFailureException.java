/*
 * An AndroidRuntimeException subtype with no members of its own; only its type tells it apart.
 */
package unnamed;

import android.util.AndroidRuntimeException;

public final class RuntimeFailureException extends AndroidRuntimeException {
}
