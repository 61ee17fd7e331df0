// Stand-in for Sceneform (com.google.ar.sceneform) NodeParent; not the library's code.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public abstract class NodeParent {
    final List<Node> children = new ArrayList<>();

    /**
     * Adding a node to itself or to an ancestor is allowed; Sceneform throws.
     */
    public final void addChild(Node child) {
        if (child.parent == this) {
            return;
        }
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        children.add(child);
        child.parent = this;
    }

    public final void removeChild(Node child) {
        if (children.remove(child)) {
            child.parent = null;
        }
    }
}
