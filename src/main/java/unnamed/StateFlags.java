/*
 * Two mutable flags recording whether something was cancelled or completed, both starting false.
 */
package unnamed;

public final class StateFlags {
    public boolean cancelled = false;
    public boolean completed = false;
}
