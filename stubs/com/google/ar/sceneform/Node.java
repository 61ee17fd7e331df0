// Stand-in for Sceneform (com.google.ar.sceneform) Node: position/rotation hierarchy without scale, nothing is drawn; not the library's code.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;

public class Node extends NodeParent {
    NodeParent parent;
    private final Vector3 localPosition = new Vector3();
    private final Quaternion localRotation = new Quaternion();
    private Renderable renderable;

    public Node() {
    }

    public void setParent(NodeParent newParent) {
        if (newParent != null) {
            newParent.addChild(this);
        } else if (parent != null) {
            parent.removeChild(this);
        }
    }

    private Node parentNode() {
        return parent instanceof Node ? (Node) parent : null;
    }

    public Vector3 getLocalPosition() {
        return new Vector3(localPosition);
    }

    public void setLocalPosition(Vector3 position) {
        localPosition.set(position);
    }

    public Quaternion getLocalRotation() {
        return new Quaternion(localRotation);
    }

    public Vector3 getWorldPosition() {
        Node p = parentNode();
        return p == null ? getLocalPosition()
                : Vector3.add(p.getWorldPosition(), Quaternion.rotateVector(p.getWorldRotation(), localPosition));
    }

    public void setWorldPosition(Vector3 position) {
        Node p = parentNode();
        localPosition.set(p == null ? position
                : Quaternion.rotateVector(p.getWorldRotation().inverted(), Vector3.subtract(position, p.getWorldPosition())));
    }

    public Quaternion getWorldRotation() {
        Node p = parentNode();
        return p == null ? getLocalRotation() : Quaternion.multiply(p.getWorldRotation(), localRotation);
    }

    public void setWorldRotation(Quaternion rotation) {
        Node p = parentNode();
        Quaternion q = p == null ? rotation : Quaternion.multiply(p.getWorldRotation().inverted(), rotation);
        localRotation.x = q.x;
        localRotation.y = q.y;
        localRotation.z = q.z;
        localRotation.w = q.w;
    }

    public Vector3 getForward() {
        return Quaternion.rotateVector(getWorldRotation(), Vector3.forward());
    }

    public Renderable getRenderable() {
        return renderable;
    }

    public void setRenderable(Renderable renderable) {
        this.renderable = renderable;
    }
}
