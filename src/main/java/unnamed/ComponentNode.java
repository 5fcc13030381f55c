/*
 * Holds one component as a graph node, with one set for the nodes it depends on and one for the
 * nodes that depend on it. Both sets start empty.
 */
package unnamed;

import com.google.firebase.components.Component;

import java.util.HashSet;

public final class ComponentNode {
    public final HashSet dependencies = new HashSet();
    public final HashSet dependents = new HashSet();
    public final Component component;

    public ComponentNode(Component component) {
        this.component = component;
    }
}
