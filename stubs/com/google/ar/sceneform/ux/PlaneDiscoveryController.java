// Stand-in for Sceneform UX (com.google.ar.sceneform.ux) PlaneDiscoveryController: shows nothing; not the library's code.
package com.google.ar.sceneform.ux;

import android.view.View;

public class PlaneDiscoveryController {
    private boolean shown;

    public PlaneDiscoveryController() {
    }

    public void show(View instructionView) {
        shown = true;
    }

    public void hide() {
        shown = false;
    }
}
