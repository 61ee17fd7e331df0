// Stand-in for Sceneform (com.google.ar.sceneform) Scene: holds the nodes and the camera; ArSceneView's frame loop runs the update listeners; not the library's code.
package com.google.ar.sceneform;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Scene extends NodeParent {
    private final Camera camera = new Camera();
    private final List<OnUpdateListener> onUpdateListeners = new CopyOnWriteArrayList<>();

    public Scene() {
        addChild(camera);
    }

    public Camera getCamera() {
        return camera;
    }

    public void addOnUpdateListener(OnUpdateListener onUpdateListener) {
        onUpdateListeners.add(onUpdateListener);
    }

    void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener listener : onUpdateListeners) {
            listener.onUpdate(frameTime);
        }
    }

    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }
}
