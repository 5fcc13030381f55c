/*
 * Base configuration that builds BaseConfig with both constructor arguments null.
 */
package unnamed;

public abstract class ConfiguredBase
extends BaseConfig {
    protected ConfiguredBase() {
        super(null, null);
    }
}
