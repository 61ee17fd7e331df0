package app.view.contract;

import kotlin.jvm.internal.Intrinsics;
import app.mediaset.MediaSetSubmitter;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.ProductListManager;
import app.navigation.ActivityNavigator;

/**
 * Adds deleting the media set or one of its items, and renaming the media set, to
 * ProductsUploadPresenter.
 */
public abstract class ProductsBasePresenter extends ProductsUploadPresenter<CameraView2> {

    public ProductsBasePresenter(ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper, ProductListManager productsManager, MediaSetSubmitter submitHelper, PhotoUploadManager uploadPhotoManager, MediaSetStateManager uploadMediaSetsManager) {
        // All six collaborators reach ProductsUploadPresenter unchanged; the Intrinsics.checkNotNullParameter calls follow
        // with each parameter name, because Java requires the super call first.
        super(activityNavigator, wrapper, productsManager, submitHelper, uploadPhotoManager, uploadMediaSetsManager);
        Intrinsics.checkNotNullParameter(activityNavigator, "activityNavigator");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(productsManager, "productsManager");
        Intrinsics.checkNotNullParameter(submitHelper, "submitHelper");
        Intrinsics.checkNotNullParameter(uploadPhotoManager, "uploadPhotoManager");
        Intrinsics.checkNotNullParameter(uploadMediaSetsManager, "uploadMediaSetsManager");
    }

    public abstract void deleteMediaSet(long mediaSetId);

    public abstract void deleteItem(long itemId);

    public abstract void renameMediaSet(String name);
}
