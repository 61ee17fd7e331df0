// Stand-in for Sceneform (com.google.ar.sceneform) rendering.Renderable: nothing is drawn; not the library's code.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.CollisionShape;

public abstract class Renderable {
    private final CollisionShape collisionShape;
    private boolean shadowCaster = true;
    private boolean shadowReceiver = true;

    Renderable(CollisionShape collisionShape) {
        this.collisionShape = collisionShape;
    }

    public CollisionShape getCollisionShape() {
        return collisionShape;
    }

    /**
     * Shadow flags here are only stored, affecting nothing; Sceneform uses them when drawing.
     */
    public void setShadowCaster(boolean castsShadows) {
        shadowCaster = castsShadows;
    }

    public void setShadowReceiver(boolean receivesShadows) {
        shadowReceiver = receivesShadows;
    }
}
