/*
 * Supplies PhotoEditPresenter to dependency injection from nine providers that match the
 * constructor's parameters in order. create wraps the providers. get() reads each provider once,
 * casts the result and forwards it to newInstance, which calls the constructor. The first six
 * arguments go on to ProductsBasePresenter and the last three are kept by PhotoEditPresenter
 * itself.
 */
package app.camera;

import app.mediaset.MediaSetSubmitter;
import app.mediaset2.AnalyticsTracker;
import app.mediaset2.MediaSetDeleter;
import app.mediaset2.MediaSetItemDeleter;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.PhotoUploadManager;
import app.mediaset2.ProductListManager;
import app.navigation.ActivityNavigator;
import javax.inject.Provider;

public final class PhotoEditPresenterFactory implements Provider {

    /**
     * These are raw providers, so there is no compile-time type check; a wrong binding fails with
     * ClassCastException in get().
     */
    private final Provider activityNavigatorProvider;
    private final Provider wrapperProvider;
    private final Provider productsManagerProvider;
    private final Provider submitHelperProvider;
    private final Provider uploadPhotoManagerProvider;
    private final Provider uploadMediaSetsManagerProvider;
    private final Provider deletePhotoManagerProvider;
    private final Provider deleteMediaSetManagerProvider;
    private final Provider analyticsManagerProvider;

    /**
     * The constructor only stores the providers. No dependency is created until get() runs, so
     * building the factory has no side effects on the managers.
     */
    public PhotoEditPresenterFactory(
            Provider activityNavigatorProvider,
            Provider wrapperProvider,
            Provider productsManagerProvider,
            Provider submitHelperProvider,
            Provider uploadPhotoManagerProvider,
            Provider uploadMediaSetsManagerProvider,
            Provider deletePhotoManagerProvider,
            Provider deleteMediaSetManagerProvider,
            Provider analyticsManagerProvider) {
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.wrapperProvider = wrapperProvider;
        this.productsManagerProvider = productsManagerProvider;
        this.submitHelperProvider = submitHelperProvider;
        this.uploadPhotoManagerProvider = uploadPhotoManagerProvider;
        this.uploadMediaSetsManagerProvider = uploadMediaSetsManagerProvider;
        this.deletePhotoManagerProvider = deletePhotoManagerProvider;
        this.deleteMediaSetManagerProvider = deleteMediaSetManagerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    /**
     * Static equivalent of the constructor. Its argument order must match the constructor's, or
     * providers end up in the wrong fields.
     */
    public static PhotoEditPresenterFactory create(
            Provider activityNavigatorProvider,
            Provider wrapperProvider,
            Provider productsManagerProvider,
            Provider submitHelperProvider,
            Provider uploadPhotoManagerProvider,
            Provider uploadMediaSetsManagerProvider,
            Provider deletePhotoManagerProvider,
            Provider deleteMediaSetManagerProvider,
            Provider analyticsManagerProvider) {
        return new PhotoEditPresenterFactory(activityNavigatorProvider, wrapperProvider, productsManagerProvider,
                submitHelperProvider, uploadPhotoManagerProvider, uploadMediaSetsManagerProvider,
                deletePhotoManagerProvider, deleteMediaSetManagerProvider, analyticsManagerProvider);
    }

    /**
     * Constructs directly from dependencies that are already built, with no providers involved;
     * the argument order matches PhotoEditPresenter's constructor.
     */
    public static PhotoEditPresenter newInstance(
            ActivityNavigator activityNavigator,
            app.camera10.ActivityNavigator wrapper,
            ProductListManager productsManager,
            MediaSetSubmitter submitHelper,
            PhotoUploadManager uploadPhotoManager,
            MediaSetStateManager uploadMediaSetsManager,
            MediaSetItemDeleter deletePhotoManager,
            MediaSetDeleter deleteMediaSetManager,
            AnalyticsTracker analyticsManager) {
        return new PhotoEditPresenter(activityNavigator, wrapper, productsManager, submitHelper,
                uploadPhotoManager, uploadMediaSetsManager, deletePhotoManager, deleteMediaSetManager,
                analyticsManager);
    }

    @Override
    public PhotoEditPresenter get() {
        // The casts follow the constructor's parameter types one by one. Swapping two providers of
        // unrelated types fails here: for example, activityNavigator and wrapper are distinct
        // ActivityNavigator types, so swapping them throws ClassCastException. Each call returns a
        // new presenter.
        return newInstance(
                (ActivityNavigator) activityNavigatorProvider.get(),
                (app.camera10.ActivityNavigator) wrapperProvider.get(),
                (ProductListManager) productsManagerProvider.get(),
                (MediaSetSubmitter) submitHelperProvider.get(),
                (PhotoUploadManager) uploadPhotoManagerProvider.get(),
                (MediaSetStateManager) uploadMediaSetsManagerProvider.get(),
                (MediaSetItemDeleter) deletePhotoManagerProvider.get(),
                (MediaSetDeleter) deleteMediaSetManagerProvider.get(),
                (AnalyticsTracker) analyticsManagerProvider.get());
    }
}
