// Stand-in for Sceneform (com.google.ar.sceneform) collision.CollisionShape; not the library's code.
package com.google.ar.sceneform.collision;

public abstract class CollisionShape {
}
