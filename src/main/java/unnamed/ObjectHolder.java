/*
 * Holds one object reference, fixed once when the holder is constructed.
 */
package unnamed;

public final class ObjectHolder {

    public final Object value;

    public ObjectHolder(Object obj) {
        this.value = obj;
    }
}
