// Stand-in for Sceneform (com.google.ar.sceneform) rendering.ViewSizer; not the library's code.
package com.google.ar.sceneform.rendering;

import android.view.View;

import com.google.ar.sceneform.math.Vector3;

public interface ViewSizer {
    /** Size in metres of the given (measured) view. */
    Vector3 getSize(View view);
}
