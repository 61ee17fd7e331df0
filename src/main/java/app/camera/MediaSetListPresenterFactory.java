package app.camera;

import app.camera10.ActivityWrapper;
import app.input.NetworkUtils;
import app.mediaset.MediaSetSubmitter;
import app.mediaset2.MediaSetDeleter;
import app.mediaset2.MediaSetPresenter;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.Product360Manager;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;

/**
 * Factory for MediaSetListPresenter. It holds one source per constructor argument and creates a
 * new presenter on every get().
 */
public final class MediaSetListPresenterFactory implements E9.a_2 {

    /**
     * Field order follows the MediaSetListPresenter constructor parameters, and get() passes them
     * in that order.
     */
    private final E9.a_2 mediaSetManagerProvider;
    private final E9.a_2 networkUtilsProvider;
    private final E9.a_2 activityNavigatorProvider;
    private final E9.a_2 wrapperProvider;
    private final E9.a_2 bottomBarNavigatorProvider;
    private final E9.a_2 submitHelperProvider;
    private final E9.a_2 uploadMediaSetsManagerProvider;
    private final E9.a_2 deleteMediaSetManagerProvider;
    private final E9.a_2 product360ManagerProvider;

    public MediaSetListPresenterFactory(
            E9.a_2 mediaSetManagerProvider,
            E9.a_2 networkUtilsProvider,
            E9.a_2 activityNavigatorProvider,
            E9.a_2 wrapperProvider,
            E9.a_2 bottomBarNavigatorProvider,
            E9.a_2 submitHelperProvider,
            E9.a_2 uploadMediaSetsManagerProvider,
            E9.a_2 deleteMediaSetManagerProvider,
            E9.a_2 product360ManagerProvider) {
        this.mediaSetManagerProvider = mediaSetManagerProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.activityNavigatorProvider = activityNavigatorProvider;
        this.wrapperProvider = wrapperProvider;
        this.bottomBarNavigatorProvider = bottomBarNavigatorProvider;
        this.submitHelperProvider = submitHelperProvider;
        this.uploadMediaSetsManagerProvider = uploadMediaSetsManagerProvider;
        this.deleteMediaSetManagerProvider = deleteMediaSetManagerProvider;
        this.product360ManagerProvider = product360ManagerProvider;
    }

    public static MediaSetListPresenterFactory create(
            E9.a_2 mediaSetManagerProvider,
            E9.a_2 networkUtilsProvider,
            E9.a_2 activityNavigatorProvider,
            E9.a_2 wrapperProvider,
            E9.a_2 bottomBarNavigatorProvider,
            E9.a_2 submitHelperProvider,
            E9.a_2 uploadMediaSetsManagerProvider,
            E9.a_2 deleteMediaSetManagerProvider,
            E9.a_2 product360ManagerProvider) {
        // Same as the constructor. It gives callers a static entry point.
        return new MediaSetListPresenterFactory(mediaSetManagerProvider, networkUtilsProvider, activityNavigatorProvider, wrapperProvider, bottomBarNavigatorProvider, submitHelperProvider, uploadMediaSetsManagerProvider, deleteMediaSetManagerProvider, product360ManagerProvider);
    }

    public static MediaSetListPresenter newInstance(
            MediaSetPresenter mediaSetManager,
            NetworkUtils networkUtils,
            ActivityNavigator activityNavigator,
            ActivityWrapper wrapper,
            TabFragmentSwitcher bottomBarNavigator,
            MediaSetSubmitter submitHelper,
            MediaSetStateManager uploadMediaSetsManager,
            MediaSetDeleter deleteMediaSetManager,
            Product360Manager product360Manager) {
        // Builds a presenter from ready dependencies without the stored fields. get() delegates
        // here.
        return new MediaSetListPresenter(mediaSetManager, networkUtils, activityNavigator, wrapper, bottomBarNavigator, submitHelper, uploadMediaSetsManager, deleteMediaSetManager, product360Manager);
    }

    @Override
    public MediaSetListPresenter get() {
        // Every call re-reads each field's value and casts it. A value of the wrong type throws
        // ClassCastException here.
        return newInstance(
                (MediaSetPresenter) mediaSetManagerProvider.get(),
                (NetworkUtils) networkUtilsProvider.get(),
                (ActivityNavigator) activityNavigatorProvider.get(),
                (ActivityWrapper) wrapperProvider.get(),
                (TabFragmentSwitcher) bottomBarNavigatorProvider.get(),
                (MediaSetSubmitter) submitHelperProvider.get(),
                (MediaSetStateManager) uploadMediaSetsManagerProvider.get(),
                (MediaSetDeleter) deleteMediaSetManagerProvider.get(),
                (Product360Manager) product360ManagerProvider.get());
    }
}
