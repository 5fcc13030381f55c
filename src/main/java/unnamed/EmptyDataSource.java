/*
 * Implements the activation DataSource interface and declares no members of its own.
 */
package unnamed;

import javax.activation.DataSource;

public final class EmptyDataSource implements DataSource {
}
