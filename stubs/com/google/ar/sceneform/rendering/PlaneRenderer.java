// Stand-in for Sceneform (com.google.ar.sceneform) rendering.PlaneRenderer: draws nothing; not the library's code.
package com.google.ar.sceneform.rendering;

public class PlaneRenderer {
    private boolean enabled = true;

    public PlaneRenderer() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
