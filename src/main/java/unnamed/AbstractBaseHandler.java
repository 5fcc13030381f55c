/*
 * Base class that builds its AbstractDataSource parent with both constructor arguments null.
 */
package unnamed;

public abstract class AbstractBaseHandler extends AbstractDataSource {
    protected AbstractBaseHandler() {
        super(null, null);
    }
}
