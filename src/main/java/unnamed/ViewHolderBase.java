/*
 * Abstract subclass of ConfiguredBase that adds no members of its own.
 */
package unnamed;

public abstract class ViewHolderBase extends ConfiguredBase {
}
