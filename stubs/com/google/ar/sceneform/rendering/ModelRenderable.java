// Stand-in for Sceneform (com.google.ar.sceneform) rendering.ModelRenderable (type only); not the library's code.
package com.google.ar.sceneform.rendering;

public class ModelRenderable extends Renderable {
    private ModelRenderable() {
        super(null);
    }
}
