// Stand-in for Sceneform (com.google.ar.sceneform) collision.Box; not the library's code.
package com.google.ar.sceneform.collision;

import com.google.ar.sceneform.math.Vector3;

public class Box extends CollisionShape {
    private final Vector3 size;

    public Box(Vector3 size) {
        this.size = new Vector3(size);
    }

    public Vector3 getSize() {
        return new Vector3(size);
    }
}
