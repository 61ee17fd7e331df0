/*
 * Builds MediaSetListPresenter instances for dependency injection from nine providers, one per
 * constructor argument. create wraps the providers in a factory. get() takes one value from each
 * provider, casts it to the constructor's parameter type and passes it to newInstance, which calls
 * the constructor directly. Whether two get() calls share a dependency depends on what each
 * provider returns, not on this class.
 */
package app.camera;

import app.input.NetworkUtils;
import app.mediaset.MediaSetSubmitter;
import app.mediaset2.MediaSetDeleter;
import app.mediaset2.MediaSetPresenter;
import app.mediaset2.MediaSetStateManager;
import app.mediaset2.Product360Manager;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;
import javax.inject.Provider;

public final class MediaSetListPresenterFactory implements Provider {

    /**
     * The providers are raw types, so types are checked only by the casts in get(); a provider
     * bound to the wrong type fails there with ClassCastException, not when the factory is built.
     */
    private final Provider mediaSetManagerProvider;
    private final Provider networkUtilsProvider;
    private final Provider activityNavigatorProvider;
    private final Provider wrapperProvider;
    private final Provider bottomBarNavigatorProvider;
    private final Provider submitHelperProvider;
    private final Provider uploadMediaSetsManagerProvider;
    private final Provider deleteMediaSetManagerProvider;
    private final Provider product360ManagerProvider;

    /**
     * Parameter order matches MediaSetListPresenter's constructor and is repeated in create and
     * get(). Reordering one list without the others hands a dependency to the wrong parameter, and
     * with raw Provider types nothing catches it until a cast fails. The constructor only stores
     * the providers and queries none of them.
     */
    public MediaSetListPresenterFactory(
            Provider mediaSetManagerProvider,
            Provider networkUtilsProvider,
            Provider activityNavigatorProvider,
            Provider wrapperProvider,
            Provider bottomBarNavigatorProvider,
            Provider submitHelperProvider,
            Provider uploadMediaSetsManagerProvider,
            Provider deleteMediaSetManagerProvider,
            Provider product360ManagerProvider) {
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

    /**
     * Static equivalent of the constructor, taking the same nine providers in the same order.
     */
    public static MediaSetListPresenterFactory create(
            Provider mediaSetManagerProvider,
            Provider networkUtilsProvider,
            Provider activityNavigatorProvider,
            Provider wrapperProvider,
            Provider bottomBarNavigatorProvider,
            Provider submitHelperProvider,
            Provider uploadMediaSetsManagerProvider,
            Provider deleteMediaSetManagerProvider,
            Provider product360ManagerProvider) {
        return new MediaSetListPresenterFactory(mediaSetManagerProvider, networkUtilsProvider, activityNavigatorProvider, wrapperProvider, bottomBarNavigatorProvider, submitHelperProvider, uploadMediaSetsManagerProvider, deleteMediaSetManagerProvider, product360ManagerProvider);
    }

    /**
     * Builds a presenter from dependencies the caller already holds, bypassing the providers; the
     * arguments follow the constructor order.
     */
    public static MediaSetListPresenter newInstance(
            MediaSetPresenter mediaSetManager,
            NetworkUtils networkUtils,
            ActivityNavigator activityNavigator,
            app.camera10.ActivityNavigator wrapper,
            TabFragmentSwitcher bottomBarNavigator,
            MediaSetSubmitter submitHelper,
            MediaSetStateManager uploadMediaSetsManager,
            MediaSetDeleter deleteMediaSetManager,
            Product360Manager product360Manager) {
        return new MediaSetListPresenter(mediaSetManager, networkUtils, activityNavigator, wrapper, bottomBarNavigator, submitHelper, uploadMediaSetsManager, deleteMediaSetManager, product360Manager);
    }

    @Override
    public MediaSetListPresenter get() {
        // Each provider is queried once per call, in constructor order, and each call returns a
        // new presenter. Listeners later registered by that presenter's attachView therefore
        // belong to that instance alone.
        return newInstance(
                (MediaSetPresenter) mediaSetManagerProvider.get(),
                (NetworkUtils) networkUtilsProvider.get(),
                (ActivityNavigator) activityNavigatorProvider.get(),
                (app.camera10.ActivityNavigator) wrapperProvider.get(),
                (TabFragmentSwitcher) bottomBarNavigatorProvider.get(),
                (MediaSetSubmitter) submitHelperProvider.get(),
                (MediaSetStateManager) uploadMediaSetsManagerProvider.get(),
                (MediaSetDeleter) deleteMediaSetManagerProvider.get(),
                (Product360Manager) product360ManagerProvider.get());
    }
}
