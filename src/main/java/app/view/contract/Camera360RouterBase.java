/*
 * Subclasses decide how the 360 camera screen is replaced by the given media set screen.
 */
package app.view.contract;

import app.camera.BasePresenter;
import com.brinedex.data.models.mediaset.MediaSetModel;

/**
 * Navigation of the 360 product camera screen.
 */
public abstract class Camera360RouterBase extends BasePresenter {

    public abstract void replaceWithMediaSet(String mediaSetId, String movementType, MediaSetModel mediaSetModel);
}
