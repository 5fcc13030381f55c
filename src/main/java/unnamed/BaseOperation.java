/*
 * Abstract subtype of ViewHolderBase that declares no members of its own.
 */
package unnamed;

public abstract class BaseOperation extends ViewHolderBase {
}
