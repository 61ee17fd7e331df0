// Stand-in for Sceneform (com.google.ar.sceneform) Camera: a pinhole camera (60 degree vertical field of view) over the view's size; not the library's code.
package com.google.ar.sceneform;

import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

public class Camera extends Node {
    private static final double FOV_Y_DEGREES = 60.0;
    int viewWidth = 1080;
    int viewHeight = 1920;

    Camera() {
    }

    /** Screen pixel (x, y) of a world point; z is 0. */
    public Vector3 worldToScreenPoint(Vector3 point) {
        Vector3 p = Quaternion.rotateVector(getWorldRotation().inverted(), Vector3.subtract(point, getWorldPosition()));
        float depth = Math.max(-p.z, 1e-6f);
        float focal = (float) (viewHeight / 2.0 / Math.tan(Math.toRadians(FOV_Y_DEGREES) / 2.0));
        return new Vector3(viewWidth / 2f + focal * p.x / depth, viewHeight / 2f - focal * p.y / depth, 0f);
    }
}
