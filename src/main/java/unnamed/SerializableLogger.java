package unnamed;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract implementation of Logger adding Serializable support.
 *
 */
public abstract class SerializableLogger implements Logger, Serializable {

    /**
     * A fixed serialVersionUID keeps streams compatible while the serialized fields stay the same.
     */
    private static final long serialVersionUID = 7535258609338176893L;

    /**
     * Logger name.
     *
     * @serial
     */
    protected String name;

    @Override
    public abstract String getName();

    /**
     * Replaces a deserialized instance with the logger that <pre>LoggerFactory.getLogger(getName())</pre> returns.
     */
    public Object readResolve() {
        // After deserialization the factory's logger for the same name is returned instead of the
        // read copy.
        return LoggerFactory.getLogger(getName());
    }
}
