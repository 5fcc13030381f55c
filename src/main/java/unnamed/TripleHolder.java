/*
 * Mutable holder for three untyped values. The fields start null, and readers must cast them.
 */
package unnamed;

public final class TripleHolder {

    public Object first;

    public Object second;

    public Object third;
}
