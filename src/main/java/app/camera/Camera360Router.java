/*
 * Hands a request to replace the current screen with a media set to the injected
 * MediaSetNavigator. The navigator is its only collaborator and is checked for null once, at
 * construction.
 */
package app.camera;

import com.brinedex.data.models.mediaset.MediaSetModel;

import app.navigation.MediaSetNavigator;
import app.view.contract.Camera360RouterBase;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

public final class Camera360Router extends Camera360RouterBase {
    private final MediaSetNavigator productCamera360Navigator;

    @Inject
    public Camera360Router(MediaSetNavigator productCamera360Navigator) {
        Intrinsics.checkNotNullParameter(productCamera360Navigator, "productCamera360Navigator");
        this.productCamera360Navigator = productCamera360Navigator;
    }

    /**
     * Passes all three arguments through unchanged; no checks or defaults are applied here.
     */
    @Override
    public void replaceWithMediaSet(String mediaSetId, String movementType, MediaSetModel mediaSetModel) {
        productCamera360Navigator.replaceWithMediaSet(mediaSetId, movementType, mediaSetModel);
    }
}
