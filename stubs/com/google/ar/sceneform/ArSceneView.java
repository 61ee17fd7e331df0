// Stand-in for Sceneform (com.google.ar.sceneform) ArSceneView: draws nothing; while resumed, each Choreographer frame updates the session
// (getArFrame() moves the scene camera to the AR camera pose) and runs the scene's update listeners; not the library's code.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.SurfaceView;

import com.google.ar.core.Frame;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.PlaneRenderer;

public class ArSceneView extends SurfaceView {
    private final Scene scene = new Scene();
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private Session session;
    private boolean resumed;
    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!resumed) {
                return;
            }
            if (session != null) {
                getArFrame();
            }
            scene.dispatchUpdate(new FrameTime());
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    public ArSceneView(Context context) {
        super(context);
    }

    public ArSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scene.getCamera().viewWidth = w;
        scene.getCamera().viewHeight = h;
    }

    public Scene getScene() {
        return scene;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    public void setupSession(Session session) {
        this.session = session;
    }

    public void resume() throws com.google.ar.core.exceptions.CameraNotAvailableException {
        if (session != null) {
            session.resume();
        }
        if (!resumed) {
            resumed = true;
            Choreographer.getInstance().postFrameCallback(frameCallback);
        }
    }

    public void pause() {
        resumed = false;
        Choreographer.getInstance().removeFrameCallback(frameCallback);
        if (session != null) {
            session.pause();
        }
    }

    public Session getSession() {
        return session;
    }

    public Frame getArFrame() {
        if (session == null) {
            return null;
        }
        // Each call updates the session again and moves the scene camera, where Sceneform returns
        // the frame from its last render update instead.
        Frame frame = session.update();
        Pose pose = frame.getCamera().getPose();
        float[] q = pose.getRotationQuaternion();
        scene.getCamera().setWorldPosition(new Vector3(pose.tx(), pose.ty(), pose.tz()));
        scene.getCamera().setWorldRotation(new Quaternion(q[0], q[1], q[2], q[3]));
        return frame;
    }
}
