/*
 * Abstract base whose constructor passes two nulls to the ConfigurableBase2 constructor.
 */
package unnamed;

public abstract class ConfigurableBase extends ConfigurableBase2 {
    protected ConfigurableBase() {
        super(null, null);
    }

}
