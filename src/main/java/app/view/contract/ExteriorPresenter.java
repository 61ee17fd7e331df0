/*
 * Abstract presenter bound to an ExteriorView. Subclasses keep a base angle and an angle step, are
 * fed orientation changes with a moving flag, and receive the Sceneform scene, node and ARCore
 * anchor once the scene is ready.
 */
package app.view.contract;

import android.util.Size;

import app.camera.BasePresenter;
import com.brinedex.data.models.camera360.MediaSetCamera360Model;
import com.google.ar.core.Anchor;
import com.google.ar.sceneform.ArSceneView;
import com.google.ar.sceneform.Node;

/**
 * Presenter of the 360 exterior AR capture: setup, scene anchoring, angle tracking and submit.
 */
public abstract class ExteriorPresenter extends BasePresenter<ExteriorView> {

    public abstract void cancel(boolean state);

    /**
     * value comes with isMoving, so a subclass can treat readings taken in motion differently from
     * those taken at rest.
     */
    public abstract void onAngleChanged(float value, boolean isMoving);

    public abstract float getBaseAngle();

    public abstract void setBaseAngle(float value);

    public abstract float getAngleStep();

    public abstract void onScreenShown();

    /**
     * backdropId is the only nullable argument, being a boxed Long.
     */
    public abstract void setup(long mediaSetId, int photoCount, long productId, String mediaSetName, boolean horizontalTilt, Long backdropId);

    public abstract void onSceneReady(Size cameraSize, ArSceneView view, Node node, Anchor anchor);

    public abstract void submitMediaSet(MediaSetCamera360Model mediaSet);

    public abstract void onCaptureFinished();

    public abstract void onTutorialPressed();
}
